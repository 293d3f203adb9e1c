/*
 * Collects one validity flag per registration field plus an overall flag, each set through its own
 * setter. determineTotalValidity then combines the twenty per-field flags into the overall flag
 * with a logical AND and stores it. As a result, isTotalValid reports whichever came last: the
 * latest determineTotalValidity call or a setTotalValid call.
 */
package com.garrilin.streannott.register.model;

public class RegisterFormResult {

    /**
     * All flags start false, since boolean fields default to false, so a flag that is never set
     * reads as invalid.
     */
    private boolean isNameValid;
    private boolean isEmailValid;
    private boolean isPasswordValid;
    private boolean isConfirmValid;
    private boolean isPolicyValid;
    /**
     * Holds the cached overall result. The per-field setters do not touch it, so it goes stale
     * after any later setter call until determineTotalValidity runs again.
     */
    private boolean isTotalValid;

    private boolean isGenderValid;

    private boolean isBirthdayValid;

    private boolean isCountryValid;
    private boolean isPhoneValid;

    private boolean isCodeValid;

    private boolean isSurnameValid;

    private boolean isConfirmEmailValid;

    private boolean isTermsValid;

    private boolean isPinValid;

    private boolean isActorValid;
    private boolean isYearValid;
    private boolean isAgeRangeValid;
    private boolean isSportsValid;
    /**
     * Part of the overall AND like every other flag, so it needs an explicit true for the total to
     * pass.
     */
    private boolean isNewsletterValid;



    private boolean isAdultValid;

    public boolean isCountryValid() {
        return isCountryValid;
    }

    public void setCountryValid(boolean countryValid) {
        isCountryValid = countryValid;
    }

    public boolean isGenderValid() {
        return isGenderValid;
    }

    public void setGenderValid(boolean genderValid) {
        isGenderValid = genderValid;
    }

    public boolean isPhoneValid() {
        return isPhoneValid;
    }

    public void setPhoneValid(boolean phoneValid) {
        isPhoneValid = phoneValid;
    }

    public boolean isYearValid() {
        return isYearValid;
    }

    public void setYearValid(boolean yearValid) {
        isYearValid = yearValid;
    }

    public boolean isBirthdayValid() {
        return isBirthdayValid;
    }

    public void setBirthdayValid(boolean birthdayValid) {
        isBirthdayValid = birthdayValid;
    }

    public boolean isAgeRangeValid() {
        return isAgeRangeValid;
    }

    public void setAgeRangeValid(boolean ageRangeValid) {
        isAgeRangeValid = ageRangeValid;
    }

    public boolean isCodeValid() {
        return isCodeValid;
    }

    public void setCodeValid(boolean codeValid) {
        isCodeValid = codeValid;
    }

    public boolean isSurnameValid() {
        return isSurnameValid;
    }

    public void setSurnameValid(boolean surnameValid) {
        isSurnameValid = surnameValid;
    }

    public boolean isConfirmEmailValid() {
        return isConfirmEmailValid;
    }

    public void setConfirmEmailValid(boolean confirmEmailValid) {
        isConfirmEmailValid = confirmEmailValid;
    }

    public boolean isTermsValid() {
        return isTermsValid;
    }

    public void setTermsValid(boolean termsValid) {
        isTermsValid = termsValid;
    }

    public boolean isPinValid() {
        return isPinValid;
    }

    public void setPinValid(boolean pinValid) {
        isPinValid = pinValid;
    }

    public boolean isActorValid() {
        return isActorValid;
    }

    public void setActorValid(boolean actorValid) {
        isActorValid = actorValid;
    }

    public boolean isSportsValid() {
        return isSportsValid;
    }

    public void setSportsValid(boolean favoriteSportValid) {
        isSportsValid = favoriteSportValid;
    }

    public boolean isNewsletterValid() {
        return isNewsletterValid;
    }

    public void setNewsletterValid(boolean newsletterValid) {
        isNewsletterValid = newsletterValid;
    }

    public boolean isAdultValid() {
        return isAdultValid;
    }

    public void setAdultValid(boolean adultValid) {
        isAdultValid = adultValid;
    }


    /**
     * Overwrites the cached total directly, bypassing the per-field flags; a later
     * determineTotalValidity call replaces it.
     */
    public void setTotalValid(boolean isTotalValid) {
        this.isTotalValid = isTotalValid;
    }

    public boolean isNameValid() {
        return isNameValid;
    }

    public void setNameValid(boolean nameValid) {
        isNameValid = nameValid;
    }

    public boolean isEmailValid() {
        return isEmailValid;
    }

    public void setEmailValid(boolean emailValid) {
        isEmailValid = emailValid;
    }

    public boolean isPasswordValid() {
        return isPasswordValid;
    }

    public void setPasswordValid(boolean passwordValid) {
        isPasswordValid = passwordValid;
    }

    public boolean isConfirmValid() {
        return isConfirmValid;
    }

    public void setConfirmValid(boolean confirmValid) {
        isConfirmValid = confirmValid;
    }

    public boolean isPolicyValid() {
        return isPolicyValid;
    }

    public void setPolicyValid(boolean policyValid) {
        isPolicyValid = policyValid;
    }

    /**
     * Returns the stored total without recomputing it, and stays false until
     * determineTotalValidity or setTotalValid stores true.
     */
    public boolean isTotalValid() {
        return isTotalValid;
    }

    /**
     * ANDs all twenty per-field flags, stores the result in isTotalValid and returns it. Every
     * flag must have been set true, including flags for fields the caller never validated. With
     * nineteen flags set true and isAdultValid left at its default, the result is false. The &&
     * chain stops at the first false flag, which has no side effects here.
     */
    public boolean determineTotalValidity() {
        this.isTotalValid = (isNameValid && isEmailValid && isPasswordValid && isConfirmValid
                && isPolicyValid && isCountryValid && isGenderValid
                && isPhoneValid && isYearValid && isBirthdayValid
                && isAgeRangeValid && isCodeValid && isSurnameValid
                && isConfirmEmailValid && isTermsValid && isPinValid
                && isActorValid && isSportsValid && isNewsletterValid
                && isAdultValid);

        return isTotalValid;
    }
}
