/*
 * Holds one player card. Its details and career figures are strings with getters only, so numbers
 * such as runs or economy stay text, while two booleans carry the picker's state. In
 * ChooseLeagueTeamActivity the same object sits in the squad and in its role tab, so a flag set
 * through either is seen by both.
 */
package com.selnerel.FantasySports11.cardsGame.GetSet;

/**
 * A player card of the card game (cardsteamplayers), with career figures; selected and enabled are set by the card picker.
 */
public class leaguePlayersGetSet {

    String id;
    String name;
    String credit;
    String role;
    String image;
    String matches;
    String wickets;
    String notouts;
    String bestfigures;
    String runs;
    String economy;
    String highscore;
    String strikerate_bowling;
    String strikerate_batting;
    String fourwicket;
    String average;
    String fivewicket;
    String fifty;
    String hundred;
    String catches;
    String fours;
    String stumping;
    String sixes;
    /**
     * selected starts false; ChooseLeagueTeamActivity's Continue collects exactly the squad
     * members whose flag is true, so this flag alone decides which cards join the contest.
     */
    boolean selected;
    /**
     * enabled also starts false, and this class sets no rule between the two flags, so a card can
     * be selected while it is not enabled.
     */
    boolean enabled;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCredit() {
        return credit;
    }

    public String getRole() {
        return role;
    }

    public String getImage() {
        return image;
    }

    public String getMatches() {
        return matches;
    }

    public String getWickets() {
        return wickets;
    }

    public String getNotouts() {
        return notouts;
    }

    public String getBestfigures() {
        return bestfigures;
    }

    public String getRuns() {
        return runs;
    }

    public String getEconomy() {
        return economy;
    }

    public String getHighscore() {
        return highscore;
    }

    public String getStrikerate_bowling() {
        return strikerate_bowling;
    }

    public String getStrikerate_batting() {
        return strikerate_batting;
    }

    public String getFourwicket() {
        return fourwicket;
    }

    public String getAverage() {
        return average;
    }

    public String getFivewicket() {
        return fivewicket;
    }

    public String getFifty() {
        return fifty;
    }

    public String getHundred() {
        return hundred;
    }

    public String getCatches() {
        return catches;
    }

    public String getFours() {
        return fours;
    }

    public String getStumping() {
        return stumping;
    }

    public String getSixes() {
        return sixes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
