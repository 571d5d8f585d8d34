/*
 * Holds one entry with an id, two int flags (claimstatus and claimbtn) and six String values, and
 * can nest a list of further entries of the same type in data, so one object can serve as a
 * container and its children as rows. Accessors store and return values unchanged, and none of the
 * numeric-looking Strings are parsed here.
 */
package com.selnerel.FantasySports11.GetSet;

import java.util.ArrayList;

public class LevelProgressGetSet {

    int id;
    /**
     * claimstatus and claimbtn are ints that read 0 when never set.
     */
    int claimstatus;
    int claimbtn;
    /**
     * rank, reward, targetamt, teammin and teammax are all kept as text, so range or amount checks
     * need parsing first.
     */
    String rank;
    String reward;
    String targetamt;
    String teammin;
    String teammax;
    String type;
    /**
     * Self-typed list, null until setData runs, so code walking nested entries needs a null check
     * at each depth.
     */
    ArrayList<LevelProgressGetSet>data;

    public LevelProgressGetSet() {
    }

    public ArrayList<LevelProgressGetSet> getData() {
        return data;
    }

    public void setData(ArrayList<LevelProgressGetSet> data) {
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClaimstatus() {
        return claimstatus;
    }

    public void setClaimstatus(int claimstatus) {
        this.claimstatus = claimstatus;
    }

    public int getClaimbtn() {
        return claimbtn;
    }

    public void setClaimbtn(int claimbtn) {
        this.claimbtn = claimbtn;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getTargetamt() {
        return targetamt;
    }

    public void setTargetamt(String targetamt) {
        this.targetamt = targetamt;
    }

    public String getTeammin() {
        return teammin;
    }

    public void setTeammin(String teammin) {
        this.teammin = teammin;
    }

    public String getTeammax() {
        return teammax;
    }

    public void setTeammax(String teammax) {
        this.teammax = teammax;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
