/*
 * Tests the scorecard screen, which fetches the current match's innings by match key and shows
 * them in an expandable list. Each innings is a group with its totals, and its child holds the
 * extras, the batting list and the bowling list. The helpers bat, BOWLER and innings build the
 * JSON with fixed totals, so the expected texts are known. Tests cover the usual layout, the
 * hundred-ball format's other columns, and empty, malformed and failed answers, as well as a 401.
 */
package com.selnerel.FantasySports11.Activity;

import static com.selnerel.FantasySports11.Activity.LiveTest.opened;
import static com.selnerel.FantasySports11.Activity.LiveTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.AppTest;
import com.selnerel.FantasySports11.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

public class ScorecardTest extends AppTest {

    /**
     * Batting "1" with "Not Out" shows as Batting in green, and batting "0" with an empty status
     * shows as DNP with runs "-", as the first test checks. Balls faced are always 95.
     */
    static String bat(String name, String batting, String runs, String status) {
        return "{\"id\":\"1\",\"player_name\":\"" + name + "\",\"innings\":\"1\",\"batting\":\"" + batting + "\",\"runs\":\""
                + runs + "\",\"six\":\"2\",\"fours\":\"9\",\"bball\":\"95\",\"strike_rate\":\"84.2\",\"batting_status\":\""
                + status + "\",\"playing_status\":\"1\"}";
    }

    /**
     * Carries overs, maiden and economy for the usual format, plus balls and rpb for the
     * hundred-ball format, so one bowler serves both tests.
     */
    static final String BOWLER = "{\"id\":\"9\",\"player_name\":\"M Starc\",\"innings\":\"1\",\"wicket\":\"3\",\"overs\":\"10\","
            + "\"runs\":\"45\",\"maiden_over\":\"1\",\"balls\":\"20\",\"economy_rate\":\"4.5\",\"rpb\":\"1.25\",\"balldots\":\"8\","
            + "\"extra\":\"2\"}";

    /**
     * Every innings totals 250 for 6 in 50.0 overs, with extras of 12 split as noball 2, wide 5,
     * bye 1, legbye 3 and penalty 1; matchformat picks which bowling columns show.
     */
    static String innings(String team, String inning, String format, String batters) {
        return "{\"totalruns\":\"250\",\"totalwickets\":\"6\",\"totalovers\":\"50.0\",\"teamname\":\"" + team + "\","
                + "\"totalfours\":\"20\",\"totalsixes\":\"5\",\"totalextras\":\"12\",\"totalwide\":\"5\",\"totalnoball\":\"2\","
                + "\"totallegbye\":\"3\",\"totalbye\":\"1\",\"totalpenalty\":\"1\",\"inning\":\"" + inning + "\",\"matchformat\":\""
                + format + "\",\"batting_players\":[" + batters + "],\"bowling_players\":[" + BOWLER + "]}";
    }

    /**
     * The screen builds its request from this key, which gives the matchkey=m1 query checked
     * below.
     */
    @Before
    public void openMatch() {
        ((GlobalVariables) context()).setMatchKey("m1");
    }

    ScorecardActivity scorecard() {
        return Robolectric.buildActivity(ScorecardActivity.class).setup().get();
    }

    /**
     * Waits for the answer to set an adapter, then passes the list to shown before its rows are
     * read.
     */
    static ExpandableListView loaded(ScorecardActivity screen) {
        ExpandableListView scores = screen.findViewById(R.id.scores);
        idleUntil(() -> scores.getExpandableListAdapter() != null);
        shown(scores);
        return scores;
    }

    @Test
    public void theMatchesScorecardShowsEachInningsWithItsBattingAndBowling() throws Exception {
        json("[]");
        // The first queued answer serves LiveChallengeActivity's own request and this one serves
        // the scorecard, so the first takeRequest below discards the live screen's request.
        json("[" + innings("India", "1", "test", bat("R Sharma", "1", "80", "c Smith b Starc") + ","
                + bat("V Kohli", "1", "101", "Not Out") + "," + bat("J Bumrah", "0", "0", "")) + ","
                + innings("Australia", "2", "test", "") + "]");
        LiveChallengeActivity live = Robolectric.buildActivity(LiveChallengeActivity.class).setup().get();
        RecyclerView contests = live.findViewById(R.id.liveContests);
        idleUntil(() -> contests.getAdapter() != null);
        live.findViewById(R.id.scorecard).performClick();
        ScorecardActivity screen = next(live, ScorecardActivity.class);
        ExpandableListView scores = loaded(screen);
        takeRequest();
        RecordedRequest request = takeRequest();
        assertEquals("/matchlivedata?matchkey=m1", request.getPath());
        assertEquals(TOKEN, request.getHeader("Authorization"));
        assertEquals(View.GONE, screen.findViewById(R.id.noData).getVisibility());

        // The first innings opens expanded, so the list's children run group 0, then its child,
        // then group 1, which is why indices 0, 1 and 2 are used.
        assertTrue(scores.isGroupExpanded(0));
        View group = scores.getChildAt(0);
        assertEquals("India (Inning -1)", text(group, R.id.teamName));
        assertEquals("250-6", text(group, R.id.teamRuns));
        assertEquals("(50.0)", text(group, R.id.teamOvers));
        View child = scores.getChildAt(1);
        assertEquals("12", text(child, R.id.extraRuns));
        // The break-up lists nb, wd, b, lb and pen in that order, from the totals 2, 5, 1, 3 and 1
        // that innings sets.
        assertEquals("(nb 2, wd 5, b 1, lb 3, pen 1)", text(child, R.id.extraBreakUp));
        assertEquals("Australia (Inning -2)", text(scores.getChildAt(2), R.id.teamName));

        ListView batting = child.findViewById(R.id.battingList);
        View out = batting.getChildAt(0);
        assertEquals("R Sharma", text(out, R.id.name));
        assertEquals("c Smith b Starc", text(out, R.id.batting_status));
        assertEquals("80", text(out, R.id.runs));
        assertEquals("95", text(out, R.id.bowlPlayed));
        TextView notOut = batting.getChildAt(1).findViewById(R.id.batting_status);
        assertEquals("Batting", notOut.getText().toString());
        assertEquals(ContextCompat.getColor(screen, R.color.greencolor), notOut.getCurrentTextColor());
        View dnp = batting.getChildAt(2);
        assertEquals("DNP", text(dnp, R.id.batting_status));
        assertEquals("-", text(dnp, R.id.runs));

        View bowler = ((ListView) child.findViewById(R.id.bowlingList)).getChildAt(0);
        assertEquals("M Starc", text(bowler, R.id.name));
        assertEquals("10", text(bowler, R.id.overs));
        assertEquals("1", text(bowler, R.id.maidenOvers));
        assertEquals("3", text(bowler, R.id.wickets));
        assertEquals("4.5", text(bowler, R.id.economy));

        // one innings is open at a time
        scores.expandGroup(1);
        assertFalse(scores.isGroupExpanded(0));
    }

    @Test
    public void hundredBallMatchesCountBallsAndRunsPerBall() {
        // In the 100-ball format the group title has no innings suffix. The overs column shows
        // balls (20), the economy column shows runs per ball (1.25), and the maiden column is
        // hidden.
        json("[" + innings("Rockets", "1", "100-ball", bat("A Hales", "1", "40", "Not Out")) + "]");
        ExpandableListView scores = loaded(scorecard());
        View child = scores.getChildAt(1);
        assertEquals("Rockets", text(scores.getChildAt(0), R.id.teamName));
        assertEquals("B", text(child, R.id.overTitle));
        assertEquals("RPB", text(child, R.id.economyText));
        assertEquals(View.GONE, child.findViewById(R.id.maidenTitle).getVisibility());
        View bowler = ((ListView) child.findViewById(R.id.bowlingList)).getChildAt(0);
        assertEquals("20", text(bowler, R.id.overs));
        assertEquals("1.25", text(bowler, R.id.economy));
        assertEquals(View.GONE, bowler.findViewById(R.id.maidenOvers).getVisibility());
    }

    @Test
    public void anEmptyAnswerShowsNoData() {
        json("[]");
        ScorecardActivity screen = scorecard();
        View noData = screen.findViewById(R.id.noData);
        idleUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.scores).getVisibility());
    }

    @Test
    public void aBadAnswerOffersRetryOrLeaving() {
        // An innings carrying only a team name is treated as a bad answer; the negative button
        // leaves the screen.
        json("[{\"teamname\":\"India\"}]");
        ScorecardActivity screen = scorecard();
        AlertDialog dialog = alert();
        assertEquals("Something went wrong, Please try again", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(screen::isFinishing);
    }

    @Test
    public void aFailedOrUnreadableAnswerTakesTheProgressDialogDown() {
        // A 500 and a JSON object where an array is expected each end in an alert, with no
        // progress dialog left showing.
        status(500);
        scorecard();
        alert();
        assertFalse(progressShown());
        json("{\"message\":\"No live data\"}");
        scorecard();
        alert();
        assertFalse(progressShown());
    }

    static boolean progressShown() {
        // Looks across every dialog shown during the test for a ProgressDialog that is still up.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    @Test
    public void a401ClearsTheSession() {
        // Volley asks once more after an auth failure
        status(401);
        status(401);
        ScorecardActivity screen = scorecard();
        idleUntil(screen::isFinishing);
        assertTrue(sessionCleared());
        opened(screen, LoginActivity.class);
    }
}
