/*
 * Groups five ColorVal values for the register screens, each with its text form and resolved int.
 * All five are final and set once in the constructor, so an instance never changes.
 */
package com.garrilin.streannott.model.reseller;

import com.garrilin.streannott.model.misc.ColorVal;

/**
 * The colours of the register screens.
 */
public class RegisterColors {

    private final ColorVal backgroundColor;
    private final ColorVal fieldColor;
    private final ColorVal textFieldColor;
    private final ColorVal textColor;
    private final ColorVal checkboxColor;

    /**
     * All five arguments share one type, so a swapped pair still compiles; keep the order
     * background, field, text field, text, checkbox.
     */
    public RegisterColors(ColorVal backgroundColor, ColorVal fieldColor, ColorVal textFieldColor, ColorVal textColor, ColorVal checkboxColor) {
        this.backgroundColor = backgroundColor;
        this.fieldColor = fieldColor;
        this.textFieldColor = textFieldColor;
        this.textColor = textColor;
        this.checkboxColor = checkboxColor;
    }

    public ColorVal getBackgroundColor() {
        return backgroundColor;
    }

    public ColorVal getFieldColor() {
        return fieldColor;
    }

    public ColorVal getTextFieldColor() {
        return textFieldColor;
    }

    public ColorVal getTextColor() {
        return textColor;
    }

    public ColorVal getCheckboxColor() {
        return checkboxColor;
    }
}
