/*
 * Holds one innings scorecard for a team: totals and match details as strings, plus two lists of
 * per-player batting and bowling rows. Setters store values and list references unchanged, and
 * getters hand them back. Nothing here checks that the per-player rows add up to totalruns or that
 * totalextras equals its parts.
 */
package com.selnerel.FantasySports11.GetSet;

import java.util.ArrayList;

public class teamScoresGetSet {
	/**
	 * All totals are text and null until set. For example, totalovers keeps whatever string was
	 * given, so any conversion to balls or numbers happens in callers.
	 */
	String totalruns,totalwickets,totalovers,teamname,totalfours,totalsixes,totalextras,
			totalwide,totalnoball,totallegbye,totalbye,totalpenalty,matchformat,inning;

	/**
	 * Both lists start as null and are shared by reference. A list returned by a getter is the
	 * stored one, so editing it edits this scorecard.
	 */
	ArrayList<battingPlayersGetSet> batting_players;
	ArrayList<bowlingPlayersGetSet> bowling_players;

	public String getTotalruns() {
		return totalruns;
	}

	public void setTotalruns(String totalruns) {
		this.totalruns = totalruns;
	}

	public String getTotalwickets() {
		return totalwickets;
	}

	public void setTotalwickets(String totalwickets) {
		this.totalwickets = totalwickets;
	}

	public String getTotalovers() {
		return totalovers;
	}

	public void setTotalovers(String totalovers) {
		this.totalovers = totalovers;
	}

	public String getTeamname() {
		return teamname;
	}

	public void setTeamname(String teamname) {
		this.teamname = teamname;
	}

	public String getTotalfours() {
		return totalfours;
	}

	public void setTotalfours(String totalfours) {
		this.totalfours = totalfours;
	}

	public String getTotalsixes() {
		return totalsixes;
	}

	public void setTotalsixes(String totalsixes) {
		this.totalsixes = totalsixes;
	}

	public String getTotalextras() {
		return totalextras;
	}

	public void setTotalextras(String totalextras) {
		this.totalextras = totalextras;
	}

	public String getTotalwide() {
		return totalwide;
	}

	public void setTotalwide(String totalwide) {
		this.totalwide = totalwide;
	}

	public String getTotalnoball() {
		return totalnoball;
	}

	public void setTotalnoball(String totalnoball) {
		this.totalnoball = totalnoball;
	}

	public String getTotallegbye() {
		return totallegbye;
	}

	public void setTotallegbye(String totallegbye) {
		this.totallegbye = totallegbye;
	}

	public String getTotalbye() {
		return totalbye;
	}

	public void setTotalbye(String totalbye) {
		this.totalbye = totalbye;
	}

	public String getTotalpenalty() {
		return totalpenalty;
	}

	public void setTotalpenalty(String totalpenalty) {
		this.totalpenalty = totalpenalty;
	}

	public String getInning() {
		return inning;
	}

	public void setInning(String inning) {
		this.inning = inning;
	}

	public String getMatchformat() {
		return matchformat;
	}

	public void setMatchformat(String matchformat) {
		this.matchformat = matchformat;
	}

	public ArrayList<battingPlayersGetSet> getBatting_players() {
		return batting_players;
	}

	public void setBatting_players(ArrayList<battingPlayersGetSet> batting_players) {
		this.batting_players = batting_players;
	}

	public ArrayList<bowlingPlayersGetSet> getBowling_players() {
		return bowling_players;
	}

	/**
	 * Replaces the bowling rows wholesale. Passing null clears them, and later getters then return
	 * null.
	 */
	public void setBowling_players(ArrayList<bowlingPlayersGetSet> bowling_players) {
		this.bowling_players = bowling_players;
	}
}
