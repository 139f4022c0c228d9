/*
 * Marks each day in a fixed set with a small coloured dot under its number. The days are copied
 * into a HashSet at construction, so membership is checked per day and later changes to the
 * caller's collection are ignored.
 */
package com.gardenex.easunmr.ui.calender;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

public class EventDecorator implements DayViewDecorator {


    private final int color;
    private final HashSet<CalendarDay> dates;

    public EventDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        this.dates = new HashSet<>(dates);

    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // DotSpan with radius 5 in the colour given to the constructor.
        view.addSpan(new DotSpan(5, color));
    }

}
