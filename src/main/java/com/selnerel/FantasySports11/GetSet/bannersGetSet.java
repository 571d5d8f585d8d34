/*
 * Holds one item with an image, type and url plus a large set of match fields, and can nest
 * further items of the same class in its match list. Accessors only store and return fields.
 * image, type and url start as empty strings while every other String starts null, so those three
 * give text even on an object built by the no-argument constructor. The match fields reuse names
 * found in MatchListGetSet, but here every one of them is a String.
 */
package com.selnerel.FantasySports11.GetSet;

import java.util.ArrayList;

public class bannersGetSet {

    /**
     * Empty-string defaults mean getImage, getType and getUrl return "" rather than null until a
     * setter replaces them, possibly with null.
     */
    String image = "",type = "",url = "";
    /**
     * Ten String fields with no initializer, each null until set.
     */
    String matchkey,series,name,format,winnerstatus,team1logo,team2logo,matchopenstatus,matchindexing,time_start;
    /**
     * Nine more Strings; match_notification here has no initializer, unlike the empty-string
     * default it has in MatchListGetSet.
     */
    String seriesname,team1name,team2name,team1color,team2color,launch_status,toss_decision,tosswinner_team,match_notification;
    String timedifference;
    /**
     * maximum_winning_amount is a String here, so any numeric display or comparison has to parse
     * it.
     */
    String maximum_winning_amount,team1fullname,team2fullname,playing11_status;

    /**
     * List of this same class, null until setMatch runs; its elements can carry their own match
     * lists, so code walking them checks for null at each level.
     */
    ArrayList<bannersGetSet>match;


    /**
     * Leaves all fields at their initializers: three empty strings, everything else null.
     */
    public bannersGetSet() {
    }

    public String getMatch_notification() {
        return match_notification;
    }

    public void setMatch_notification(String match_notification) {
        this.match_notification = match_notification;
    }

    public String getMaximum_winning_amount() {
        return maximum_winning_amount;
    }

    public void setMaximum_winning_amount(String maximum_winning_amount) {
        this.maximum_winning_amount = maximum_winning_amount;
    }

    public String getTeam1fullname() {
        return team1fullname;
    }

    public void setTeam1fullname(String team1fullname) {
        this.team1fullname = team1fullname;
    }

    public String getTeam2fullname() {
        return team2fullname;
    }

    public void setTeam2fullname(String team2fullname) {
        this.team2fullname = team2fullname;
    }

    public String getPlaying11_status() {
        return playing11_status;
    }

    public void setPlaying11_status(String playing11_status) {
        this.playing11_status = playing11_status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getSeriesname() {
        return seriesname;
    }

    public void setSeriesname(String seriesname) {
        this.seriesname = seriesname;
    }

    public String getTeam1name() {
        return team1name;
    }

    public void setTeam1name(String team1name) {
        this.team1name = team1name;
    }

    public String getTeam2name() {
        return team2name;
    }

    public void setTeam2name(String team2name) {
        this.team2name = team2name;
    }

    public String getTeam1color() {
        return team1color;
    }

    public void setTeam1color(String team1color) {
        this.team1color = team1color;
    }

    public String getTeam2color() {
        return team2color;
    }

    public void setTeam2color(String team2color) {
        this.team2color = team2color;
    }

    public String getMatchkey() {
        return matchkey;
    }

    public void setMatchkey(String matchkey) {
        this.matchkey = matchkey;
    }
    public String getWinnerstatus() {
        return winnerstatus;
    }

    public void setWinnerstatus(String winnerstatus) {
        this.winnerstatus = winnerstatus;
    }

    public String getTeam1logo() {
        return team1logo;
    }

    public void setTeam1logo(String team1logo) {
        this.team1logo = team1logo;
    }

    public String getTeam2logo() {
        return team2logo;
    }

    public void setTeam2logo(String team2logo) {
        this.team2logo = team2logo;
    }

    public String getMatchopenstatus() {
        return matchopenstatus;
    }

    public void setMatchopenstatus(String matchopenstatus) {
        this.matchopenstatus = matchopenstatus;
    }

    public String getMatchindexing() {
        return matchindexing;
    }

    public void setMatchindexing(String matchindexing) {
        this.matchindexing = matchindexing;
    }

    public String getTime_start() {
        return time_start;
    }

    public void setTime_start(String time_start) {
        this.time_start = time_start;
    }

    public String getTimedifference() {
        return timedifference;
    }

    public void setTimedifference(String timedifference) {
        this.timedifference = timedifference;
    }
    public String getLaunch_status() {
        return launch_status;
    }

    public void setLaunch_status(String launch_status) {
        this.launch_status = launch_status;
    }

    public String getTosswinner_team() {
        return tosswinner_team;
    }

    public void setTosswinner_team(String tosswinner_team) {
        this.tosswinner_team = tosswinner_team;
    }

    public String getToss_decision() {
        return toss_decision;
    }

    public void setToss_decision(String toss_decision) {
        this.toss_decision = toss_decision;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object's contents.
     */
    public ArrayList<bannersGetSet> getMatch() {
        return match;
    }

    public void setMatch(ArrayList<bannersGetSet> match) {
        this.match = match;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Gives "" on a fresh object because of the initializer, and null only if null was set.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
