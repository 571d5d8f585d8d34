/*
 * Holds a total, a level number and a list of AffiliateLevelUsersGetSet entries, and lets Android
 * pass them between components as a Parcel. The Parcel constructor and writeToParcel mirror each
 * other field for field, and each nested user is written and read through that class's own
 * Parcelable methods.
 */
package com.selnerel.FantasySports11.GetSet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AffiliateLevelIncomeGetSet  implements Parcelable{

    int total =0;
    int level;

    ArrayList<AffiliateLevelUsersGetSet>users;

    protected AffiliateLevelIncomeGetSet(Parcel in) {
        // Reads must follow the exact order writeToParcel writes: total, level, then the user
        // list. Parcel values carry no names, so swapping any two steps would put values into the
        // wrong fields.
        total = in.readInt();
        level = in.readInt();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        users = in.createTypedArrayList(AffiliateLevelUsersGetSet.CREATOR);
    }

    public static final Creator<AffiliateLevelIncomeGetSet> CREATOR = new Creator<AffiliateLevelIncomeGetSet>() {
        @Override
        public AffiliateLevelIncomeGetSet createFromParcel(Parcel in) {
            return new AffiliateLevelIncomeGetSet(in);
        }

        @Override
        public AffiliateLevelIncomeGetSet[] newArray(int size) {
            return new AffiliateLevelIncomeGetSet[size];
        }
    };

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public ArrayList<AffiliateLevelUsersGetSet> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<AffiliateLevelUsersGetSet> users) {
        this.users = users;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeInt(total);
        parcel.writeInt(level);
        parcel.writeTypedList(users);

    }
}
