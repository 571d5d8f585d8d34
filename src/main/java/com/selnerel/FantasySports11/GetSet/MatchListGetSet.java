/*
 * Plain holder for one match's values, used as the element type of the upcoming and second_inning
 * lists in MainMatchesGetSet. Getters and setters read and write fields directly with no
 * validation. Several fields have non-default starting values (isSelected true, believer_status 1,
 * match_notification empty, setReminder "0", giveAway "1"), so a freshly built object is not
 * blank; the other Strings start null and the other ints 0.
 */
package com.selnerel.FantasySports11.GetSet;

public class MatchListGetSet {

    /**
     * Starts true, so a new entry counts as selected until setSelected(false) is called.
     */
    boolean isSelected = true;
    int id;
    String timedifference;
    String name;
    String format;
    String seriesname;
    String team1name;
    /**
     * team2name, team1fullname and team2fullname share one declaration; all are Strings, null
     * until set.
     */
    String team2name,team1fullname,team2fullname;
    String team1color;
    String team2color;
    /**
     * Fourteen String fields declared together; none has an initializer, so each is null until its
     * setter runs.
     */
    String matchkey,team1logo,team2logo,
            matchopenstatus,matchindexing,time_start,
            winnerstatus,series,type,maximum_winning_amount,
            launch_status,playing11_status,tosswinner_team,toss_decision;
    /**
     * Four int counters that read 0 until set; total_joined is an int here, whereas
     * ContestMatchListGetSet keeps a joined total as a String.
     */
    int joinedcontest,max_users,totalTeams, total_joined;
    /**
     * believer_status starts at 1 rather than 0, so an object never given a value reads 1;
     * totalcontest on the same line starts at 0.
     */
    int believer_status = 1,totalcontest;

    /**
     * Empty string, not null, so string methods can be called on it without a null check, as long
     * as nothing stores null through the setter.
     */
    String match_notification = "";

    /**
     * The field itself is named setReminder, which is why its accessors are getSetReminder and
     * setSetReminder; it starts as "0".
     */
    String setReminder = "0";
    /**
     * Starts as "1"; like setReminder it is a String flag, so comparisons must be made against the
     * text, not a number.
     */
    String giveAway = "1";

    public String getSetReminder() {
        return setReminder;
    }

    public void setSetReminder(String setReminder) {
        this.setReminder = setReminder;
    }

    public String getGiveAway() {
        return giveAway;
    }

    public void setGiveAway(String giveAway) {
        this.giveAway = giveAway;
    }

    public String getMatch_notification() {
        return match_notification;
    }

    /**
     * Stores whatever is passed, so passing null here undoes the empty-string default above.
     */
    public void setMatch_notification(String match_notification) {
        this.match_notification = match_notification;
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

    public String getMaximum_winning_amount() {
        return maximum_winning_amount;
    }

    public void setMaximum_winning_amount(String maximum_winning_amount) {
        this.maximum_winning_amount = maximum_winning_amount;
    }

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
    /**
     * Boolean getter named after the field in the isX form; setSelected writes the same field.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getPlaying11_status() {
        return playing11_status;
    }

    public void setPlaying11_status(String playing11_status) {
        this.playing11_status = playing11_status;
    }

    /**
     * No-argument constructor that does nothing, so the field initializers above supply every
     * starting value.
     */
    public MatchListGetSet() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTimedifference() {
        return timedifference;
    }

    public void setTimedifference(String timedifference) {
        this.timedifference = timedifference;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getWinnerstatus() {
        return winnerstatus;
    }

    public void setWinnerstatus(String winnerstatus) {
        this.winnerstatus = winnerstatus;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getLaunch_status() {
        return launch_status;
    }

    public void setLaunch_status(String launch_status) {
        this.launch_status = launch_status;
    }

    /**
     * Returns 0 until set, and nothing here ties it to totalcontest or total_joined.
     */
    public int getJoinedcontest() {
        return joinedcontest;
    }

    public void setJoinedcontest(int joinedcontest) {
        this.joinedcontest = joinedcontest;
    }

    public int getMax_users() {
        return max_users;
    }

    public void setMax_users(int max_users) {
        this.max_users = max_users;
    }

    public int getTotal_joined() {
        return total_joined;
    }

    public void setTotal_joined(int total_joined) {
        this.total_joined = total_joined;
    }

    /**
     * Returns 1 for an object whose setter was never called, because of the field initializer.
     */
    public int getBeliever_status() {
        return believer_status;
    }

    /**
     * Any int is accepted, so values other than the starting 1 can be stored without checks.
     */
    public void setBeliever_status(int believer_status) {
        this.believer_status = believer_status;
    }
}
