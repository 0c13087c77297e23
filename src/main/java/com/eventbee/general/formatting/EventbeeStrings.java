/*
 * Supplies the fixed option lists for an event's category, subcategory, country and state fields.
 * Each getter returns the shared static array itself, so callers must not change its elements, or
 * every later caller sees the change.
 */
package com.eventbee.general.formatting;

/** The lists an event's category, subcategory, country and state are chosen from. */
public class EventbeeStrings {
    /**
     * Categories are three-letter codes, while subcategories and countries are display names.
     */
    private static final String[] CATEGORIES = {"BUS", "EDU", "ENT", "SPT", "SOC", "TEC", "OTH"};
    private static final String[] SUB_CATEGORIES = {"Conference", "Seminar", "Workshop", "Concert", "Festival", "Meetup", "Sports", "Other"};
    private static final String[] COUNTRIES = {"USA", "India", "UK", "Canada", "Australia", "Other"};
    /**
     * USA states are two-letter postal codes including DC, whereas the India and UK lists hold
     * full names, so the form of a state value depends on the country.
     */
    private static final String[] USA_STATES = {"AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC", "FL", "GA", "HI", "ID", "IL", "IN",
            "IA", "KS", "KY", "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE", "NV", "NH", "NJ", "NM", "NY", "NC", "ND",
            "OH", "OK", "OR", "PA", "RI", "SC", "SD", "TN", "TX", "UT", "VT", "VA", "WA", "WV", "WI", "WY"};
    private static final String[] INDIA_STATES = {"Andhra Pradesh", "Delhi", "Gujarat", "Karnataka", "Kerala", "Maharashtra",
            "Tamil Nadu", "Telangana", "Uttar Pradesh", "West Bengal"};
    private static final String[] UK_STATES = {"England", "Scotland", "Wales", "Northern Ireland"};

    public static String[] getCategoryCodes() {
        return CATEGORIES;
    }

    public static String[] getSubCategoryNames() {
        return SUB_CATEGORIES;
    }

    public static String[] getCountryCodes() {
        return COUNTRIES;
    }

    /** The states of USA, India or UK; no list for another country. */
    public static String[] getStatesCodes(String country) {
        // Matching is exact and case-sensitive against the names in COUNTRIES, so "usa" or null
        // falls through to the empty array.
        if ("USA".equals(country)) return USA_STATES;
        if ("India".equals(country)) return INDIA_STATES;
        if ("UK".equals(country)) return UK_STATES;
        // An empty array rather than null, so callers can loop over the result without a null
        // check.
        return new String[0];
    }
}
