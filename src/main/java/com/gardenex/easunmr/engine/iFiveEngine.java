package com.gardenex.easunmr.engine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.text.Spannable;
import android.text.SpannableString;

import com.gardenex.easunmr.helpers.CustomTypefaceSpan;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide helpers: progress dialog, network check, title font, number parsing and the date
 * formats shared by the screens and the server ("yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss").
 */
public class iFiveEngine {

    public static iFiveEngine myInstance = new iFiveEngine();

    public static ProgressDialog getProgDialog(Context ctx) {
        ProgressDialog dialog = new ProgressDialog(ctx);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        return dialog;
    }

    /** Folder the compressed videos are written to; created if missing. */
    public static String getVideosPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "EasunMR/Videos");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void snackbarNoInternet(Activity activity) {
        Snackbar.make(activity.findViewById(android.R.id.content), "No Internet Connection", Snackbar.LENGTH_LONG).show();
    }

    /** The action bar title in the common font. */
    public CharSequence getTitleSpan(String title, Context ctx) {
        SpannableString span = new SpannableString(title);
        span.setSpan(new CustomTypefaceSpan("", getCommonTypeFace(ctx)), 0, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }

    public Typeface getCommonTypeFace(Context ctx) {
        return Typeface.createFromAsset(ctx.getAssets(), "fonts/common.ttf");
    }

    /** 0 for null, "null", blank or any text that is not a whole number. */
    public int convertStringToInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Server date, e.g. "2024-03-05". */
    public String getCalenderDate(Calendar calendar) {
        return format(calendar, "yyyy-MM-dd");
    }

    /** Shown date, e.g. "05-03-2024"; LeaveRequestActivity splits it on "-" as day-month-year. */
    public String getSimpleCalenderDate(Calendar calendar) {
        return format(calendar, "dd-MM-yyyy");
    }

    /** Last sync text, e.g. "05-03-2024 09:15 AM". */
    public String getFullSimpleCalenderDate(Calendar calendar) {
        return format(calendar, "dd-MM-yyyy hh:mm a");
    }

    /** Stored work start/end time; getStringToCalendar reads it back. */
    public String getCalenderTime(Calendar calendar) {
        return format(calendar, "yyyy-MM-dd HH:mm:ss");
    }

    public String getCalenderTimeNoS(Calendar calendar) {
        return format(calendar, "yyyy-MM-dd HH:mm");
    }

    /** Time of day on the attendance screen, e.g. "09:15 AM". */
    public String getCalenderTimeOfDay(Calendar calendar) {
        return format(calendar, "hh:mm a");
    }

    public String getMobileServerCurrentDateTime() {
        return getCalenderTime(Calendar.getInstance());
    }

    /** Month label of the tour program, e.g. "March 2024". */
    public String getMonthCalenderDate(Calendar calendar) {
        return format(calendar, "MMMM yyyy");
    }

    /** A day of the selected month, sent as month_selected. */
    public String getServerDate(Calendar calendar) {
        return format(calendar, "yyyy-MM-dd");
    }

    /** Reads a server or stored timestamp, with or without seconds, or a bare date; null if none fits. */
    public Date getStringToCalendar(String dateTime) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            Date date = parse(dateTime, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /** Server date (a time after it is ignored) as "dd-MM-yyyy"; other text comes back as it is, null as "". */
    public String formatDate(String date) {
        Date parsed = parse(date, "yyyy-MM-dd");
        if (parsed == null) {
            return date == null ? "" : date;
        }
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(parsed);
    }

    public String formatDateOnly(String dateTime) {
        return formatDate(dateTime);
    }

    /** Time of a server timestamp as "hh:mm a"; "" when there is none. */
    public String formatTime(String dateTime) {
        Date parsed = parse(dateTime, "yyyy-MM-dd HH:mm:ss");
        return parsed == null ? "" : new SimpleDateFormat("hh:mm a", Locale.US).format(parsed);
    }

    private String format(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    /** Parses the leading text that fits pattern; null for null or text that does not fit. */
    private Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
