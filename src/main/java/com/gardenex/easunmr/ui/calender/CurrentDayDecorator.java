/*
 * Highlights a fixed set of calendar days with a selection drawable chosen by a status code. The
 * constructor copies the days into a HashSet, so shouldDecorate is a set lookup, and decorate
 * applies the same drawable to every matching day.
 */
package com.gardenex.easunmr.ui.calender;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.gardenex.easunmr.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class CurrentDayDecorator implements DayViewDecorator {
    CalendarDay currentDay = CalendarDay.from(new Date());
    private Drawable drawable;

    private HashSet<CalendarDay> dates;
    private List<String> reason;


    /**
     * Status 2 selects leave_approved and 3 selects first_day_month; any other value leaves
     * drawable null.
     */
    public CurrentDayDecorator(Activity context, Collection<CalendarDay> dates, List<String> reason, int status) {
        if (status == 2) {
            drawable = ContextCompat.getDrawable(context, R.drawable.leave_approved);

        } else if (status == 3) {
            drawable = ContextCompat.getDrawable(context, R.drawable.first_day_month);

        }
        // Copied, so later changes to the caller's collection do not affect which days are
        // decorated.
        this.dates = new HashSet<>(dates);
        this.reason = new ArrayList<>();
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Matching relies on CalendarDay equality, so only the exact days passed in are decorated.
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawable);
    }
}
