/*
 * Turns a FormFieldInterface into the list of RegisterField entries that a registration form is
 * built from. build walks FieldType.values(), and for each constant the switch calls the one
 * interface method for that field and pairs the returned FieldState with the type. The
 * implementations, such as the compact and extended forms, only decide states; this class decides
 * which fields get an entry and in what order. The list is held as builder state, and both form
 * classes create a fresh builder for each build.
 */
package com.garrilin.streannott.register.repo;

import com.garrilin.streannott.register.model.FieldState;
import com.garrilin.streannott.register.model.FieldType;
import com.garrilin.streannott.register.model.RegisterField;

import java.util.ArrayList;
import java.util.List;

public class RegistrationFormBuilder {
    /**
     * build adds its entries to this field and returns this same list instance, not a copy.
     */
    private List<RegisterField> registerFields = new ArrayList<>();
    FormFieldInterface formFieldInterface;

    public RegistrationFormBuilder(FormFieldInterface formFieldInterface) {
        this.formFieldInterface = formFieldInterface;
    }

    public List<RegisterField> build() {

        // List order follows the declaration order of the FieldType constants, not the order of
        // the cases below, so reordering the enum reorders the form. Fields marked REMOVED are
        // still added with that state.
        for (FieldType fieldType : FieldType.values()) {
            // The switch has no default, so a FieldType constant with no case here adds no entry
            // at all. A new field type needs a case here and a method in FormFieldInterface, and
            // every implementation must then supply that method.
            switch (fieldType) {

                case NAME:
                    // Each method is given the type it is asked about, so one implementation could
                    // share logic across fields; the shown implementations do not use it.
                    FieldState nameFieldState = formFieldInterface.setNameState(fieldType);
                    registerFields.add(new RegisterField(fieldType, nameFieldState));
                    break;
                case SURNAME:
                    FieldState surnameFieldState = formFieldInterface.setSurnameState(fieldType);
                    registerFields.add(new RegisterField(fieldType, surnameFieldState));
                    break;
                case EMAIL:
                    FieldState emailFieldState = formFieldInterface.setEmailState(fieldType);
                    registerFields.add(new RegisterField(fieldType, emailFieldState));
                    break;
                case CONFIRM_EMAIL:
                    FieldState conEmailFieldState = formFieldInterface.setConfirmEmailState(fieldType);
                    registerFields.add(new RegisterField(fieldType, conEmailFieldState));
                    break;
                case PASSWORD:
                    FieldState passwordFieldState = formFieldInterface.setPasswordState(fieldType);
                    registerFields.add(new RegisterField(fieldType, passwordFieldState));
                    break;
                case CONFIRM_PASSWORD:
                    FieldState conPassFieldState = formFieldInterface.setConfirmPasswordState(fieldType);
                    registerFields.add(new RegisterField(fieldType, conPassFieldState));
                    break;
                case GENDER:
                    FieldState genderFieldState = formFieldInterface.setGenderState(fieldType);
                    registerFields.add(new RegisterField(fieldType, genderFieldState));
                    break;
                case AGERANGE:
                    FieldState ageRangeFieldState = formFieldInterface.setAgeRangeState(fieldType);
                    registerFields.add(new RegisterField(fieldType, ageRangeFieldState));
                    break;
                case BIRTHDAY:
                    FieldState birthdayFieldState = formFieldInterface.setBirthdayState(fieldType);
                    registerFields.add(new RegisterField(fieldType, birthdayFieldState));
                    break;
                case COUNTRY:
                    FieldState countryFieldState = formFieldInterface.setCountryState(fieldType);
                    registerFields.add(new RegisterField(fieldType, countryFieldState));
                    break;
                // Phone is asked here, in enum order, although its interface method is declared
                // last; neither case order nor interface order affects the result.
                case PHONE:
                    FieldState phoneFieldState = formFieldInterface.setPhoneState(fieldType);
                    registerFields.add(new RegisterField(fieldType, phoneFieldState));
                    break;
                case PIN:
                    FieldState pinFieldState = formFieldInterface.setPinState(fieldType);
                    registerFields.add(new RegisterField(fieldType, pinFieldState));
                    break;
                case TERMS:
                    FieldState termsFieldState = formFieldInterface.setTermsState(fieldType);
                    registerFields.add(new RegisterField(fieldType, termsFieldState));
                    break;
                case PRIVACY:
                    FieldState privacyFieldState = formFieldInterface.setPrivacyState(fieldType);
                    registerFields.add(new RegisterField(fieldType, privacyFieldState));
                    break;
                case NEWSLETTER:
                    FieldState newsFieldState = formFieldInterface.setNewsletterState(fieldType);
                    registerFields.add(new RegisterField(fieldType, newsFieldState));
                    break;

                case ADULT:
                    FieldState adultFieldState = formFieldInterface.setAdultState(fieldType);
                    registerFields.add(new RegisterField(fieldType, adultFieldState));
                    break;
                case ACTOR:
                    FieldState actorFieldState = formFieldInterface.setActorState(fieldType);
                    registerFields.add(new RegisterField(fieldType, actorFieldState));
                    break;
                case YEAR:
                    FieldState yearFieldState = formFieldInterface.setYearState(fieldType);
                    registerFields.add(new RegisterField(fieldType, yearFieldState));
                    break;
                case SPORTS:
                    FieldState sportsFieldState = formFieldInterface.setSportsState(fieldType);
                    registerFields.add(new RegisterField(fieldType, sportsFieldState));
                    break;
                case CODE:
                    FieldState codeFieldState = formFieldInterface.setCodeState(fieldType);
                    registerFields.add(new RegisterField(fieldType, codeFieldState));
                    break;
            }
        }

        // This is the builder's own list, so changes the caller makes to it also change what this
        // builder holds.
        return registerFields;
    }

    /**
     * One method per field type, each returning that field's state. Despite the set prefix, the
     * methods only return a value, which build stores; each is called at most once per build, for
     * the FieldType constant whose case names it.
     */
    public interface FormFieldInterface {
        FieldState setNameState(FieldType fieldType);

        FieldState setSurnameState(FieldType fieldType);

        FieldState setEmailState(FieldType fieldType);

        FieldState setConfirmEmailState(FieldType fieldType);

        FieldState setPasswordState(FieldType fieldType);

        FieldState setConfirmPasswordState(FieldType fieldType);

        FieldState setPrivacyState(FieldType fieldType);

        FieldState setGenderState(FieldType fieldType);

        FieldState setAgeRangeState(FieldType fieldType);

        FieldState setBirthdayState(FieldType fieldType);

        FieldState setCountryState(FieldType fieldType);

        FieldState setSportsState(FieldType fieldType);

        FieldState setPinState(FieldType fieldType);

        FieldState setNewsletterState(FieldType fieldType);

        FieldState setTermsState(FieldType fieldType);

        FieldState setAdultState(FieldType fieldType);

        FieldState setCodeState(FieldType fieldType);

        FieldState setActorState(FieldType fieldType);

        FieldState setYearState(FieldType fieldType);

        FieldState setPhoneState(FieldType fieldType);
    }
}
