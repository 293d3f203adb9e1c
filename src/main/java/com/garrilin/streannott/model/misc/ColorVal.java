package com.garrilin.streannott.model.misc;

/**
 * A colour in its text form and as a resolved int.
 */
public class ColorVal {

    private final String text;
    private final int val;

    public ColorVal(String text, int val) {
        this.text = text;
        this.val = val;
    }

    public String getText() {
        return text;
    }

    public int getVal() {
        return val;
    }
}
