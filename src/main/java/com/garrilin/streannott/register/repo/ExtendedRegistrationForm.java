/*
 * Produces the field list for the full sign-up form, which is also the default form, through the
 * same callback pattern as the compact form: RegistrationFormBuilder asks each method for its
 * field's state while it iterates the field types. Name, email and password are always mandatory.
 * Other fields are switched by reseller settings read at build time: ResellerProvider decides the
 * surname, PIN and adult fields, and the passed reseller's URLs decide the terms field. Neither
 * confirmation field nor the privacy field appears here.
 */
package com.garrilin.streannott.register.repo;

import android.text.TextUtils;

import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.register.model.FieldState;
import com.garrilin.streannott.register.model.FieldType;
import com.garrilin.streannott.register.model.RegisterField;
import com.garrilin.streannott.storage.app.ResellerProvider;

import java.util.List;

/**
 * Util class to provide the form field configurations for the extended form.<br>
 */
class ExtendedRegistrationForm {
    /**
     * This package-private class is reached through RegisterRepository.getFormFieldConfiguration.
     * Each call builds a new list, and the static ResellerProvider checks run during that build,
     * so the result reflects the settings at the time of the call.
     */
    public static List<RegisterField> create(BasicResellerDTO resellerDTO) {
        RegistrationFormBuilder.FormFieldInterface formFieldInterface = new RegistrationFormBuilder.FormFieldInterface() {
            @Override
            public FieldState setNameState(FieldType fieldType) {
                return FieldState.MANDATORY;
            }

            @Override
            public FieldState setSurnameState(FieldType fieldType) {
                if (ResellerProvider.showLastNameOption()) {
                    return FieldState.MANDATORY;
                }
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

            @Override
            public FieldState setConfirmPasswordState(FieldType fieldType) {
                return FieldState.REMOVED;
            }

            // The privacy field is removed whatever the privacy URL holds; that URL only feeds the
            // terms condition below.
            @Override
            public FieldState setPrivacyState(FieldType fieldType) {
                return FieldState.REMOVED;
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
                // PIN and adult share the same requiresPin check, so the two fields are shown or
                // removed together.
                if (ResellerProvider.requiresPin()) {
                    return FieldState.MANDATORY;
                }else
                    return FieldState.REMOVED;
            }

            @Override
            public FieldState setNewsletterState(FieldType fieldType) {
                return FieldState.REMOVED;
            }

            @Override
            public FieldState setTermsState(FieldType fieldType) {
                // Terms become mandatory only when both the privacy and the terms-of-use URLs are
                // non-empty. If either is null or "", for example a privacy URL with no terms URL,
                // the field is removed.
                if (!TextUtils.isEmpty(resellerDTO.getPrivacyURL()) && !TextUtils.isEmpty(resellerDTO.getTermsOfUseURL())) {
                    return FieldState.MANDATORY;
                } else {
                    return FieldState.REMOVED;
                }
            }

            @Override
            public FieldState setAdultState(FieldType fieldType) {
                if (ResellerProvider.requiresPin()) {
                    return FieldState.MANDATORY;
                }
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
