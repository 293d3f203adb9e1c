/*
 * Carries a user account. RetrofitTasks reads its id after sign-in and stores it as the profile
 * id.
 */
package com.garrilin.streannott.model.user;

import java.util.List;

/**
 * A user account as the API answers it.
 */
public class UserDTO {

    private String id;
    private String username;
    private List<String> emails;
    /**
     * An int, so it reads 0 when the answer had no value.
     */
    private int couponCodeStatus;
    private String toolboxEmail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public List<String> getEmails() {
        return emails;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public int getCouponCodeStatus() {
        return couponCodeStatus;
    }

    public String getToolboxEmail() {
        return toolboxEmail;
    }

    public void setToolboxEmail(String toolboxEmail) {
        this.toolboxEmail = toolboxEmail;
    }
}
