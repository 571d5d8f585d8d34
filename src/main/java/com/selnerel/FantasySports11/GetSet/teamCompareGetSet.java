/*
 * Groups the result of comparing two teams into four lists. Captain, Vicecaptain and unique hold
 * CaptainGetSet rows that pair a side-1 player with a side-2 player, while Common holds
 * single-sided CommonGetSet rows. The outer getters return the stored list itself, so adding to or
 * removing from it changes this object. Both row types are non-static inner classes, so each row
 * must be created through an outer instance, e.g. compare.new CaptainGetSet().
 */
package com.selnerel.FantasySports11.GetSet;

import java.util.ArrayList;

public class teamCompareGetSet{
	/**
	 * All four lists are null until their setter runs, so callers must set them or null-check
	 * before iterating.
	 */
	ArrayList<CaptainGetSet> Captain;
	ArrayList<CaptainGetSet> Vicecaptain;
	ArrayList<CaptainGetSet> unique;
	ArrayList<CommonGetSet> Common;

	public ArrayList<CaptainGetSet> getCaptain() {
		return Captain;
	}

	/**
	 * Stores the caller's list reference without copying, so later changes to that list show up
	 * here.
	 */
	public void setCaptain(ArrayList<CaptainGetSet> captain) {
		Captain = captain;
	}

	public ArrayList<CaptainGetSet> getVicecaptain() {
		return Vicecaptain;
	}

	public void setVicecaptain(ArrayList<CaptainGetSet> vicecaptain) {
		Vicecaptain = vicecaptain;
	}

	public ArrayList<CaptainGetSet> getUnique() {
		return unique;
	}

	public void setUnique(ArrayList<CaptainGetSet> unique) {
		this.unique = unique;
	}

	public ArrayList<CommonGetSet> getCommon() {
		return Common;
	}

	public void setCommon(ArrayList<CommonGetSet> common) {
		Common = common;
	}

	/**
	 * One row compares slot 1 with slot 2. Each suffix-1 field has a suffix-2 twin, and setting
	 * one side never touches the other. Points start at 0.0 and strings at null.
	 */
	public class CaptainGetSet{
		/**
		 * Points are doubles here, unlike the string points in the other holders, so they can be
		 * compared or summed without parsing. For example, 12.5 and 8.0 differ by 4.5 directly.
		 */
		double points_1,points_2;
		String playerid_1,player_1,team_1,role_1,userid_1,player_image_1,playerid_2,player_2,team_2,role_2,userid_2,player_image_2;

		public String getPlayerid_2() {
			return playerid_2;
		}

		public void setPlayerid_2(String playerid_2) {
			this.playerid_2 = playerid_2;
		}

		public String getPlayer_2() {
			return player_2;
		}

		public void setPlayer_2(String player_2) {
			this.player_2 = player_2;
		}

		public String getTeam_2() {
			return team_2;
		}

		public void setTeam_2(String team_2) {
			this.team_2 = team_2;
		}

		public String getRole_2() {
			return role_2;
		}

		public void setRole_2(String role_2) {
			this.role_2 = role_2;
		}

		public String getUserid_2() {
			return userid_2;
		}

		public void setUserid_2(String userid_2) {
			this.userid_2 = userid_2;
		}

		public String getPlayer_image_2() {
			return player_image_2;
		}

		public void setPlayer_image_2(String player_image_2) {
			this.player_image_2 = player_image_2;
		}

		public String getPlayerid_1() {
			return playerid_1;
		}

		public void setPlayerid_1(String playerid_1) {
			this.playerid_1 = playerid_1;
		}

		public String getPlayer_1() {
			return player_1;
		}

		public void setPlayer_1(String player_1) {
			this.player_1 = player_1;
		}

		public String getTeam_1() {
			return team_1;
		}

		public void setTeam_1(String team_1) {
			this.team_1 = team_1;
		}

		public String getRole_1() {
			return role_1;
		}

		public void setRole_1(String role_1) {
			this.role_1 = role_1;
		}

		public String getUserid_1() {
			return userid_1;
		}

		public void setUserid_1(String userid_1) {
			this.userid_1 = userid_1;
		}

		public String getPlayer_image_1() {
			return player_image_1;
		}

		public void setPlayer_image_1(String player_image_1) {
			this.player_image_1 = player_image_1;
		}

		public double getPoints_2() {
			return points_2;
		}

		public void setPoints_2(double points_2) {
			this.points_2 = points_2;
		}

		public double getPoints_1() {
			return points_1;
		}

		public void setPoints_1(double points_1) {
			this.points_1 = points_1;
		}
	}

	/**
	 * A single-player row with no side suffix. points defaults to 0.0 and every string to null
	 * until set.
	 */
	public class CommonGetSet{
		double points;
		String playerid,player,team,role,player_image;

		public String getPlayerid() {
			return playerid;
		}

		public void setPlayerid(String playerid) {
			this.playerid = playerid;
		}

		public String getPlayer() {
			return player;
		}

		public void setPlayer(String player) {
			this.player = player;
		}

		public String getTeam() {
			return team;
		}

		public void setTeam(String team) {
			this.team = team;
		}

		public String getRole() {
			return role;
		}

		public void setRole(String role) {
			this.role = role;
		}

		public String getPlayer_image() {
			return player_image;
		}

		public void setPlayer_image(String player_image) {
			this.player_image = player_image;
		}

		public double getPoints() {
			return points;
		}

		public void setPoints(double points) {
			this.points = points;
		}
	}
}
