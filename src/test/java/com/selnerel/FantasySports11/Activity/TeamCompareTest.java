/*
 * Tests the team comparison screen, opened either from a live board row or directly with the
 * extras a board row would pass. It sends both team ids, the match key, the opponent id and the
 * challenge id to /teamcompare in the request body. The answer is split into captain,
 * vice-captain, unique and common players, each with a summary line and a list. The headline comes
 * from the points extras, so it still shows when the compare request fails. Other tests cover
 * offline retry, stopping the request queue on close, and a bad answer followed by a 401.
 */
package com.selnerel.FantasySports11.Activity;

import static com.selnerel.FantasySports11.Activity.LiveTest.opened;
import static com.selnerel.FantasySports11.Activity.LiveTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.AppTest;
import com.selnerel.FantasySports11.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.RecordedRequest;

public class TeamCompareTest extends AppTest {

    /**
     * Builds one compared pair with team 1 as IND and team 2 as AUS. Roles come back as short
     * labels: batsman as BAT, bowler as BOWL, keeper as WK and allrounder as AR.
     */
    static String pair(double p1, double p2, String name1, String role1, String name2, String role2) {
        return "{\"points_1\":" + p1 + ",\"points_2\":" + p2 + ",\"player_1\":\"" + name1 + "\",\"team_1\":\"IND\",\"role_1\":\""
                + role1 + "\",\"player_2\":\"" + name2 + "\",\"team_2\":\"AUS\",\"role_2\":\"" + role2 + "\"}";
    }

    /**
     * Worked sums for the summaries: captains 80 against 60 give yours 20.0 more, and
     * vice-captains 30 against 45 give the opponent 15.0 more. The unique players total 10 against
     * 14, so the opponent's score 4.0 more. The one common player's 55.5 is shown unchanged.
     */
    static final String COMPARE = "[{\"Captain\":[" + pair(80, 60, "V Kohli", "batsman", "S Smith", "batsman") + "],"
            + "\"Vicecaptain\":[" + pair(30, 45, "J Bumrah", "bowler", "P Cummins", "bowler") + "],"
            + "\"unique\":[" + pair(10, 0, "R Pant", "keeper", "A Carey", "keeper") + ","
            + pair(0, 14, "H Pandya", "allrounder", "C Green", "allrounder") + "],"
            + "\"Common\":[{\"points\":55.5,\"player\":\"R Jadeja\",\"team\":\"IND\",\"role\":\"allrounder\"}]}]";

    /**
     * The match key m1 and challenge id 11 set here are the values that appear in the compare
     * request body.
     */
    @Before
    public void openMatch() {
        GlobalVariables gv = (GlobalVariables) context();
        gv.setMatchKey("m1");
        gv.setChallengeId(11);
    }

    static String shows(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pickingAnOpponentComparesBothTeams() throws Exception {
        // The board's answer is served first and its request is taken off with takeRequest, so the
        // next request read is the compare call; the ids 502, 503 and 8 in its body come from the
        // board's row 2.
        json(LiveTest.BOARD);
        Intent intent = new Intent(context(), LiveDetailsActivity.class).putExtra("challenge_id", 11);
        LiveDetailsActivity board = Robolectric.buildActivity(LiveDetailsActivity.class, intent).setup().get();
        RecyclerView compare = board.findViewById(R.id.compareList);
        idleUntil(() -> compare.getAdapter() != null);
        takeRequest();
        shown(compare);
        json(COMPARE);
        compare.getChildAt(2).performClick();
        TeamCompareActivity screen = next(board, TeamCompareActivity.class);
        TextView captain = screen.findViewById(R.id.captainResult);
        idleUntil(() -> captain.getText().length() > 0);

        RecordedRequest request = takeRequest();
        assertEquals("/teamcompare", request.getPath());
        assertEquals(TOKEN, request.getHeader("Authorization"));
        assertEquals("teamid1=502&teamid2=503&matchkey=m1&oppnentid=8&challengeid=11", request.getBody().readUtf8());

        assertEquals("Strikers", shows(screen, R.id.myUserTeamName));
        assertEquals("#2", shows(screen, R.id.myRank));
        // 212.5 against 190.0 gives the 22.5 Pts margin and "You won by ".
        assertEquals("212.5", shows(screen, R.id.myPoints));
        assertEquals("Titans", shows(screen, R.id.oppUserTeamName));
        assertEquals("#3", shows(screen, R.id.oppRank));
        assertEquals("190.0", shows(screen, R.id.oppPoints));
        assertEquals("You won by ", shows(screen, R.id.teamCompareText));
        assertEquals("22.5 Pts", shows(screen, R.id.pointsDiff));
        assertEquals("Your captain scored 20.0 Pts more", captain.getText().toString());
        assertEquals("Your opponent vice-captain scored 15.0 Pts more", shows(screen, R.id.viceCaptainResult));
        assertEquals("Your opponent players scored 4.0 Pts more", shows(screen, R.id.diffPlayersResult));
        assertEquals("55.5", shows(screen, R.id.commonPlayersResult));

        RecyclerView captains = screen.findViewById(R.id.captainPlayers);
        shown(captains);
        View row = captains.getChildAt(0);
        assertEquals("V Kohli", text(row, R.id.playerNameT1));
        assertEquals("BAT", text(row, R.id.roleT1));
        assertEquals("80.0", text(row, R.id.pointsT1));
        assertEquals("S Smith", text(row, R.id.playerNameT2));
        assertEquals("60.0", text(row, R.id.pointsT2));
        RecyclerView different = screen.findViewById(R.id.differentPlayers);
        shown(different);
        assertEquals("WK", text(different.getChildAt(0), R.id.roleT2));
        assertEquals("AR", text(different.getChildAt(1), R.id.roleT1));
        RecyclerView common = screen.findViewById(R.id.commonPlayers);
        shown(common);
        assertEquals("R Jadeja", text(common.getChildAt(0), R.id.playerNameT2));
        assertEquals("55.5", text(common.getChildAt(0), R.id.points));
        RecyclerView vice = screen.findViewById(R.id.viceCaptainPlayers);
        shown(vice);
        assertEquals("BOWL", text(vice.getChildAt(0), R.id.roleT1));
    }

    /**
     * Opens the screen directly with the extras a board row would pass; mine and theirs become
     * myPoints and oppPoints, which drive the headline.
     */
    TeamCompareActivity compare(double mine, double theirs) {
        Intent intent = new Intent(context(), TeamCompareActivity.class).putExtra("teamid1", 502).putExtra("teamid2", 501)
                .putExtra("oppnentid", 9).putExtra("challengeid", 11).putExtra("myImage", "file:///img/7.png")
                .putExtra("oppImage", "file:///img/9.png").putExtra("myName", "Strikers").putExtra("oppName", "Falcons")
                .putExtra("myPoints", mine).putExtra("oppPoints", theirs).putExtra("myRank", 2).putExtra("oppRank", 1);
        return Robolectric.buildActivity(TeamCompareActivity.class, intent).setup().get();
    }

    @Test
    public void theResultNamesTheOpponentOrEqualPoints() {
        // One failing answer is queued for each compare call below, so only the headline from the
        // points extras is checked. 240.5 minus 212.5 gives 28.0 for the opponent, and level
        // points give the equal text with an empty margin.
        status(500);
        status(500);
        TeamCompareActivity behind = compare(212.5, 240.5);
        assertEquals("Your opponent won by ", shows(behind, R.id.teamCompareText));
        assertEquals("28.0 Pts", shows(behind, R.id.pointsDiff));
        TeamCompareActivity level = compare(200, 200);
        assertEquals("You and your opponent, both get equal points", shows(level, R.id.teamCompareText));
        assertEquals("", shows(level, R.id.pointsDiff));
    }

    @Test
    public void offlineAsksToRetryWhichCompares() {
        ConnectivityManager cm = context().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline, the screen asks to retry without sending anything. The answer is queued only
        // after that, and the positive button then sends the compare request.
        TeamCompareActivity screen = compare(190, 190);
        AlertDialog dialog = alert();
        assertEquals("Please check your internet connection", shadowOf(dialog).getMessage().toString());
        assertEquals(0, requestCount());
        json(COMPARE);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView common = screen.findViewById(R.id.commonPlayersResult);
        idleUntil(() -> common.getText().length() > 0);
        assertEquals("55.5", common.getText().toString());
    }

    @Test
    public void closingTheScreenStopsItsRequestQueue() {
        status(500);
        // Counts Volley threads before launch, then waits after destroy for the count to fall
        // back, which shows that the screen's queue was stopped.
        long before = TransactionsTest.volleyThreads();
        ActivityController<TeamCompareActivity> screen = Robolectric.buildActivity(TeamCompareActivity.class,
                new Intent(context(), TeamCompareActivity.class).putExtra("challengeid", 11)).setup();
        alert();
        screen.pause().stop().destroy();
        idleUntil(() -> TransactionsTest.volleyThreads() <= before);
    }

    @Test
    public void badAnswerGivesRetryAnd401ClearsTheSession() {
        // The empty array makes the first answer bad and brings up a retry. The retry gets the
        // 401, which finishes the screen, clears the session and opens login.
        json("[]");
        status(401);
        TeamCompareActivity screen = compare(190, 190);
        AlertDialog dialog = alert();
        assertEquals("Something went wrong, Please try again", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(screen::isFinishing);
        assertTrue(sessionCleared());
        opened(screen, LoginActivity.class);
    }
}
