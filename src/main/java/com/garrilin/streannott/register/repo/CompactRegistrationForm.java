/*
 * Produces the field list for the short sign-up form by handing RegistrationFormBuilder a callback
 * object that fixes each field's state. The builder walks every field type and asks the matching
 * callback method, so this class only decides states. Name, email, password and password
 * confirmation are mandatory, the privacy field depends on the reseller data, and every other
 * field is removed.
 */
package com.garrilin.streannott.register.repo;

import android.text.TextUtils;

import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.register.model.FieldState;
import com.garrilin.streannott.register.model.FieldType;
import com.garrilin.streannott.register.model.RegisterField;

import java.util.List;

/**
 * Util class to provide the form field configurations for the compact form.<br>
 */
public class CompactRegistrationForm {
    /**
     * Each call creates a new builder, so the returned list is fresh and holds one entry per
     * handled field type. basicResellerDTO is read only when the builder reaches the privacy field
     * during build, not when the callback object is created.
     */
    public static List<RegisterField> create(BasicResellerDTO basicResellerDTO) {
        RegistrationFormBuilder.FormFieldInterface formFieldInterface = new RegistrationFormBuilder.FormFieldInterface() {
            @Override
            public FieldState setNameState(FieldType fieldType) {
                return FieldState.MANDATORY;
            }

            @Override
            public FieldState setSurnameState(FieldType fieldType) {
                return FieldState.REMOVED;
            }

            @Override
            public FieldState setEmailState(FieldType fieldType) {
                return FieldState.MANDATORY;
            }

            @Override
            public FieldState setConfirmEmailState(FieldType fieldType) {
                return FieldState.REMOVED;
            }

            @Override
            public FieldState setPasswordState(FieldType fieldType) {
                return FieldState.MANDATORY;
            }

            // Unlike email, whose confirmation is removed above, the password is entered twice in
            // this form.
            @Override
            public FieldState setConfirmPasswordState(FieldType fieldType) {
                return FieldState.MANDATORY;
            }

            @Override
            public FieldState setPrivacyState(FieldType fieldType) {
                // TextUtils.isEmpty treats both null and "" as empty, so a reseller with no
                // privacy URL drops the privacy field instead of showing a mandatory one with
                // nothing behind it. Any non-empty value, even one made of spaces, makes the field
                // mandatory.
                if (!TextUtils.isEmpty(basicResellerDTO.getPrivacyURL()))
                    return FieldState.MANDATORY;
                else {
                    return FieldState.REMOVED;
                }
            }

            @Override
            public FieldState setGenderState(FieldType fieldType) {

                return FieldState.REMOVED;
            }

            @Override
            public FieldState setAgeRangeState(FieldType fieldType) {
                return FieldState.REMOVED;
            }

            @Override
            public FieldState setBirthdayState(FieldType fieldType) {
                return FieldState.REMOVED;
            }

            @Override
            public FieldState setCountryState(FieldType fieldType) {
                return FieldState.REMOVED;
            }

            @Override
            public FieldState setSportsState(FieldType fieldType) {
                return FieldState.REMOVED;
            }

            @Override
            public FieldState setPinState(FieldType fieldType) {
                return FieldState.REMOVED;
            }

            @Override
            public FieldState setNewsletterState(FieldType fieldType) {
                return FieldState.REMOVED;
            }

            // Terms stay removed here even when the reseller has a terms URL; this form never
            // reads that URL, while the extended form does.
            @Override
            public FieldState setTermsState(FieldType fieldType) {
                return FieldState.REMOVED;
            }

            @Override
            public FieldState setAdultState(FieldType fieldType) {
                return FieldState.REMOVED;
            }

            @Override
            public FieldState setCodeState(FieldType fieldType) {
                return FieldState.REMOVED;
            }

            @Override
            public FieldState setActorState(FieldType fieldType) {
                return FieldState.REMOVED;
            }

            @Override
            public FieldState setYearState(FieldType fieldType) {
                return FieldState.REMOVED;
            }

            @Override
            public FieldState setPhoneState(FieldType fieldType) {
                return FieldState.REMOVED;
            }
        };

        return new RegistrationFormBuilder(formFieldInterface).build();
    }
}
