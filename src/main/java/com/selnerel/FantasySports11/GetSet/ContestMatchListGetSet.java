/*
 * Plain holder of one match record's values, and the element type of the joined list in
 * MainMatchesGetSet. It has no logic: each getter returns its field as stored and each setter
 * replaces it, so the object is only as complete as whatever filled it. Unset String fields stay
 * null and unset int fields stay 0, so a caller cannot tell a real 0 from a value that was never
 * set.
 */
package com.selnerel.FantasySports11.GetSet;

public class ContestMatchListGetSet {

    /**
     * Kept as a String, not a number, so formatting and any arithmetic are left to whoever reads
     * the value.
     */
    String maximum_winning_amount;
    /**
     * Two int counters on one line; both read 0 until their setters run.
     */
    int totalTeams,totalcontest;
    String total_winning_amount;
    String team1color;
    String team2color;
    /**
     * An int that reads 0 when never set, while the other status fields in this class are Strings.
     */
    int available_status;
    /**
     * This field is a String, while joinedcontest below is an int, so the two cannot be compared
     * without parsing this one first.
     */
    String totaljoinedcontest;
    /**
     * matchkey and name share one declaration; both are null until set.
     */
    String matchkey,name;
    int joinedcontest;
    String short_name,team1display,team2display;
    /**
     * start_date is stored as plain text; no date parsing happens in this class.
     */
    String start_date,status;
    String launch_status,final_status,series_name;
    /**
     * Five String fields on one line, all null until their setters run.
     */
    String team1logo,team2logo,playing11_status,team1fullname,team2fullname;

    /**
     * No-argument constructor that assigns nothing, leaving every field at its Java default.
     */
    public ContestMatchListGetSet() {
    }
    /**
     * Accessors here do no checking, so a null stored through a setter comes back as null from the
     * getter.
     */
    public String getPlaying11_status() {
        return playing11_status;
    }

    public void setPlaying11_status(String playing11_status) {
        this.playing11_status = playing11_status;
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
    public String getMaximum_winning_amount() {
        return maximum_winning_amount;
    }

    /**
     * The setter accepts any text, including null or an empty string, without validation.
     */
    public void setMaximum_winning_amount(String maximum_winning_amount) {
        this.maximum_winning_amount = maximum_winning_amount;
    }




    /**
     * Returns 0 for an object whose setTotalTeams was never called.
     */
    public int getTotalTeams() {
        return totalTeams;
    }

    public void setTotalTeams(int totalTeams) {
        this.totalTeams = totalTeams;
    }

    public int getTotalcontest() {
        return totalcontest;
    }

    public void setTotalcontest(int totalcontest) {
        this.totalcontest = totalcontest;
    }

    public String getTotal_winning_amount() {
        return total_winning_amount;
    }

    public void setTotal_winning_amount(String total_winning_amount) {
        this.total_winning_amount = total_winning_amount;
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

    /**
     * Returns 0 when never set, which a caller cannot tell apart from an explicit 0.
     */
    public int getAvailable_status() {
        return available_status;
    }

    public void setAvailable_status(int available_status) {
        this.available_status = available_status;
    }

    public String getTotaljoinedcontest() {
        return totaljoinedcontest;
    }

    public void setTotaljoinedcontest(String totaljoinedcontest) {
        this.totaljoinedcontest = totaljoinedcontest;
    }

    public String getMatchkey() {
        return matchkey;
    }

    public void setMatchkey(String matchkey) {
        this.matchkey = matchkey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The int counterpart of getTotaljoinedcontest; the two are stored independently and nothing
     * here keeps them in step.
     */
    public int getJoinedcontest() {
        return joinedcontest;
    }

    public void setJoinedcontest(int joinedcontest) {
        this.joinedcontest = joinedcontest;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getTeam1display() {
        return team1display;
    }

    public void setTeam1display(String team1display) {
        this.team1display = team1display;
    }

    public String getTeam2display() {
        return team2display;
    }

    public void setTeam2display(String team2display) {
        this.team2display = team2display;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLaunch_status() {
        return launch_status;
    }

    public void setLaunch_status(String launch_status) {
        this.launch_status = launch_status;
    }

    public String getFinal_status() {
        return final_status;
    }

    public void setFinal_status(String final_status) {
        this.final_status = final_status;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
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
}
