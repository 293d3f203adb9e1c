/*
 * Holds the placeholder spellings that a URL or template may use for each value, grouped into one
 * public array per value so a caller can look for every spelling of, say, the player width. Some
 * groups differ only by nesting, such as "[playerWidth]" inside "[[playerWidth]]", while others
 * use different names, such as "[USER_GENDER]" and "[gender]". GDPR has a single spelling.
 */
package com.zalvomex.exo2player.model;

public class Macros {

    /**
     * These private constants are reached only through the public arrays below.
     */
    private final static String PLAYER_WIDTH_VAR1 = "[PLAYER_WIDTH]";
    private final static String PLAYER_WIDTH_VAR2 = "[playerWidth]";
    private final static String PLAYER_WIDTH_VAR3 = "[[playerWidth]]";

    private final static String PLAYER_HEIGHT_VAR1 = "[PLAYER_HEIGHT]";
    private final static String PLAYER_HEIGHT_VAR2 = "[playerHeight]";
    private final static String PLAYER_HEIGHT_VAR3 = "[[playerHeight]]";

    private final static String BIRTH_YEAR_VAR1 = "[USER_BIRTHYEAR]";
    private final static String BIRTH_YEAR_VAR2 = "[Birth year]";

    private final static String GENDER_VAR1 = "[USER_GENDER]";
    private final static String GENDER_VAR2 = "[gender]";

    private final static String PACKAGE_VAR1 = "[[appPackage]]";
    private final static String PACKAGE_VAR2 = "[appPackage]";

    private final static String DEVICE_ID_VAR1 = "[[DID]]";
    private final static String DEVICE_ID_VAR2 = "[DID]";

    private final static String APP_NAME_VAR1 = "[[appName]]";
    private final static String APP_NAME_VAR2 = "[appName]";

    private final static String USER_AGENT_VAR1 = "[[UserAgent]]";
    private final static String USER_AGENT_VAR2 = "[UserAgent]";

    private final static String US_PRIVACY_VAR1 = "[usprivacy]";
    private final static String US_PRIVACY_VAR2 = "[[usprivacy]]";

    private final static String IP_VAR1 = "[[ipAddr]]";
    private final static String IP_VAR2 = "[ipAddr]";

    private final static String PLAYSTORE_URL_VAR1 = "[[AppStoreUrl]]";
    private final static String PLAYSTORE_URL_VAR2 = "[AppStoreUrl]";

    private final static String GDPR_CONSENT_VAR1 = "[[CONSENT]]";
    private final static String GDPR_CONSENT_VAR2 = "[gdprConsent]";

    private final static String GDPR_VAR1 = "[gdpr]";

    /**
     * Width and height put the double-bracket form first: replacing in array order turns
     * "[[playerWidth]]" into "640" whole, whereas replacing "[playerWidth]" first would leave
     * "[640]".
     */
    public static final String [] PLAYER_WIDTH = {PLAYER_WIDTH_VAR3, PLAYER_WIDTH_VAR1, PLAYER_WIDTH_VAR2};
    public static final String [] PLAYER_HEIGHT = {PLAYER_HEIGHT_VAR3, PLAYER_HEIGHT_VAR1, PLAYER_HEIGHT_VAR2};
    /**
     * The birth year and gender spellings do not contain one another, so their order has no effect
     * on replacement.
     */
    public static final String [] BIRTH_YEAR = {BIRTH_YEAR_VAR1, BIRTH_YEAR_VAR2};
    public static final String [] GENDER = {GENDER_VAR1, GENDER_VAR2};
    public static final String [] PACKAGE= {PACKAGE_VAR1, PACKAGE_VAR2};
    public static final String [] DEVICE_ID= {DEVICE_ID_VAR1, DEVICE_ID_VAR2};
    public static final String [] APP_NAME= {APP_NAME_VAR1, APP_NAME_VAR2};
    public static final String [] USER_AGENT= {USER_AGENT_VAR1, USER_AGENT_VAR2};
    public static final String [] US_PRIVACY= {US_PRIVACY_VAR1, US_PRIVACY_VAR2};
    public static final String [] IP= {IP_VAR1, IP_VAR2};
    public static final String [] PLAYSTORE_URL= {PLAYSTORE_URL_VAR1, PLAYSTORE_URL_VAR2};
    public static final String [] GDPR_CONSENT= {GDPR_CONSENT_VAR1, GDPR_CONSENT_VAR2};
    public static final String [] GDPR= {GDPR_VAR1};


}
