/*
 * Holds four String values for one user entry (userid, teamname, commission and gameplayedamount)
 * and makes them Parcelable so lists of them can travel inside AffiliateLevelIncomeGetSet. All
 * four are kept as text, so any numeric use of commission or gameplayedamount needs parsing by the
 * caller.
 */
package com.selnerel.FantasySports11.GetSet;

import android.os.Parcel;
import android.os.Parcelable;

public class AffiliateLevelUsersGetSet  implements Parcelable{

    String userid;
    String teamname;
    String commission;
    String gameplayedamount;

    protected AffiliateLevelUsersGetSet(Parcel parcel) {
        // Read order mirrors writeToParcel: userid, teamname, commission, gameplayedamount. The
        // strings carry no tags in the Parcel, so reordering either side shifts every value into
        // the wrong field.
        userid  = parcel.readString();
        teamname = parcel.readString();
        commission = parcel.readString();
        gameplayedamount = parcel.readString();
    }


    /**
     * Reached from AffiliateLevelIncomeGetSet through createTypedArrayList, which calls
     * createFromParcel once for each list element.
     */
    public static final Creator<AffiliateLevelUsersGetSet> CREATOR = new Creator<AffiliateLevelUsersGetSet>() {
        @Override
        public AffiliateLevelUsersGetSet createFromParcel(Parcel in) {
            return new AffiliateLevelUsersGetSet(in);
        }

        @Override
        public AffiliateLevelUsersGetSet[] newArray(int size) {
            return new AffiliateLevelUsersGetSet[size];
        }
    };

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTeamname() {
        return teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getGameplayedamount() {
        return gameplayedamount;
    }

    public void setGameplayedamount(String gameplayedamount) {
        this.gameplayedamount = gameplayedamount;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // Null strings survive the round trip: writeString(null) is read back as null by
        // readString.
        parcel.writeString(userid);
        parcel.writeString(teamname);
        parcel.writeString(commission);
        parcel.writeString(gameplayedamount);
    }
}
