/*
 * A team's player as read-only data, shared by several responses. Fields a given response lacks
 * stay null, and selected stays false. captain and vicecaptain are text flags, so a check compares
 * strings and must allow for null.
 */
package com.selnerel.FantasySports11.GetSet;

/**
 * A player of a team (viewteam, dreamteam, getduoallplayers, a team's player list).
 */
public class SelectedPlayersGetSet {

    String id;
    String name;
    String player_name;
    String captain;
    String vicecaptain;
    String image;
    String playingstatus;
    String role;
    String team;
    String teamcolor;
    String credit;
    String points;
    /**
     * Has a getter but no setter, so only the converted response can set it.
     */
    boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlayer_name() {
        return player_name;
    }

    public String getCaptain() {
        return captain;
    }

    public String getVicecaptain() {
        return vicecaptain;
    }

    public String getImage() {
        return image;
    }

    public String getPlayingstatus() {
        return playingstatus;
    }

    public String getRole() {
        return role;
    }

    public String getTeam() {
        return team;
    }

    public String getTeamcolor() {
        return teamcolor;
    }

    public String getCredit() {
        return credit;
    }

    public String getPoints() {
        return points;
    }

    public boolean isSelected() {
        return selected;
    }
}
