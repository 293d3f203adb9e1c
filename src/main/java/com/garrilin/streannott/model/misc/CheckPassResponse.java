package com.garrilin.streannott.model.misc;

/**
 * The answer to a password check.
 */
public class CheckPassResponse {

    private boolean valid;
}
