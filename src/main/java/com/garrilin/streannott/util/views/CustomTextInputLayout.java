/*
 * A TextInputLayout subclass with no behaviour of its own: each constructor hands its arguments
 * unchanged to the matching Material TextInputLayout constructor, so it acts as a plain
 * TextInputLayout whether it is built in code or inflated from layout XML.
 */
package com.garrilin.streannott.util.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The app's text input layout.
 */
public class CustomTextInputLayout extends TextInputLayout {

    public CustomTextInputLayout(@NonNull Context context) {
        super(context);
    }

    public CustomTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
