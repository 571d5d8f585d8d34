package com.selnerel.FantasySports11.Api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user, kept in SharedPreferences. The user id is the token that every request
 * sends as its Authorization header.
 */
public class UserSessionManager {

    public static final String PREF_NAME = "FantasySports11Session";
    public static final String KEY_USER_ID = "userid";
    public static final String KEY_MY_ID = "myid";
    public static final String KEY_TEAM_NAME = "teamname";
    public static final String KEY_REFER_CODE = "refercode";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_EMAIL = "email";

    SharedPreferences pref;

    public UserSessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getUserId() {
        return pref.getString(KEY_USER_ID, "");
    }

    public String getMyId() {
        return pref.getString(KEY_MY_ID, "");
    }

    public String getTeamName() {
        return pref.getString(KEY_TEAM_NAME, "");
    }

    public String getReferalCode() {
        return pref.getString(KEY_REFER_CODE, "");
    }

    public String getMobile() {
        return pref.getString(KEY_MOBILE, "");
    }

    public String getEmail() {
        return pref.getString(KEY_EMAIL, "");
    }

    /** Forgets the user; the caller opens the sign-in screen where it wants one. */
    public void logoutUser() {
        pref.edit().clear().commit();
    }
}
