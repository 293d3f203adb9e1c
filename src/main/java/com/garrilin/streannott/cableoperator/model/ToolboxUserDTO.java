/*
 * Carries a cable-operator subscriber: an id, a subscriber id, a country and an identity provider.
 * All four are set once in the constructor and only read after that.
 */
package com.garrilin.streannott.cableoperator.model;

/**
 * A subscriber of a cable operator, as the operator's identity provider gives it.
 */
public class ToolboxUserDTO {

    private String id;
    private String subscriberId;
    private Country country;
    private Idp idp;

    public ToolboxUserDTO(String id, String subscriberId, Country country, Idp idp) {
        this.id = id;
        this.subscriberId = subscriberId;
        this.country = country;
        this.idp = idp;
    }

    public String getId() {
        return id;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public Country getCountry() {
        return country;
    }

    public Idp getIdp() {
        return idp;
    }

    /**
     * Country holds just a description in a final field, so an instance never changes.
     */
    public static class Country {
        private final String description;

        public Country(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * The cable operator's identity provider.
     */
    public static class Idp {
        /**
         * Public final fields with no getters: callers read code and description directly, and
         * both are fixed at construction.
         */
        public final String code;
        public final String description;

        public Idp(String code, String description) {
            this.code = code;
            this.description = description;
        }
    }
}
