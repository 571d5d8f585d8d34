/*
 * Tests team building in CreateTeamActivity: picks in the player list update the counters, role
 * tabs, side counts and Continue button, and each selection rule refuses a pick with its own
 * toast. refused() is the shared pattern: it picks a set, tries one more, checks the toast and
 * that the count did not change, then picks the same set again to deselect it, so the next check
 * starts from an empty team. Other tests cover editing a stored team and the 401, server failure
 * and offline paths of the player request.
 */
package com.selnerel.FantasySports11.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.selnerel.FantasySports11.Activity.CreateTeamActivity;
import com.selnerel.FantasySports11.Activity.LoginActivity;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.GetSet.captainListGetSet;
import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.TeamAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Creating a team: PlayerListAdapter in CreateTeamActivity, and each rule that refuses a pick. */
public class PlayerListAdapterTest extends TeamAppTest {

    @Test
    public void pickingPlayersPerRoleCountsPlayersCreditsAndSidesAndTurnsContinueOnAt11() {
        CreateTeamActivity screen = createTeam();
        View continueButton = screen.findViewById(R.id.btnContinue);
        // Ten picks leave Continue disabled, since it turns on only at 11.
        pick(screen, "k1", "b1", "b2", "b3", "b4", "a1", "a2", "w1", "w2", "w3");
        assertEquals("10", text(screen, R.id.leftPlayers));
        assertEquals("18.5", text(screen, R.id.leftAmount));
        assertFalse(continueButton.isEnabled());

        // w4 moves the credit left from 18.5 to 10.5, so it costs 8.0.
        pick(screen, "w4");
        assertEquals("11", text(screen, R.id.leftPlayers));
        assertEquals("10.5", text(screen, R.id.leftAmount));
        assertEquals("6", text(screen, R.id.team1));
        assertEquals("5", text(screen, R.id.team2));
        assertEquals("WK (1)", tab(screen, 0));
        assertEquals("BAT (4)", tab(screen, 1));
        assertEquals("AR (2)", tab(screen, 2));
        assertEquals("BOWL (4)", tab(screen, 3));
        // The counter strip holds 11 children once 11 players are picked.
        assertEquals(11, ((ViewGroup) screen.findViewById(R.id.counterll)).getChildCount());
        assertTrue(continueButton.isEnabled());

        // Picking a selected player again removes them, and Continue turns off.
        pick(screen, "w4");
        assertEquals("10", text(screen, R.id.leftPlayers));
        assertFalse(continueButton.isEnabled());
        // Deselecting the other ten returns the full 100.0 credit, which is the starting amount.
        pick(screen, "k1", "b1", "b2", "b3", "b4", "a1", "a2", "w1", "w2", "w3");
        assertEquals("100.0", text(screen, R.id.leftAmount));
    }

    /** Picks the given players, then one more that must be refused with the message. */
    static void refused(Activity screen, String message, String pick, String... before) {
        pick(screen, before);
        // Clears earlier toasts so the one read next comes from this pick alone.
        ShadowToast.reset();
        pick(screen, pick);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // Players left still equals the size of before, so the refused pick was not added.
        assertEquals(String.valueOf(before.length), text(screen, R.id.leftPlayers));
        // Picking the same players again deselects them; "0" confirms the team is empty for the
        // next call.
        pick(screen, before);
        assertEquals("0", text(screen, R.id.leftPlayers));
    }

    @Test
    public void aPickBeyondTheCreditsOrThe11IsRefused() {
        CreateTeamActivity screen = createTeam();
        // After b1, the credit left does not cover b8.
        refused(screen, "Not enough credit", "b8", "b1");
        // With a full 11, any twelfth pick is refused.
        refused(screen, "You can select maximum 11 players in your team", "k2", VALID_11);
    }

    @Test
    public void aPickBeyondARolesMaximumIsRefused() {
        CreateTeamActivity screen = createTeam();
        // The role maximums are 4 keepers, 6 batsmen, 4 all-rounders and 6 bowlers.
        refused(screen, "You can choose maximum 4 wicketkeeper", "k5", "k1", "k2", "k3", "k4");
        refused(screen, "You can choose maximum 6 batsman", "b7", "b1", "b2", "b3", "b4", "b5", "b6");
        refused(screen, "You can choose maximum 4 All-rounders", "a5", "a1", "a2", "a3", "a4");
        refused(screen, "You can choose maximum 6 bowlers", "w7", "w1", "w2", "w3", "w4", "w5", "w6");
    }

    @Test
    public void anEighthPlayerFromOneTeamIsRefused() {
        // The seven players already picked come from one side, so w5 would be the eighth from that
        // side.
        refused(createTeam(), "You can select maximum of 7 players from a team", "w5",
                "k1", "b1", "b3", "b5", "a1", "w1", "w3");
    }

    @Test
    public void aPickThatLeavesNoRoomForTheMinimumRolesIsRefused() {
        // Each case tries a pick that would leave fewer open slots than the role minimums still
        // need: 1 keeper, 3 batsmen and 3 bowlers.
        CreateTeamActivity screen = createTeam();
        // 6th player: 3 keepers and 3 all-rounders leave too few for batsmen
        refused(screen, "Choose atleast 3 Batsman", "a3", "k1", "k2", "k3", "a1", "a2");
        // 7th player: still no batsman and no bowler
        refused(screen, "Choose atleast 3 Bowlers", "a3", "k1", "k2", "a1", "a2", "k3", "k4");
        // 8th player: 4 all-rounders and 4 bowlers
        refused(screen, "Choose atleast 3 Batsman", "w4", "a1", "a2", "a3", "w1", "w2", "w3", "a4");
        // 9th player: no bowler yet
        refused(screen, "Choose atleast 3 Bowlers", "k2", "k1", "a1", "b1", "b2", "b3", "b4", "b5", "b6");
        // 10th player: no keeper and no all-rounder
        refused(screen, "Choose atleast 1 wicket-keeper", "b6", "b1", "b2", "b3", "b4", "b5", "w1", "w2", "w3", "w4");
        // 11th player: only 2 bowlers
        refused(screen, "Choose atleast 3 bowlers", "k2", "k1", "a1", "b1", "b2", "b3", "b4", "b5", "b6", "w1", "w2");
    }

    @Test
    public void editingSelectsOnlyTheTeamsPlayersThatAreInTheMatch() {
        // The stored team holds "gone", which is not among the match's players, and "b2".
        ArrayList<captainListGetSet> team = new ArrayList<>();
        for (String id : new String[]{"gone", "b2"}) {
            captainListGetSet player = new captainListGetSet();
            player.setId(id);
            team.add(player);
        }
        ((GlobalVariables) context()).setCaptainList(team);
        CreateTeamActivity screen = createTeam(new Intent(context(), CreateTeamActivity.class)
                .putExtra("from", "EditTeam").putExtra("edit", true).putExtra("type", "classic").putExtra("teamNumber", 2));
        // Only b2 is selected: 1 player, BAT (1), and 92.0 left, which is 100.0 minus b2's 8.0.
        assertEquals("1", text(screen, R.id.leftPlayers));
        assertEquals("WK (0)", tab(screen, 0));
        assertEquals("BAT (1)", tab(screen, 1));
        assertEquals("92.0", text(screen, R.id.leftAmount));
    }

    @Test
    public void playersOn401ClearTheSessionAndOpenLogin() {
        status(401);
        // Built directly with no extras, so the player request is the first thing the screen does.
        CreateTeamActivity screen = Robolectric.buildActivity(CreateTeamActivity.class,
                new Intent(context(), CreateTeamActivity.class)).setup().get();
        idleUntil(screen::isFinishing);
        assertTrue(sessionCleared());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playersFailureOffersRetryThatAsksAgain() {
        status(500);
        CreateTeamActivity screen = Robolectric.buildActivity(CreateTeamActivity.class,
                new Intent(context(), CreateTeamActivity.class)).setup().get();
        AlertDialog dialog = alert();
        // The player list is queued before Retry is clicked, so the repeated request gets it.
        json(players());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> layout(screen.findViewById(R.id.playerList)).getChildCount() > 0);
        assertEquals("k1", text(row(screen, "k1"), R.id.playerName));
        // Two requests: the failed one and the retry. The home screen's own calls are not counted.
        assertEquals(2, requestCount());
    }

    @Test
    public void playersOfflineToastAndClose() {
        // With no active network the screen must toast, close and send nothing, so the count of
        // requests that reached the server stays 0.
        shadowOf(context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        CreateTeamActivity screen = Robolectric.buildActivity(CreateTeamActivity.class,
                new Intent(context(), CreateTeamActivity.class)).setup().get();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(0, requestCount());
    }
}
