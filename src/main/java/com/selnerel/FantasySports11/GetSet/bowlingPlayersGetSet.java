/*
 * Holds one bowler's figures as plain strings. Setters store each value unchanged and getters
 * return it, with no parsing, validation or link between fields. A value such as economy_rate
 * therefore stays whatever text was set, even if it disagrees with runs and balls.
 */
package com.selnerel.FantasySports11.GetSet;

public class bowlingPlayersGetSet {
	/**
	 * Every field starts as null and is package-private, so code in this package can bypass the
	 * accessors. Callers must parse any numeric-looking value themselves.
	 */
	String id,player_name,innings,wicket,overs,runs,maiden_over,balls,economy_rate,rpb,balldots,extra;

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

	public String getWicket() {
		return wicket;
	}

	public void setWicket(String wicket) {
		this.wicket = wicket;
	}

	public String getOvers() {
		return overs;
	}

	public void setOvers(String overs) {
		this.overs = overs;
	}

	public String getRuns() {
		return runs;
	}

	public void setRuns(String runs) {
		this.runs = runs;
	}

	public String getMaiden_over() {
		return maiden_over;
	}

	public void setMaiden_over(String maiden_over) {
		this.maiden_over = maiden_over;
	}

	public String getBalls() {
		return balls;
	}

	public void setBalls(String balls) {
		this.balls = balls;
	}

	public String getEconomy_rate() {
		return economy_rate;
	}

	public void setEconomy_rate(String economy_rate) {
		this.economy_rate = economy_rate;
	}

	public String getRpb() {
		return rpb;
	}

	public void setRpb(String rpb) {
		this.rpb = rpb;
	}

	public String getBalldots() {
		return balldots;
	}

	public void setBalldots(String balldots) {
		this.balldots = balldots;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
