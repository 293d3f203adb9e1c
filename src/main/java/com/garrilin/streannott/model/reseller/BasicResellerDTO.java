/*
 * Carries the reseller's URLs, logo, screen type and feature flags. It has no constructor and no
 * setters, so its values are set from outside the class and read only through the getters.
 */
package com.garrilin.streannott.model.reseller;

import java.util.List;

/**
 * The reseller's settings that shape the sign-in and register screens.
 */
public class BasicResellerDTO {

    /**
     * Like every reference field here, it is null when nothing set it.
     */
    private List<String> sports;
    private String privacyURL;
    private String termsOfUseURL;
    private String logo;
    private String screenType;
    /**
     * Every flag is a primitive boolean, so an unset flag reads as false and its feature stays
     * off.
     */
    private boolean sendConfirmMail;
    private boolean skipLogin;
    private boolean showSocialLogins;
    private boolean restrictUserRegistrationFromApp;
    private boolean restrictUserRegistrationFromAppNew;
    private boolean showLastName;
    private boolean requiresPin;
    private boolean supportsCableOperatorLogin;
    private boolean supportsUserMigration;

    public List<String> getSports() {
        return sports;
    }

    public String getPrivacyURL() {
        return privacyURL;
    }

    public String getTermsOfUseURL() {
        return termsOfUseURL;
    }

    public String getLogo() {
        return logo;
    }

    public String getScreenType() {
        return screenType;
    }

    public boolean isSendConfirmMail() {
        return sendConfirmMail;
    }

    public boolean isSkipLogin() {
        return skipLogin;
    }

    /**
     * Named get… rather than is… like the other flags, so callers must use this exact name.
     */
    public boolean getShowSocialLogins() {
        return showSocialLogins;
    }

    public boolean isRestrictUserRegistrationFromApp() {
        return restrictUserRegistrationFromApp;
    }

    public boolean isRestrictUserRegistrationFromAppNew() {
        return restrictUserRegistrationFromAppNew;
    }

    public boolean isShowLastName() {
        return showLastName;
    }

    public boolean isRequiresPin() {
        return requiresPin;
    }

    public boolean isSupportsCableOperatorLogin() {
        return supportsCableOperatorLogin;
    }

    public boolean isSupportsUserMigration() {
        return supportsUserMigration;
    }
}
