package com.garrilin.streannott.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garrilin.streannott.R;

/**
 * Backgrounds for buttons.
 */
public class ViewBackgroundHelper {

    /**
     * A rounded rectangle of the given colour.
     */
    public static void setRoundedBackground(View view, int color, Context context) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        background.setColor(color);
        view.setBackground(background);
    }

    /**
     * The app's default button: rounded, in the button colour, with readable text.
     */
    public static void setDefaultButtonView(TextView button, Context context) {
        int color = ContextCompat.getColor(context, R.color.enter_btn_bg_color);
        setRoundedBackground(button, color, context);
        button.setTextColor(TextUtils.getContrastColor(color));
    }
}
