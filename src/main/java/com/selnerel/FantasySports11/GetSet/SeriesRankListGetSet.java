/*
 * Holds one rank row of five values: seriesname and points as Strings, and rank, userid and
 * seriesid as ints. Getters and setters pass values straight through; the ints read 0 and the
 * Strings null until set.
 */
package com.selnerel.FantasySports11.GetSet;

public class SeriesRankListGetSet {

    /**
     * points is a String while rank beside it is an int, so ordering by points needs parsing
     * first.
     */
    String seriesname,points;
    int rank,userid,seriesid;

    public SeriesRankListGetSet() {
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getSeriesname() {
        return seriesname;
    }

    public void setSeriesname(String seriesname) {
        this.seriesname = seriesname;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(int seriesid) {
        this.seriesid = seriesid;
    }
}
