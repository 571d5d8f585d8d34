/*
 * Stores one player's scoring breakdown for a match: an int id plus a long list of string counts,
 * points and flags such as captain and vicecaptain. Each accessor pair reads or overwrites a
 * single field. Nothing here totals, parses or cross-checks the fields, so total is only what a
 * caller set, not a sum of the others.
 */
package com.selnerel.FantasySports11.GetSet;

public class playerMatchStatsGetSet {
	/**
	 * Primitive int, so an unset id reads as 0 rather than null, and a caller cannot tell a
	 * missing id from a real 0.
	 */
	int playerid;
	/**
	 * Every string field is null until set and is kept exactly as given. runouts and runout are
	 * two separate fields, so setting one leaves the other unchanged.
	 */
	String credit,playerimage,player_name,startingpoints,runs,fours,sixs,strike_rate,century,
			halfcentury,wickets,economy_rate,runouts,stumping,maidens,thrower,hitter,bonus,
			negative,total,selectper,catch_points,vicecaptain,captain,lbw_bowled,thirtypoints,runout;

	public String getPlayer_name() {
		return player_name;
	}

	public void setPlayer_name(String player_name) {
		this.player_name = player_name;
	}

	/**
	 * captain and vicecaptain are independent strings, and nothing here stops both from holding
	 * the same value. Any one-role rule must be kept by callers.
	 */
	public String getCaptain() {
		return captain;
	}

	public void setCaptain(String captain) {
		this.captain = captain;
	}

	public String getVicecaptain() {
		return vicecaptain;
	}

	public void setVicecaptain(String vicecaptain) {
		this.vicecaptain = vicecaptain;
	}

	public String getPlayerimage() {
		return playerimage;
	}

	public void setPlayerimage(String playerimage) {
		this.playerimage = playerimage;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	/**
	 * Returns the primitive id, so unlike the other getters it never returns null.
	 */
	public int getPlayerid() {
		return playerid;
	}

	public void setPlayerid(int playerid) {
		this.playerid = playerid;
	}

	public String getStartingpoints() {
		return startingpoints;
	}

	public void setStartingpoints(String startingpoints) {
		this.startingpoints = startingpoints;
	}

	public String getRuns() {
		return runs;
	}

	public void setRuns(String runs) {
		this.runs = runs;
	}

	public String getFours() {
		return fours;
	}

	public void setFours(String fours) {
		this.fours = fours;
	}

	public String getSixs() {
		return sixs;
	}

	public void setSixs(String sixs) {
		this.sixs = sixs;
	}

	public String getStrike_rate() {
		return strike_rate;
	}

	public void setStrike_rate(String strike_rate) {
		this.strike_rate = strike_rate;
	}

	public String getCentury() {
		return century;
	}

	public void setCentury(String century) {
		this.century = century;
	}

	public String getHalfcentury() {
		return halfcentury;
	}

	public void setHalfcentury(String halfcentury) {
		this.halfcentury = halfcentury;
	}

	public String getWickets() {
		return wickets;
	}

	public void setWickets(String wickets) {
		this.wickets = wickets;
	}

	public String getMaidens() {
		return maidens;
	}

	public void setMaidens(String maidens) {
		this.maidens = maidens;
	}

	public String getEconomy_rate() {
		return economy_rate;
	}

	public void setEconomy_rate(String economy_rate) {
		this.economy_rate = economy_rate;
	}

	public String getRunouts() {
		return runouts;
	}

	public void setRunouts(String runouts) {
		this.runouts = runouts;
	}

	public String getStumping() {
		return stumping;
	}

	public void setStumping(String stumping) {
		this.stumping = stumping;
	}

	public String getThrower() {
		return thrower;
	}

	public void setThrower(String thrower) {
		this.thrower = thrower;
	}

	public String getHitter() {
		return hitter;
	}

	public void setHitter(String hitter) {
		this.hitter = hitter;
	}

	public String getBonus() {
		return bonus;
	}

	public void setBonus(String bonus) {
		this.bonus = bonus;
	}

	public String getNegative() {
		return negative;
	}

	public void setNegative(String negative) {
		this.negative = negative;
	}

	/**
	 * Returns the stored total as set. It is not recomputed from runs, wickets, bonus or negative
	 * when those change.
	 */
	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	/**
	 * Returns selectper as the raw text that was stored; no numeric conversion happens here.
	 */
	public String getSelectper() {
		return selectper;
	}

	public void setSelectper(String selectper) {
		this.selectper = selectper;
	}

	public String getCatch_points() {
		return catch_points;
	}

	public void setCatch_points(String catch_points) {
		this.catch_points = catch_points;
	}

	public String getThirtypoints() {
		return thirtypoints;
	}

	public void setThirtypoints(String thirtypoints) {
		this.thirtypoints = thirtypoints;
	}

	public String getRunout() {
		return runout;
	}

	public void setRunout(String runout) {
		this.runout = runout;
	}

	public String getLbw_bowled() {
		return lbw_bowled;
	}

	public void setLbw_bowled(String lbw_bowled) {
		this.lbw_bowled = lbw_bowled;
	}
}
