/*
 * Pairs a field type with its state; only the two boolean checks expose the state, and a null
 * state reads as neither mandatory nor visible.
 */
package com.garrilin.streannott.register.model;

/**
 * One field of a register form and its state.
 */
public class RegisterField {

    private final FieldType type;
    private final FieldState state;

    public RegisterField(FieldType type, FieldState state) {
        this.type = type;
        this.state = state;
    }

    public FieldType getType() {
        return type;
    }

    public boolean isMandatory() {
        return state == FieldState.MANDATORY;
    }

    public boolean isVisible() {
        return state == FieldState.MANDATORY || state == FieldState.OPTIONAL;
    }
}
