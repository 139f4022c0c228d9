/*
 * Stand-in for com.applandeo.materialcalendarview.CalendarUtils (Applandeo material-calendar-view,
 * support-library era; only an AndroidX/Kotlin build is served). Only getDrawableText, which
 * ui.calender.DrawableUtils calls.
 */
package com.applandeo.materialcalendarview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public final class CalendarUtils {

    /** The text in the given colour resource and size (sp), centred in a transparent drawable. */
    public static Drawable getDrawableText(Context context, String text, Typeface typeface, int color, int size) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setColor(ContextCompat.getColor(context, color));
        paint.setTextSize(size * context.getResources().getDisplayMetrics().scaledDensity);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, bounds.width()), Math.max(1, bounds.height()), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, -bounds.left, -bounds.top, paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private CalendarUtils() {
    }
}
