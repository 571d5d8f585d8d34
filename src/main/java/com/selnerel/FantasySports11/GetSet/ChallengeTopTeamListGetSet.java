package com.selnerel.FantasySports11.GetSet;

/**
 * One of a joined contest's top teams (the teams of myjoinedleauges), for its live card.
 */
public class ChallengeTopTeamListGetSet {

    String teamname;
    int teamnumber;
    double points;
    int getcurrentrank;

    public String getTeamname() {
        return teamname;
    }

    public int getTeamnumber() {
        return teamnumber;
    }

    public double getPoints() {
        return points;
    }

    public int getGetcurrentrank() {
        return getcurrentrank;
    }
}
