package com.selnerel.FantasySports11.GetSet;

import java.util.ArrayList;

/**
 * One of the user's teams for a match (getMyTeams); selected: already used in the contest asked about.
 */
public class MyTeamsGetSet {

    int teamid;
    int teamnumber;
    String player_type;
    ArrayList<SelectedPlayersGetSet> player;
    boolean selected;

    public int getTeamid() {
        return teamid;
    }

    public int getTeamnumber() {
        return teamnumber;
    }

    public String getPlayer_type() {
        return player_type;
    }

    public ArrayList<SelectedPlayersGetSet> getPlayer() {
        return player;
    }

    public boolean isSelected() {
        return selected;
    }
}
