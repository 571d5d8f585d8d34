/*
 * Holds one row of batting figures for a player as eleven Strings, numbers such as runs, six,
 * fours and strike_rate included, so any arithmetic on them needs parsing first. Getters and
 * setters pass references in and out with no checks, and every field is null until set.
 */
package com.selnerel.FantasySports11.GetSet;

public class battingPlayersGetSet {

    /**
     * Declaration order here differs from the order of the accessors below; nothing in the class
     * depends on either order.
     */
    String player_name,innings,batting,bball,runs,six,fours,
            strike_rate,batting_status,playing_status,id;

    /**
     * No-argument constructor that assigns nothing, so all eleven fields start null.
     */
    public battingPlayersGetSet() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlayer_name() {
        return player_name;
    }

    public void setPlayer_name(String player_name) {
        this.player_name = player_name;
    }

    public String getInnings() {
        return innings;
    }

    public void setInnings(String innings) {
        this.innings = innings;
    }

    public String getBatting() {
        return batting;
    }

    public void setBatting(String batting) {
        this.batting = batting;
    }

    public String getRuns() {
        return runs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public String getSix() {
        return six;
    }

    public void setSix(String six) {
        this.six = six;
    }

    public String getFours() {
        return fours;
    }

    public void setFours(String fours) {
        this.fours = fours;
    }

    public String getBball() {
        return bball;
    }

    public void setBball(String bball) {
        this.bball = bball;
    }

    /**
     * strike_rate is returned as stored text; no rate is worked out from runs and bball here.
     */
    public String getStrike_rate() {
        return strike_rate;
    }

    public void setStrike_rate(String strike_rate) {
        this.strike_rate = strike_rate;
    }

    public String getBatting_status() {
        return batting_status;
    }

    public void setBatting_status(String batting_status) {
        this.batting_status = batting_status;
    }

    public String getPlaying_status() {
        return playing_status;
    }

    public void setPlaying_status(String playing_status) {
        this.playing_status = playing_status;
    }

}
