/*
 * Carries the values a caller has gathered for the player size, user gender and birth year, GDPR
 * flag and consent string, app package, name and store URL, device id, user agent, US privacy
 * string and IP address. The nested Builder fills one: each appends call stores one value and
 * returns the same builder for chaining, and build copies whatever is stored into a fresh bundle.
 * The bundle has getters and no setters, so a built instance does not change afterwards.
 */
package com.zalvomex.exo2player.model;

public class MacrosBundle {


    /**
     * Ints that were never appended read as 0 and strings as null, so a caller cannot tell an
     * unset width or birth year from an explicit 0.
     */
    private int playerWidth;
    private int playerHeight;

    private String gender;
    private int birthYear;

    private int gdp;
    private String gdpConsent;

    private String packageName;
    private String deviceId;
    private String appName;
    private String userAgent;

    private String usPrivacy;

    private String ipAddress;

    private String playstoreUrl;

    /**
     * A bundle made with this public constructor keeps every default: 0 for the ints and null for
     * the strings.
     */
    public MacrosBundle() {
    }

    public int getPlayerWidth() {
        return playerWidth;
    }

    public int getPlayerHeight() {
        return playerHeight;
    }

    public String getGender() {
        return gender;
    }

    public int getBirthYear() {
        return birthYear;
    }

    public int getGdp() {
        return gdp;
    }

    public String getGdpConsent() {
        return gdpConsent;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppName() {
        return appName;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getUsPrivacy() {
        return usPrivacy;
    }

    public String getPlaystoreUrl() {
        return playstoreUrl;
    }

    public final static class Builder {

        private int playerWidth;
        private int playerHeight;

        private String gender;
        private int birthYear;

        private int gdp;
        private String gdpConsent;

        private String packageName;
        private String deviceId;
        private String appName;
        private String userAgent;

        private String usPrivacy;

        private String ipAddress;

        private String playstoreUrl;

        /**
         * A static factory whose name repeats the class name; it does the same as new Builder().
         */
        public static Builder Builder() {
            return new Builder();
        }

        /**
         * Each appends method overwrites the earlier value, so appendsPlayerWidth(640) followed by
         * appendsPlayerWidth(1280) leaves 1280.
         */
        public Builder appendsPlayerWidth(int playerWidth) {
            this.playerWidth = playerWidth;
            return this;
        }

        public Builder appendsPlayerHeight(int playerHeight) {
            this.playerHeight = playerHeight;
            return this;
        }

        public Builder appendsGender(String gender) {
            this.gender = gender;
            return this;
        }

        public Builder appendsBirthYear(int birthYear) {
            this.birthYear = birthYear;
            return this;
        }

        public Builder appendsGdp(int gdp) {
            this.gdp = gdp;
            return this;
        }

        public Builder appendsGdpConsent(String gdpConsent) {
            this.gdpConsent = gdpConsent;
            return this;
        }

        public Builder appendsPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder appendsDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder appendsAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder appendsUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder appendsUsPrivacy(String usPrivacy) {
            this.usPrivacy = usPrivacy;
            return this;
        }

        public Builder appendsIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
            return this;
        }

        public Builder appendsPlaystoreUrl(String playstoreUrl) {
            this.playstoreUrl = playstoreUrl;
            return this;
        }

        /**
         * Copies the current values into a new bundle, so the builder can be changed and built
         * again without touching bundles already returned; for example, width 1280 with nothing
         * else set gives getPlayerWidth 1280, getPlayerHeight 0 and getGender null.
         */
        public MacrosBundle build() {
            MacrosBundle result = new MacrosBundle();
            result.playerHeight = playerHeight;
            result.gdp = gdp;
            result.playerWidth = playerWidth;
            result.gdpConsent = gdpConsent;
            result.birthYear = birthYear;
            result.gender = gender;
            result.packageName = packageName;
            result.deviceId = deviceId;
            result.appName = appName;
            result.userAgent = userAgent;
            result.usPrivacy = usPrivacy;
            result.ipAddress = ipAddress;
            result.playstoreUrl = playstoreUrl;


            return result;
        }

    }

}
