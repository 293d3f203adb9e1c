/*
 * Holds a country name and its two-letter code as a mutable pair, and builds a fixed list of
 * eighteen such pairs for callers that need the supported countries. Equality and hashing both use
 * the two fields, so two separately built instances with the same name and code count as one in
 * lists and hash-based collections.
 */
package com.garrilin.streannott.cableoperator.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CableOperatorCountry {

    /**
     * Package-private, so code in the same package can read or change these without the accessors.
     */
    String country;
    String countryCode;

    public CableOperatorCountry(String country, String countryCode) {
        this.country = country;
        this.countryCode = countryCode;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Changing either field also changes hashCode, so an instance already stored in a hash-based
     * collection will no longer be found by lookups there.
     */
    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Builds a new list on each call, so a caller may add or remove entries without affecting
     * later calls; entries are in alphabetical order of country name.
     */
    public static List<CableOperatorCountry> getCableOperatorCountries() {
        List<CableOperatorCountry> cableOperatorCountries = new ArrayList<>();
        cableOperatorCountries.add(new CableOperatorCountry("Argentina", "AR"));
        cableOperatorCountries.add(new CableOperatorCountry("Bolivia", "BO"));
        cableOperatorCountries.add(new CableOperatorCountry("Chile", "CL"));
        cableOperatorCountries.add(new CableOperatorCountry("Colombia", "CO"));
        cableOperatorCountries.add(new CableOperatorCountry("Costa Rica", "CR"));
        cableOperatorCountries.add(new CableOperatorCountry("Dominican Republic", "DO"));
        cableOperatorCountries.add(new CableOperatorCountry("Ecuador", "EC"));
        cableOperatorCountries.add(new CableOperatorCountry("El Salvador", "SV"));
        cableOperatorCountries.add(new CableOperatorCountry("Guatemala", "GT"));
        cableOperatorCountries.add(new CableOperatorCountry("Honduras", "HN"));
        cableOperatorCountries.add(new CableOperatorCountry("Mexico", "MX"));
        cableOperatorCountries.add(new CableOperatorCountry("Nicaragua", "NI"));
        cableOperatorCountries.add(new CableOperatorCountry("Panama", "PA"));
        cableOperatorCountries.add(new CableOperatorCountry("Paraguay", "PY"));
        cableOperatorCountries.add(new CableOperatorCountry("Peru", "PE"));
        cableOperatorCountries.add(new CableOperatorCountry("Portugal", "PT"));
        cableOperatorCountries.add(new CableOperatorCountry("Uruguay", "UY"));
        cableOperatorCountries.add(new CableOperatorCountry("Venezuela", "VE"));
        return cableOperatorCountries;
    }

    /**
     * The getClass comparison means an instance of a subclass is never equal to one of this class,
     * even with identical fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CableOperatorCountry country = (CableOperatorCountry) o;
        return Objects.equals(this.country, country.country) &&
                Objects.equals(countryCode, country.countryCode);
    }

    /**
     * Hashes the same two fields equals compares, so equal instances always produce the same hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(country, countryCode);
    }
}
