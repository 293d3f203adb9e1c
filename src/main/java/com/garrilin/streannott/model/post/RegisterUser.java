/*
 * A mutable body for ApiAuthInterface.registerUser: each field has a getter and a setter, and
 * Retrofit's Gson converter writes it as the POST body.
 */
package com.garrilin.streannott.model.post;

import java.util.List;

/**
 * The body of a registration request, filled from the register form.
 */
public class RegisterUser {

    private String username;
    /**
     * The list is kept by reference as set, not copied.
     */
    private List<String> emails;
    private String password;
    private String firstname;
    private String lastname;
    private String pin;
    /**
     * Integer rather than int, so it can stay null when no gender is chosen; Gson by default
     * leaves null fields out of the JSON.
     */
    private Integer gender;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<String> getEmails() {
        return emails;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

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

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }
}
