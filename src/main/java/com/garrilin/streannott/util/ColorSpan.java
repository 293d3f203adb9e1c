package com.garrilin.streannott.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A clickable link to a URL, drawn in the given colour; the caller opens it in onClick.
 */
public class ColorSpan extends ClickableSpan {

    private final String url;
    private final int color;

    public ColorSpan(String url, int color) {
        this.url = url;
        this.color = color;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(true);
    }

    @Override
    public void onClick(@NonNull View widget) {
    }
}
