/*
 * Holds one cable operator's entry in a ToolboxUserInfo registration body. It has setters only, so
 * it is filled and sent but never read back here.
 */
package com.garrilin.streannott.cableoperator.model;

/**
 * The cable operator a subscriber comes from.
 */
public class ToolboxCableOperator {

    private String externalUserId;
    private String country;
    private String name;

    public void setExternalUserId(String externalUserId) {
        this.externalUserId = externalUserId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setName(String name) {
        this.name = name;
    }
}
