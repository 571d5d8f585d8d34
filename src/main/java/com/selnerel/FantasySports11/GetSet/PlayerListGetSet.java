/*
 * One match player as data. The response fills the text fields, and the two flags are the only
 * state the app changes, through their setters. Every figure, points and credit included, is a
 * String, so sums or comparisons need parsing first.
 */
package com.selnerel.FantasySports11.GetSet;

/**
 * A player of the match (getallplayers); selected and enabled are set by the team builder.
 */
public class PlayerListGetSet {

    String id;
    String name;
    String points;
    String credit;
    String teamname;
    String player_selection_percentage;
    String playingstatus;
    String image;
    String team;
    String role;
    /**
     * Both flags start false unless the response carries them. A fresh list therefore has nothing
     * picked and every player disabled until the team builder sets them.
     */
    boolean selected;
    boolean enabled;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPoints() {
        return points;
    }

    public String getCredit() {
        return credit;
    }

    public String getTeamname() {
        return teamname;
    }

    public String getPlayer_selection_percentage() {
        return player_selection_percentage;
    }

    public String getPlayingstatus() {
        return playingstatus;
    }

    public String getImage() {
        return image;
    }

    public String getTeam() {
        return team;
    }

    public String getRole() {
        return role;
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
