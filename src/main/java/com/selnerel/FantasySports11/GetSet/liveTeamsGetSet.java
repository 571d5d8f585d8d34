/*
 * Carries one team's row for a live view: identity, points, rank and winnings as strings, plus a
 * show flag. Each setter overwrites one field and each getter returns it, with no checks, so
 * callers decide the format and whether null is allowed.
 */
package com.selnerel.FantasySports11.GetSet;

public class liveTeamsGetSet {
	/**
	 * Defaults to false until setIs_show is called. Its getter uses the is prefix because the
	 * field is a primitive boolean.
	 */
	boolean is_show;
	/**
	 * All string fields start as null, and points, rank and amounts are kept as text. Sorting or
	 * summing them needs a parse by the caller, and a non-numeric value fails there rather than
	 * here.
	 */
	String  teamname,teamid,teamnumber,image,points,player_type,getcurrentrank,arrowname,userjoinid,userid,userno,winingamount;

	public String getTeamname() {
		return teamname;
	}

	public void setTeamname(String teamname) {
		this.teamname = teamname;
	}

	public String getTeamid() {
		return teamid;
	}

	public void setTeamid(String teamid) {
		this.teamid = teamid;
	}

	public String getTeamnumber() {
		return teamnumber;
	}

	public void setTeamnumber(String teamnumber) {
		this.teamnumber = teamnumber;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getPlayer_type() {
		return player_type;
	}

	public void setPlayer_type(String player_type) {
		this.player_type = player_type;
	}

	public String getGetcurrentrank() {
		return getcurrentrank;
	}

	public void setGetcurrentrank(String getcurrentrank) {
		this.getcurrentrank = getcurrentrank;
	}

	public String getArrowname() {
		return arrowname;
	}

	public void setArrowname(String arrowname) {
		this.arrowname = arrowname;
	}

	public String getUserjoinid() {
		return userjoinid;
	}

	public void setUserjoinid(String userjoinid) {
		this.userjoinid = userjoinid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public boolean isIs_show() {
		return is_show;
	}

	public void setIs_show(boolean is_show) {
		this.is_show = is_show;
	}

	public String getUserno() {
		return userno;
	}

	public void setUserno(String userno) {
		this.userno = userno;
	}

	public String getWiningamount() {
		return winingamount;
	}

	public void setWiningamount(String winingamount) {
		this.winingamount = winingamount;
	}
}
