/*
 * One leaderboard row as read-only data: there are no setters, so the fields are read only through
 * the getters. When converted with Gson, which ApiClient registers, fields are filled by name, so
 * renaming one stops its key being read. Points is a double, while winingamount and winning_zone
 * stay as text.
 */
package com.selnerel.FantasySports11.GetSet;

/**
 * A team on a contest's live leaderboard (getliveduoleaderboard).
 */
public class JoinTeamGetSet {

    int teamid;
    int userid;
    String teamname;
    String name;
    String image;
    int teamnumber;
    int getcurrentrank;
    double points;
    String arrowname;
    String winingamount;
    String winning_zone;

    public int getTeamid() {
        return teamid;
    }

    public int getUserid() {
        return userid;
    }

    public String getTeamname() {
        return teamname;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getTeamnumber() {
        return teamnumber;
    }

    public int getGetcurrentrank() {
        return getcurrentrank;
    }

    public double getPoints() {
        return points;
    }

    public String getArrowname() {
        return arrowname;
    }

    public String getWiningamount() {
        return winingamount;
    }

    public String getWinning_zone() {
        return winning_zone;
    }
}
