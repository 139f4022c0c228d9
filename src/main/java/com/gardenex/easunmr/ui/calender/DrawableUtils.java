package com.gardenex.easunmr.ui.calender;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.applandeo.materialcalendarview.CalendarUtils;
import com.gardenex.easunmr.R;

/**
 * Static helpers for building calendar day drawables; not instantiable.
 */
public final class DrawableUtils {



    /**
     * @param context The context of view.
     * @param text  The text which should appear in center of oval shape
     * @return The oval shape with text.
     */
    public static Drawable getCircleDrawableWithText(@NonNull Context context,
                                                     @NonNull String text) {
        // Layers are drawn in order, so the text sits on top of the round background.
        Drawable[] drawables = new Drawable[]{
                ContextCompat.getDrawable(context, R.drawable.cal_round),
                CalendarUtils.getDrawableText(context, text, null,
                        android.R.color.white, 12),
        };

        return new LayerDrawable(drawables);
    }

    /**
     * @param context The context of view.
     * @return The round drawable with horizontal insets.
     */
    public static Drawable getThreeDots(@NonNull Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.cal_round);
        // A 100-pixel inset on left and right narrows the round shape horizontally; top and bottom
        // are untouched.
        return new InsetDrawable(drawable, 100, 0, 100, 0);
    }

    private DrawableUtils() {
    }
}
