/*
 * Keeps process-wide state in the Application object; onCreate stores the instance in a static
 * field for ApiClient. Screens write and read plain fields through setters and getters to pass the
 * current match, contest and player lists along. Nothing here is saved, so the values last only as
 * long as the process. A list given to a setter is kept as that same object, so later changes by
 * its owner show here too.
 */
package com.selnerel.FantasySports11.Api;

import android.app.Application;

import com.selnerel.FantasySports11.GetSet.MyTeamsGetSet;
import com.selnerel.FantasySports11.GetSet.captainListGetSet;
import com.selnerel.FantasySports11.cardsGame.GetSet.leaguePlayersGetSet;
import com.selnerel.FantasySports11.cardsGame.Socket.Constants;

import java.net.URISyntaxException;
import java.util.ArrayList;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * The application: holds what one screen hands on to the next (the match, the contest, the
 * chosen players) and the card game's socket.
 */
public class GlobalVariables extends Application {

    /** The running application, for code that has no Context of its own (ApiClient). */
    static GlobalVariables app;

    /**
     * These all start as null until a screen sets them. Several have only a setter in this class.
     */
    String matchKey, team1, team2, matchTime, series, team1Image, team2image, team1fullname,
            team2namefull, status, multi_entry, new_challenge_id;
    int challengeId, max_teams;
    boolean firstChoice;
    /**
     * The lists start empty rather than null, so a reader that runs before any setter gets an
     * empty list. A setter given null replaces it with null.
     */
    ArrayList<captainListGetSet> captainList = new ArrayList<>();
    ArrayList<MyTeamsGetSet> selectedTeamList = new ArrayList<>();
    ArrayList<leaguePlayersGetSet> cardsPlayers = new ArrayList<>();
    Socket socket;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, service or receiver is created, so app is
        // set by the time a screen calls ApiClient.
        app = this;
    }

    /**
     * One socket for the whole app, connected on first use to Constants.SOCKET_URL, or to the
     * system property socket_url where it is set (a run or test on this machine); connected again
     * on the next use after a screen has disconnected it (TossActivity's Exit).
     */
    public Socket getSocket() {
        // The socket object is created only once; later calls reuse it, even after a disconnect.
        if (socket == null) {
            try {
                socket = IO.socket(System.getProperty("socket_url", Constants.SOCKET_URL));
            } catch (URISyntaxException e) {
                // A malformed URL is rethrown unchecked, so callers need no try block but get a
                // RuntimeException.
                throw new RuntimeException(e);
            }
        }
        // Connecting only when not connected avoids a second connect on every call. connect
        // returns without waiting, so the socket returned may not be connected yet.
        if (!socket.connected()) {
            socket.connect();
        }
        return socket;
    }

    public String getMatchKey() {
        return matchKey;
    }

    public void setMatchKey(String matchKey) {
        this.matchKey = matchKey;
    }

    public String getTeam1() {
        return team1;
    }

    public void setTeam1(String team1) {
        this.team1 = team1;
    }

    public String getTeam2() {
        return team2;
    }

    public void setTeam2(String team2) {
        this.team2 = team2;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setTeam1Image(String team1Image) {
        this.team1Image = team1Image;
    }

    public void setTeam2image(String team2image) {
        this.team2image = team2image;
    }

    public void setTeam1fullname(String team1fullname) {
        this.team1fullname = team1fullname;
    }

    public void setTeam2namefull(String team2namefull) {
        this.team2namefull = team2namefull;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(int challengeId) {
        this.challengeId = challengeId;
    }

    public int getMax_teams() {
        return max_teams;
    }

    public void setMax_teams(int max_teams) {
        this.max_teams = max_teams;
    }

    /**
     * Returns the shared list itself, not a copy, so a caller's changes change the state every
     * screen sees.
     */
    public ArrayList<captainListGetSet> getCaptainList() {
        return captainList;
    }

    public void setCaptainList(ArrayList<captainListGetSet> captainList) {
        this.captainList = captainList;
    }

    public void setMulti_entry(String multi_entry) {
        this.multi_entry = multi_entry;
    }

    public ArrayList<MyTeamsGetSet> getSelectedTeamList() {
        return selectedTeamList;
    }

    public void setSelectedTeamList(ArrayList<MyTeamsGetSet> selectedTeamList) {
        this.selectedTeamList = selectedTeamList;
    }

    public ArrayList<leaguePlayersGetSet> getCardsPlayers() {
        return cardsPlayers;
    }

    public void setCardsPlayers(ArrayList<leaguePlayersGetSet> cardsPlayers) {
        this.cardsPlayers = cardsPlayers;
    }

    public boolean isFirstChoice() {
        return firstChoice;
    }

    public void setFirstChoice(boolean firstChoice) {
        this.firstChoice = firstChoice;
    }

    public void setNew_challenge_id(String new_challenge_id) {
        this.new_challenge_id = new_challenge_id;
    }
}
