/*
 * Lists the twenty kinds of registration field, from name, email and password through consent
 * checkboxes to actor, year, sports and code.
 */
package com.garrilin.streannott.register.model;

public enum FieldType {

    NAME,
    SURNAME,
    EMAIL,
    CONFIRM_EMAIL,
    PASSWORD,
    CONFIRM_PASSWORD,
    GENDER,
    AGERANGE,
    BIRTHDAY,
    COUNTRY,
    PHONE,
    PIN,
    TERMS,
    PRIVACY,
    NEWSLETTER,
    ADULT,
    ACTOR,
    YEAR,
    SPORTS,
    CODE
}
