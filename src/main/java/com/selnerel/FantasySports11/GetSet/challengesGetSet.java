/*
 * Holds one contest as plain fields read through getters only; nothing in the class writes them,
 * so every value comes from outside, and unset ones keep the Java defaults of 0, 0.0, false or
 * null. Money and counts are mostly numeric here, while the head-to-head fields and offerentryfee
 * stay text.
 */
package com.selnerel.FantasySports11.GetSet;

import java.util.ArrayList;

/**
 * A contest: of a match (getAllContests, getContestByCategory) or of the card game.
 */
public class challengesGetSet {

    int id;
    int multi_entry;
    int team_limit;
    int is_bonus;
    int bonus_percentage;
    int totalwinners;
    /**
     * win_amount and winning_percentage are doubles while entryfee is an int, so arithmetic that
     * mixes them is done in floating point.
     */
    double win_amount;
    /**
     * getPrice_card returns this very list, not a copy, so a caller that edits it edits the
     * contest; it is null until something outside fills it.
     */
    ArrayList<priceCardGetSet> price_card;
    String contest_type;
    String pricecard_type;
    int maximum_user;
    int joinedusers;
    double winning_percentage;
    String offerentryfee;
    int entryfee;
    /**
     * isselected has only a reader here; nothing in the class changes it from its default of
     * false.
     */
    boolean isselected;
    int confirmed_challenge;
    /**
     * From duotype on, the fields describe a two-sided game: names, images, team names and points
     * come in pairs numbered 1 and 2, with the points kept as strings.
     */
    String duotype;
    String refercode;
    String winnerteam;
    String user1name;
    String user2name;
    String created_at;
    String image1;
    String image2;
    String team1name;
    String team2name;
    String point1;
    String point2;

    public int getId() {
        return id;
    }

    public int getMulti_entry() {
        return multi_entry;
    }

    public int getTeam_limit() {
        return team_limit;
    }

    public int getIs_bonus() {
        return is_bonus;
    }

    public int getBonus_percentage() {
        return bonus_percentage;
    }

    public int getTotalwinners() {
        return totalwinners;
    }

    public double getWin_amount() {
        return win_amount;
    }

    public ArrayList<priceCardGetSet> getPrice_card() {
        return price_card;
    }

    public String getContest_type() {
        return contest_type;
    }

    public String getPricecard_type() {
        return pricecard_type;
    }

    public int getMaximum_user() {
        return maximum_user;
    }

    public int getJoinedusers() {
        return joinedusers;
    }

    public double getWinning_percentage() {
        return winning_percentage;
    }

    public String getOfferentryfee() {
        return offerentryfee;
    }

    public int getEntryfee() {
        return entryfee;
    }

    public boolean isIsselected() {
        return isselected;
    }

    public int getConfirmed_challenge() {
        return confirmed_challenge;
    }

    public String getDuotype() {
        return duotype;
    }

    public String getRefercode() {
        return refercode;
    }

    public String getWinnerteam() {
        return winnerteam;
    }

    public String getUser1name() {
        return user1name;
    }

    public String getUser2name() {
        return user2name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getTeam1name() {
        return team1name;
    }

    public String getTeam2name() {
        return team2name;
    }

    public String getPoint1() {
        return point1;
    }

    public String getPoint2() {
        return point2;
    }
}
