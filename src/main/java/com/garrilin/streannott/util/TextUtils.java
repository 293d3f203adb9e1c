package com.garrilin.streannott.util;

import android.graphics.Color;

/**
 * Text helpers.
 */
public class TextUtils {

    /**
     * Black text on a light colour, white text on a dark one.
     */
    public static int getContrastColor(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5 ? Color.BLACK : Color.WHITE;
    }
}
