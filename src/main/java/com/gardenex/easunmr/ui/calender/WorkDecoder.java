/*
 * Highlights work days with the work drawable as their selection background. It works like
 * CurrentDayDecorator but has no status choice. The days are copied into a HashSet once, and
 * shouldDecorate checks each calendar day against that set.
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

public class WorkDecoder implements DayViewDecorator {
    CalendarDay currentDay = CalendarDay.from(new Date());
    private Drawable drawable;
    private HashSet<CalendarDay> dates;
    private List<String> reason;


    public WorkDecoder(Activity context, Collection<CalendarDay> dates, List<String> reason) {

        // Always the same drawable, so every decorated day looks alike.
        drawable = ContextCompat.getDrawable(context, R.drawable.work);
        // A copy, so days that CalenderActivity adds to workDays after construction are not
        // decorated.
        this.dates = new HashSet<>(dates);
        this.reason = new ArrayList<>();
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawable);
    }

}
