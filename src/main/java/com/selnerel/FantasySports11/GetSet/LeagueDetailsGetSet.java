/*
 * The contest figures also found in JoinedChallengesGetSet, without the user's standing, as
 * read-only fields named after their response keys.
 */
package com.selnerel.FantasySports11.GetSet;

import java.util.ArrayList;

/**
 * A contest's details (leaugesdetails): its figures and its price card.
 */
public class LeagueDetailsGetSet {

    double win_amount;
    int entryfee;
    int maximum_user;
    int joinedusers;
    String contest_type;
    String pricecard_type;
    /**
     * Stays null when the response has no price_card key.
     */
    ArrayList<priceCardGetSet> price_card;

    public double getWin_amount() {
        return win_amount;
    }

    public int getEntryfee() {
        return entryfee;
    }

    public int getMaximum_user() {
        return maximum_user;
    }

    public int getJoinedusers() {
        return joinedusers;
    }

    public String getContest_type() {
        return contest_type;
    }

    public String getPricecard_type() {
        return pricecard_type;
    }

    public ArrayList<priceCardGetSet> getPrice_card() {
        return price_card;
    }
}
