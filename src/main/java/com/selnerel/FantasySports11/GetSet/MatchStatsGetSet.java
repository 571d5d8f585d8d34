/*
 * Read-only text for one past match. All four fields are Strings, so points and the selection
 * percentage are kept and shown as sent, unparsed.
 */
package com.selnerel.FantasySports11.GetSet;

/**
 * One match of a player's record.
 */
public class MatchStatsGetSet {

    String shortname;
    String matchdate;
    String total_points;
    String selectper;

    public String getShortname() {
        return shortname;
    }

    public String getMatchdate() {
        return matchdate;
    }

    public String getTotal_points() {
        return total_points;
    }

    public String getSelectper() {
        return selectper;
    }
}
