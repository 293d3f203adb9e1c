/*
 * Carries a registration's outcome from the repository to the view model, and from there to
 * observers of registerResult and showConfirm.
 */
package com.garrilin.streannott.register.model;

import com.garrilin.streannott.model.post.RegisterUser;
import com.garrilin.streannott.model.user.UserDTO;

/**
 * The outcome of a registration: the new user and what was sent, or the API's error code.
 */
public class RegistrationResult {

    public UserDTO user;
    public RegisterUser preRegisterUser;
    /**
     * The view model's error path sets only this, to -1, so success and requiresConfirmation stay
     * false on that path.
     */
    public int code;
    private boolean success;
    /**
     * Cleared by updateConfirmation once the e-mail is confirmed.
     */
    private boolean requiresConfirmation;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isRequiresConfirmation() {
        return requiresConfirmation;
    }

    public void setRequiresConfirmation(boolean requiresConfirmation) {
        this.requiresConfirmation = requiresConfirmation;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public void setPreRegisterUser(RegisterUser preRegisterUser) {
        this.preRegisterUser = preRegisterUser;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
