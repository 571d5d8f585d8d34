/*
 * Groups three match lists into one result: upcoming and second_inning hold MatchListGetSet
 * entries, while joined holds ContestMatchListGetSet entries. Each list is null until its setter
 * runs, and each getter hands back the stored list object itself, so changes made through it alter
 * this object.
 */
package com.selnerel.FantasySports11.GetSet;

import java.util.ArrayList;

public class MainMatchesGetSet {

    ArrayList<MatchListGetSet> upcoming;
    ArrayList<ContestMatchListGetSet>joined;
    ArrayList<MatchListGetSet> second_inning;

    public  MainMatchesGetSet(){

    }

    public ArrayList<MatchListGetSet> getUpcoming() {
        return upcoming;
    }

    public void setUpcoming(ArrayList<MatchListGetSet> upcoming) {
        this.upcoming = upcoming;
    }

    public ArrayList<ContestMatchListGetSet> getJoined() {
        return joined;
    }

    public void setJoined(ArrayList<ContestMatchListGetSet> joined) {
        this.joined = joined;
    }

    public ArrayList<MatchListGetSet> getSecond_inning() {
        return second_inning;
    }

    public void setSecond_inning(ArrayList<MatchListGetSet> second_inning) {
        this.second_inning = second_inning;
    }
}
