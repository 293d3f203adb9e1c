/*
 * Plain holder of the raw register input: RegisterExtendedFragment.readInput fills it from the
 * views and RegisterViewModel.register reads it once to validate it and build the request. No
 * setter checks or trims its value.
 */
package com.garrilin.streannott.register.model;

/**
 * What the user typed into a register form.
 */
public class RegisterFormInput {

    private String firstname;
    private String lastname;
    private String email;
    private String password;
    /**
     * Only compared with the password during validation; it is not copied into the request.
     */
    private String confirmPassword;
    private String pin;
    /**
     * Booleans that are never set stay false; readInput fills terms and adult but not privacy.
     */
    private boolean privacy;
    private boolean terms;
    private boolean adult;
    /**
     * Boxed, so it is null until set; readInput sets -1, and the value is sent unchanged as the
     * request's gender.
     */
    private Integer gender;

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public boolean isPrivacy() {
        return privacy;
    }

    public void setPrivacy(boolean privacy) {
        this.privacy = privacy;
    }

    public boolean isTerms() {
        return terms;
    }

    public void setTerms(boolean terms) {
        this.terms = terms;
    }

    public boolean isAdult() {
        return adult;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }
}
