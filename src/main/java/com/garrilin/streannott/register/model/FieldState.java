package com.garrilin.streannott.register.model;

/**
 * How a register form shows a field: mandatory, shown but optional, or removed.
 */
public enum FieldState {
    MANDATORY,
    OPTIONAL,
    REMOVED
}
