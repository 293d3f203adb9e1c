/*
 * Builds the body for registerUserWithToolbox in ApiAuthInterface. Callers fill it through
 * setters, and Retrofit's Gson converter writes it as the request body.
 */
package com.garrilin.streannott.cableoperator.model;

import java.util.List;

/**
 * The body that registers a cable operator's subscriber as a user.
 */
public class ToolboxUserInfo {

    private String resellerId;
    private String username;
    private String externalToolboxId;
    /**
     * Both lists are kept by reference as set, not copied, so later changes to the caller's list
     * show in the body.
     */
    private List<String> emails;
    private List<ToolboxCableOperator> cableOperatorInfos;

    public void setResellerId(String resellerId) {
        this.resellerId = resellerId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setExternalToolboxId(String externalToolboxId) {
        this.externalToolboxId = externalToolboxId;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public void setCableOperatorInfos(List<ToolboxCableOperator> cableOperatorInfos) {
        this.cableOperatorInfos = cableOperatorInfos;
    }
}
