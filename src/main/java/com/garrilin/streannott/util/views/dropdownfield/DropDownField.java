/*
 * A LinearLayout subclass that adds nothing of its own: both constructors only forward to
 * LinearLayout's, one for building in code and one for inflation from layout XML.
 */
package com.garrilin.streannott.util.views.dropdownfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A field that offers a list to choose from.
 */
public class DropDownField extends LinearLayout {

    public DropDownField(@NonNull Context context) {
        super(context);
    }

    public DropDownField(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
