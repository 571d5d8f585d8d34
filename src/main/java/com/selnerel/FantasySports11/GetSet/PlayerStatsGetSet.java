/*
 * A player's profile as read-only Strings, plus a list of MatchStatsGetSet entries with one per
 * past match. matches stays null when the response omits it, so a reader must check before
 * iterating.
 */
package com.selnerel.FantasySports11.GetSet;

import java.util.ArrayList;

/**
 * A player's record (getPlayerInfo): who the player is, and the player's past matches.
 */
public class PlayerStatsGetSet {

    String name;
    String image;
    String teamname;
    String role;
    String credit;
    String points;
    ArrayList<MatchStatsGetSet> matches;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getTeamname() {
        return teamname;
    }

    public String getRole() {
        return role;
    }

    public String getCredit() {
        return credit;
    }

    public String getPoints() {
        return points;
    }

    public ArrayList<MatchStatsGetSet> getMatches() {
        return matches;
    }
}
