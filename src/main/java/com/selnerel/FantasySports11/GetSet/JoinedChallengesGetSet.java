/*
 * One joined contest as read-only data: the contest's terms, its price card, the user's rank,
 * points and team, and its top teams. Converted with the Gson that ApiClient registers, each field
 * is filled from the response key of the same name. teams has the element type that
 * ChallengesTopTeamsListAdapter binds.
 */
package com.selnerel.FantasySports11.GetSet;

import java.util.ArrayList;

/**
 * A contest the user joined (myjoinedleauges), with the user's standing in it.
 */
public class JoinedChallengesGetSet {

    int challenge_id;
    /**
     * An int here, while GlobalVariables keeps a String field named multi_entry.
     */
    int multi_entry;
    int team_limit;
    int is_bonus;
    int bonus_percentage;
    double win_amount;
    String contest_type;
    String pricecard_type;
    int confirmed;
    int totalwinners;
    /**
     * price_card and teams stay null when the response omits them; ChallengesTopTeamsListAdapter
     * counts a null list as zero rows.
     */
    ArrayList<priceCardGetSet> price_card;
    int maximum_user;
    int joinedusers;
    /**
     * Money figures differ in type: win_amount is a double, entryfee an int, and totalwinning a
     * String.
     */
    double winning_percentage;
    int entryfee;
    String refercode;
    String duotype;
    String totalwinning;
    int userrank;
    /**
     * userpoints is text, unlike the double points of each top team.
     */
    String userpoints;
    int userteamnumber;
    ArrayList<ChallengeTopTeamListGetSet> teams;

    public int getChallenge_id() {
        return challenge_id;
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

    public double getWin_amount() {
        return win_amount;
    }

    public String getContest_type() {
        return contest_type;
    }

    public String getPricecard_type() {
        return pricecard_type;
    }

    public int getConfirmed() {
        return confirmed;
    }

    public int getTotalwinners() {
        return totalwinners;
    }

    public ArrayList<priceCardGetSet> getPrice_card() {
        return price_card;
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

    public int getEntryfee() {
        return entryfee;
    }

    public String getRefercode() {
        return refercode;
    }

    public String getDuotype() {
        return duotype;
    }

    public String getTotalwinning() {
        return totalwinning;
    }

    public int getUserrank() {
        return userrank;
    }

    public String getUserpoints() {
        return userpoints;
    }

    public int getUserteamnumber() {
        return userteamnumber;
    }

    public ArrayList<ChallengeTopTeamListGetSet> getTeams() {
        return teams;
    }
}
