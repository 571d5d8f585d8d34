/*
 * Holds one result record as plain strings: two player names, a value for each under the named
 * field, the winner, a challenge id and two user ids. Each getter returns its field as is and each
 * setter replaces it without checks, so any field never set reads as null.
 */
package com.selnerel.FantasySports11.cardsGame.GetSet;

public class cardResultDataGetSet {

    /**
     * These fields have no access modifier, so classes in the same package can read or write them
     * directly, bypassing the setters.
     */
    String player_name1,player_name2,fieldvalue1,fieldvalue2,wonuser,challengeid,field;

    /**
     * The numbers in userid1 and userid2 line up with those in player_name1 and fieldvalue1.
     */
    String userid1,userid2;

    public String getChallengeid() {
        return challengeid;
    }

    public void setChallengeid(String challengeid) {
        this.challengeid = challengeid;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getPlayer_name1() {
        return player_name1;
    }

    public void setPlayer_name1(String player_name1) {
        this.player_name1 = player_name1;
    }

    public String getPlayer_name2() {
        return player_name2;
    }

    public void setPlayer_name2(String player_name2) {
        this.player_name2 = player_name2;
    }

    public String getFieldvalue1() {
        return fieldvalue1;
    }

    public void setFieldvalue1(String fieldvalue1) {
        this.fieldvalue1 = fieldvalue1;
    }

    public String getFieldvalue2() {
        return fieldvalue2;
    }

    public void setFieldvalue2(String fieldvalue2) {
        this.fieldvalue2 = fieldvalue2;
    }

    public String getWonuser() {
        return wonuser;
    }

    public void setWonuser(String wonuser) {
        this.wonuser = wonuser;
    }

    public String getUserid1() {
        return userid1;
    }

    public void setUserid1(String userid1) {
        this.userid1 = userid1;
    }

    public String getUserid2() {
        return userid2;
    }

    public void setUserid2(String userid2) {
        this.userid2 = userid2;
    }
}
