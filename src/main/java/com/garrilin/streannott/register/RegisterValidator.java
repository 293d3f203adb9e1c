/*
 * Checks registration form input field by field, and each method returns true when the value is
 * acceptable. Each method taking a RegisterField returns true at once when that field is not
 * mandatory, so optional fields pass whatever they hold. Only mandatory fields reach the value
 * check, which is often a field-less overload such as validateEmail(String) or
 * validatePin(String). The name check differs in taking a FieldState instead of a RegisterField.
 */
package com.garrilin.streannott.register;

import android.text.TextUtils;

import androidx.core.util.PatternsCompat;

import com.garrilin.streannott.register.model.FieldState;
import com.garrilin.streannott.register.model.RegisterField;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class RegisterValidator {



    public static boolean validateSport(RegisterField sportField,String sport) {
        if(!sportField.isMandatory()){
            //not mandatory, omit
            return true;
        }
        return !TextUtils.isEmpty(sport);
    }

    /**
     * Accepts any text Integer.parseInt can read, so "1985" and also "-5" pass, while "19a5" or a
     * value beyond int range fails through the caught exception.
     */
    public static boolean validateYear(RegisterField yearField,String year) {
        if(!yearField.isMandatory()){
            //not mandatory, omit
            return true;
        }
        if (TextUtils.isEmpty(year)) {
            return false;
        } else {
            try {
                Integer.parseInt(year);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
    public static boolean validateAgeRange(RegisterField AgeRangeField,String ageRange) {
        if(!AgeRangeField.isMandatory()){
            //not mandatory, omit
            return true;
        }

        if (TextUtils.isEmpty(ageRange)) {
            return false;
        } else {
            return true;
        }
    }
    public static boolean validateFavoriteActor(RegisterField actorField,String actor) {
        if(!actorField.isMandatory()){
            //not mandatory, omit
            return true;
        }
        return !TextUtils.isEmpty(actor);
    }

    public static boolean validateBirthday(RegisterField birthdayField,long birthTimestamp) {
        if(!birthdayField.isMandatory()) {
            //omit
            return true;
        }
        // The cutoff is the current moment minus one day; adding zero years leaves the date
        // unchanged.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, 0);
        c.add(Calendar.DAY_OF_MONTH, -1);
        Date date = c.getTime();

        // Birth timestamps are compared in epoch milliseconds. A value of 0 is rejected as no date
        // chosen, and any moment later than the cutoff, such as earlier today, is also rejected.
        if (birthTimestamp == 0 || birthTimestamp > date.getTime()) {
            return false;
        } else {
            return true;
        }
    }
    public static boolean validatePin (RegisterField field, String pin) {
        if(!field.isMandatory()){
            //not mandatory, omit
            return true;
        }

        return validatePin(pin);
    }
    /**
     * Null or -1 counts as no gender selected; any other integer passes.
     */
    public static boolean validateGender (RegisterField field, Integer gender) {
        return (!field.isMandatory() || gender != null && gender != -1);
    }
    public static boolean validateTerms (RegisterField field, boolean privacyStatement) {
        return (!field.isMandatory() || privacyStatement);
    }
    public static boolean validateAdult (RegisterField field, boolean isChecked) {
        if(!field.isMandatory()){
            //not mandatory, omit
            return true;
        }
        return isChecked;
    }
    /**
     * A mandatory number must begin or end with '+' and be longer than six characters: "+123456"
     * (7 chars) passes, while "+12345" and "1234567" fail.
     */
    public static boolean validatePhone (RegisterField field, String phoneNumber) {
        return (!field.isMandatory() || (phoneNumber.startsWith("+") || phoneNumber.endsWith("+")) && phoneNumber.length()>6);
    }

    public static boolean validateCountry(RegisterField countryField, String country) {
        return (!countryField.isMandatory() || country.length()>0);

    }
    /**
     * The confirmation must equal the first email exactly, case included, and must itself match
     * the email pattern, so two identical malformed addresses still fail.
     */
    public static boolean validateConfirmEmail (RegisterField field, String email, String confirmEmail) {
        return !field.isMandatory() || (email.equals(confirmEmail) && validateEmail(confirmEmail));
    }
    public static boolean validateConfirmPassword (RegisterField field, String pass, String confirmPass) {
        if(!field.isMandatory()){
            //not mandatory, omit
            return true;
        }

        return validateConfirmPass(pass,confirmPass);
    }
    /**
     * Both values must be non-empty and equal; null counts as empty through TextUtils.isEmpty.
     */
    public static boolean validateConfirmPass(String pass, String confirmPass) {
        if (TextUtils.isEmpty(pass) || TextUtils.isEmpty(confirmPass)) {
            return false;
        } else {
            return pass.equals(confirmPass);
        }
    }
    public static boolean validatePassword (RegisterField field, String pass) {
        if(!field.isMandatory()){
            //not mandatory, omit
            return true;
        }

        return validatePassword(pass);
    }

    public static boolean validatePassword(String pass) {
        if (TextUtils.isEmpty(pass)) {
            return false;
        } else {
            // Needs at least one uppercase A-Z letter, at least one digit and eight or more
            // characters in all: "Password1" passes, while "password1" and "Pass1" fail.
            return Pattern.matches("^(?=.*[A-Z])(?=.*\\d).{8,}$", pass);

        }

    }
    public static boolean validateEmail(RegisterField field, String email) {
        if(!field.isMandatory()){
            //not mandatory, omit
            return true;
        }
        return validateEmail(email);
    }

    /**
     * Requires a non-empty string that wholly matches the platform email-address pattern.
     */
    public static boolean validateEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        } else if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            return false;
        }
        return true;
    }
    public static boolean validatePrivacy(RegisterField field, boolean privacyStatement) {
        if(!field.isMandatory()){
            //not mandatory, omit
            return true;
        }

        return privacyStatement;
    }

    /**
     * Only FieldState.MANDATORY triggers the check; every other state, and null, passes.
     */
    public static boolean validateName(FieldState optional, String firstname) {
        if (optional == FieldState.MANDATORY) {
            return validateName(firstname);
        } else {
            return true;
        }
    }


    public static boolean validateName(String firstname) {
       return !TextUtils.isEmpty(firstname);
    }

    public static boolean validatePin(String pin) {
        if (TextUtils.isEmpty(pin)) {
            return false;
        } else {
            // Must be exactly four digits and nothing else: "0421" passes, while "421" and "12345"
            // fail.
            return pin.matches("^\\d{4}$");
        }
    }

}
