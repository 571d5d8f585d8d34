/*
 * Base class for the team tests. It builds a player JSON list from short ids, whose first letter
 * gives the role and whose number gives the side. Before each test it stores the match key and
 * team names on the application. It opens CreateTeamActivity with the player list queued. row()
 * and pick() find a player by switching to its role tab, laying out the list by hand, and matching
 * the row's name text, which players() sets equal to the id.
 */
package com.selnerel.FantasySports11;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.selnerel.FantasySports11.Activity.CreateTeamActivity;
import com.selnerel.FantasySports11.Api.GlobalVariables;

import org.junit.Before;
import org.robolectric.Robolectric;

/** Base of the teams tests: a match (IND v AUS) and its players, and the team builder's rows. */
public abstract class TeamAppTest extends AppTest {

    /** Ids tell the role (k keeper, b batsman, a all-rounder, w bowler); odd numbers play for team1. */
    public static final String[] VALID_11 = {"k1", "b1", "b2", "b3", "b4", "a1", "a2", "w1", "w2", "w3", "w4"};
    /**
     * The letter order matches both the names in role() and the tab order used by row().
     */
    static final String ROLES = "kbaw";

    public static String role(String id) {
        // For example, "a2" gives index 2, so "allrounder". A first letter outside "kbaw" gives
        // index -1 and an ArrayIndexOutOfBoundsException.
        return new String[]{"keeper", "batsman", "allrounder", "bowler"}[ROLES.indexOf(id.charAt(0))];
    }

    public static String team(String id) {
        // Everything after the first character is the number, so multi-digit ids work. "b3" is odd
        // and goes to team1; "w4" goes to team2.
        return Integer.parseInt(id.substring(1)) % 2 == 1 ? "team1" : "team2";
    }

    /** k1-k5 (9.5 credits), b1-b7, a1-a5, w1-w7 (8 credits), and b8 at 95 credits. */
    public static String players() {
        StringBuilder json = new StringBuilder("[");
        // Counts per role give 25 players: keepers score 9.5 credits, b8 scores 95, and the rest
        // score 8. Points are 10 + i, so k1 has 11.
        int[] counts = {5, 8, 5, 7};
        for (int r = 0; r < 4; r++) {
            for (int i = 1; i <= counts[r]; i++) {
                String id = "" + ROLES.charAt(r) + i;
                String credit = r == 0 ? "9.5" : id.equals("b8") ? "95" : "8";
                // A comma goes before every object except the first, because the builder holds
                // only "[" until the first object is appended.
                json.append(json.length() > 1 ? "," : "").append("{\"id\":\"").append(id).append("\",\"name\":\"").append(id)
                        .append("\",\"points\":\"").append(10 + i).append("\",\"credit\":\"").append(credit)
                        .append("\",\"teamname\":\"").append(team(id).equals("team1") ? "IND" : "AUS")
                        .append("\",\"player_selection_percentage\":\"30\",\"playingstatus\":\"1\",\"image\":\"\",\"team\":\"")
                        .append(team(id)).append("\",\"role\":\"").append(role(id)).append("\"}");
            }
        }
        return json.append("]").toString();
    }

    @Before
    public void match() {
        // The application object is GlobalVariables; the values set here match the IND and AUS
        // team names in players().
        GlobalVariables gv = (GlobalVariables) context();
        gv.setMatchKey("m1");
        gv.setTeam1("IND");
        gv.setTeam2("AUS");
    }

    /** CreateTeamActivity as ChallengeListAdapter opens it for a user without teams, players loaded. */
    public CreateTeamActivity createTeam(Intent intent) {
        // The player list is queued before the activity is built, so its first request receives
        // it. The method then waits until the list shows rows.
        json(players());
        CreateTeamActivity screen = Robolectric.buildActivity(CreateTeamActivity.class, intent).setup().get();
        idleUntil(() -> layout(screen.findViewById(R.id.playerList)).getChildCount() > 0);
        return screen;
    }

    protected CreateTeamActivity createTeam() {
        return createTeam(new Intent(context(), CreateTeamActivity.class)
                .putExtra("teamNumber", 1).putExtra("challengeId", 5).putExtra("entryFee", 25));
    }

    public static ListView layout(ListView list) {
        // ListView creates views only for rows that fit, so an exact 20000-pixel height lays out
        // far more rows than a real screen would.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The row of a player, on the tab of its role. */
    public static View row(Activity screen, String id) {
        ((TabLayout) screen.findViewById(R.id.playersTab)).getTabAt(ROLES.indexOf(id.charAt(0))).select();
        ListView list = layout(screen.findViewById(R.id.playerList));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.playerName).equals(id)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + id);
    }

    protected static void pick(Activity screen, String... ids) {
        for (String id : ids) {
            row(screen, id).performClick();
        }
        // Lays the list out again after the clicks, so later reads see the rows updated by the
        // selections.
        layout(screen.findViewById(R.id.playerList));
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static String tab(Activity screen, int i) {
        return ((TabLayout) screen.findViewById(R.id.playersTab)).getTabAt(i).getText().toString();
    }
}
