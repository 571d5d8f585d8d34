/*
 * Tests how the user's saved teams are listed, edited, cloned and previewed, and how a player's
 * stats screen fills. team() writes one team as JSON, and chooseTeam() parses those teams into the
 * app's global team list before it opens ChooseTeamActivity, so each screen reads the shared state
 * the test has just set. Replies are queued on the mock backend in the order the screens ask for
 * them, because requests outside the home screen's own are answered first in, first out. Tests
 * then run the main looper until a view fills, and follow each started intent with next().
 */
package com.selnerel.FantasySports11.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.GetSet.MyTeamsGetSet;
import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.TeamAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import okhttp3.mockwebserver.RecordedRequest;

/** The user's teams (TeamListAdapter in ChooseTeamActivity and My Teams), their previews, and a player's stats. */
public class TeamsTest extends TeamAppTest {

    /** A team of VALID_11 with b1 captain, w1 vice-captain, and the first notPlaying players out. */
    static String team(int id, int number, boolean used, int notPlaying) {
        // Players follow VALID_11's order, and the index decides who is out: with notPlaying 2 the
        // first two players get playingstatus 0 and the rest get 1.
        StringBuilder players = new StringBuilder();
        for (int i = 0; i < VALID_11.length; i++) {
            String p = VALID_11[i];
            // The comma goes only before the second and later players so the array stays valid
            // JSON. Captain is 1 only for "b1" and vicecaptain only for "w1", and credit "8" and
            // points "12" are the same for every player. team(p) here is the one-argument
            // overload, not this method.
            players.append(i > 0 ? "," : "").append("{\"id\":\"").append(p).append("\",\"player_name\":\"").append(p)
                    .append("\",\"captain\":\"").append(p.equals("b1") ? 1 : 0)
                    .append("\",\"vicecaptain\":\"").append(p.equals("w1") ? 1 : 0)
                    .append("\",\"playingstatus\":\"").append(i < notPlaying ? 0 : 1)
                    .append("\",\"role\":\"").append(role(p)).append("\",\"team\":\"").append(team(p))
                    .append("\",\"credit\":\"8\",\"points\":\"12\"}");
        }
        // "selected" is a bare JSON boolean; the first test shows that a team with true is left
        // out of the choose list.
        return "{\"teamid\":" + id + ",\"teamnumber\":" + number + ",\"player_type\":\"classic\",\"selected\":" + used
                + ",\"player\":[" + players + "]}";
    }

    /** ChooseTeamActivity as ChallengeListAdapter opens it, after My Teams' host set the team limit. */
    ChooseTeamActivity chooseTeam(int maxTeams, String... teams) {
        // The cast holds only while the test application is a GlobalVariables, which every test in
        // this class relies on.
        GlobalVariables gv = (GlobalVariables) context();
        gv.setMax_teams(maxTeams);
        // The teams are joined into one JSON array, and the TypeToken makes Gson build an
        // ArrayList of MyTeamsGetSet rather than plain maps. The list and the limit are set before
        // the build so that setup() creates the screen with them already in place.
        gv.setSelectedTeamList(new Gson().fromJson("[" + String.join(",", teams) + "]",
                new TypeToken<ArrayList<MyTeamsGetSet>>() { }.getType()));
        // These extras are the ones a contest join passes: type "join", challengeId 5 and entryFee
        // 25.
        Intent intent = new Intent(context(), ChooseTeamActivity.class)
                .putExtra("type", "join").putExtra("challengeId", 5).putExtra("entryFee", 25);
        return Robolectric.buildActivity(ChooseTeamActivity.class, intent).setup().get();
    }

    /**
     * Gives the i-th row of the team list after layout(), because rows exist only once the list
     * has been laid out.
     */
    static View teamRow(ChooseTeamActivity screen, int i) {
        return layout(screen.findViewById(R.id.teamList)).getChildAt(i);
    }

    @Test
    public void choosingATeamListsTheUnusedTeamsWithTheirMakeUp() {
        // Team 42 is marked used, so only teams 1 and 3 are expected, in that order, and team 1
        // has its first two players out.
        ChooseTeamActivity screen = chooseTeam(5, team(41, 1, false, 2), team(42, 2, true, 0), team(43, 3, false, 0));
        ListView teams = layout(screen.findViewById(R.id.teamList));
        assertEquals(2, teams.getChildCount());
        View row = teams.getChildAt(0);
        assertEquals("Strikers (Team-1)", text(row, R.id.teamName));
        assertEquals("b1", text(row, R.id.captainName));
        assertEquals("w1", text(row, R.id.vicecaptainName));
        // The side and role counts come from each player's team and role fields as team() wrote
        // them.
        assertEquals("IND", text(row, R.id.team1_name));
        assertEquals("6", text(row, R.id.team1));
        assertEquals("AUS", text(row, R.id.team2_name));
        assertEquals("5", text(row, R.id.team2));
        assertEquals("1", text(row, R.id.countWK));
        assertEquals("4", text(row, R.id.countBAT));
        assertEquals("2", text(row, R.id.countALL));
        assertEquals("4", text(row, R.id.countBOWL));
        // The count 2 matches notPlaying 2 in team(41, 1, false, 2).
        assertEquals("2 players not in playing 11", text(row, R.id.notPlaying));
        assertEquals("Strikers (Team-3)", text(teams.getChildAt(1), R.id.teamName));
        // Team 43 has no player out, so its notice is hidden rather than shown as 0.
        assertEquals(View.GONE, teams.getChildAt(1).findViewById(R.id.notPlaying).getVisibility());
    }

    @Test
    public void editOpensTheTeamBuilderWithTheTeamSelected() {
        ChooseTeamActivity screen = chooseTeam(5, team(41, 1, false, 0), team(43, 2, false, 0));
        // The second row is team 43, which carries team number 2.
        teamRow(screen, 1).findViewById(R.id.editLL).performClick();
        // The player list is queued after the click but before next() builds CreateTeamActivity,
        // which is the point where that screen requests it.
        json(players());
        CreateTeamActivity builder = next(screen, CreateTeamActivity.class);
        assertEquals("EditTeam", builder.getIntent().getStringExtra("from"));
        // The builder receives the team number 2, not the team id 43.
        assertEquals(2, builder.getIntent().getIntExtra("teamNumber", 0));
        idleUntil(() -> layout(builder.findViewById(R.id.playerList)).getChildCount() > 0);
        View root = builder.getWindow().getDecorView();
        // Once the player list loads, all 11 of the team's players are already selected.
        assertEquals("11", text(root, R.id.leftPlayers));
        assertEquals("10.5", text(root, R.id.leftAmount));
        assertEquals("6", text(root, R.id.team1));
        assertEquals("5", text(root, R.id.team2));
        assertTrue(builder.findViewById(R.id.btnContinue).isEnabled());
    }

    @Test
    public void cloneOpensTheBuilderAsTheNextTeamAndHidesAtTheLimit() {
        // A limit of 3 with two teams leaves room, so a clone is offered and becomes team 3.
        ChooseTeamActivity screen = chooseTeam(3, team(41, 1, false, 0), team(43, 2, false, 0));
        View clone = teamRow(screen, 0).findViewById(R.id.cloneLL);
        assertEquals(View.VISIBLE, clone.getVisibility());
        clone.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateTeamActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("CloneTeam", intent.getStringExtra("from"));
        assertTrue(intent.getBooleanExtra("edit", false));
        assertEquals(3, intent.getIntExtra("teamNumber", 0));
        // The clicked team's 11 players are placed in the global captain list for the builder to
        // preselect.
        assertEquals(11, ((GlobalVariables) context()).getCaptainList().size());

        // Two teams at a limit of 2: the clone control is hidden, and a click on it starts
        // nothing.
        ChooseTeamActivity full = chooseTeam(2, team(41, 1, false, 0), team(43, 2, false, 0));
        clone = teamRow(full, 0).findViewById(R.id.cloneLL);
        assertEquals(View.GONE, clone.getVisibility());
        clone.performClick();
        assertNull(shadowOf(full).getNextStartedActivity());
    }

    @Test
    public void tappingATeamInMyTeamsPreviewsItsPlayersWithSideRoleAndCaptains() {
        // Two replies are queued: the screen's first request outside the home calls gets an empty
        // list and the second gets the one team, so this order must match the order of the
        // screen's requests.
        json("[]");
        json("[" + team(41, 1, false, 0) + "]");
        ChallengesActivity screen = Robolectric.buildActivity(ChallengesActivity.class,
                new Intent(context(), ChallengesActivity.class).putExtra("pos", 2)).setup().get();
        ListView teams = screen.findViewById(R.id.teamList);
        // The adapter is set only after the reply is handled, so the test waits for it before
        // laying out rows.
        idleUntil(() -> teams.getAdapter() != null);
        layout(teams).getChildAt(0).performClick();
        TeamPreviewActivity preview = next(screen, TeamPreviewActivity.class);
        // The preview title uses the "T1" form, while the choose list shows "Team-1".
        assertEquals("Strikers (T1)", text(preview.getWindow().getDecorView(), R.id.title));
        ViewGroup players = preview.findViewById(R.id.players);
        assertEquals(11, players.getChildCount());
        // Each row reads name, side and role abbreviation joined by two spaces, with "(C)" or
        // "(VC)" after the captain's and vice-captain's names.
        assertEquals("k1  IND  Wk", text(players.getChildAt(0)));
        assertEquals("b1 (C)  IND  Bat", text(players.getChildAt(1)));
        assertEquals("b2  AUS  Bat", text(players.getChildAt(2)));
        assertEquals("a1  IND  AR", text(players.getChildAt(5)));
        assertEquals("w1 (VC)  IND  Bow", text(players.getChildAt(7)));
    }

    /**
     * An overload for rows that are TextViews themselves.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Two players: b1 with a full set of points fields, and w1 with only a few, which still counts
     * as a second page.
     */
    static final String JOINED = "[{\"playerid\":3,\"player_name\":\"b1\",\"startingpoints\":\"4\",\"runs\":\"31\","
            + "\"fours\":\"4\",\"sixs\":\"2\",\"strike_rate\":\"2\",\"thirtypoints\":\"4\",\"halfcentury\":\"8\","
            + "\"century\":\"0\",\"negative\":\"0\",\"wickets\":\"0\",\"maidens\":\"0\",\"economy_rate\":\"0\","
            + "\"bonus\":\"0\",\"catch_points\":\"8\",\"stumping\":\"0\",\"runout\":\"6\",\"lbw_bowled\":\"0\","
            + "\"total\":\"69\",\"selectper\":\"40%\"},{\"playerid\":4,\"player_name\":\"w1\",\"thirtypoints\":\"0\","
            + "\"halfcentury\":\"0\",\"century\":\"0\",\"total\":\"20\"}]";

    /** PreviewActivity as the live leaderboard opens it. */
    PreviewActivity preview() {
        // TeamID 41 ends up in the request path, and ttp "420.5" is shown as the team's points;
        // teamNumber is passed as a String.
        Intent intent = new Intent(context(), PreviewActivity.class).putExtra("team_name", "Strikers (T1)")
                .putExtra("TeamID", 41).putExtra("teamNumber", "1").putExtra("ttp", "420.5");
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    @Test
    public void previewShowsEachPlayersPointsOfTheJoinedTeam() throws Exception {
        json(JOINED);
        PreviewActivity preview = preview();
        ViewPager pager = preview.findViewById(R.id.playersPager);
        idleUntil(() -> pager.getAdapter() != null);
        // takeRequest() skips the home screen's own calls, so this is the preview's request.
        RecordedRequest request = takeRequest();
        assertEquals("/getjointeamplayers?matchkey=m1&teamid=41", request.getPath());
        assertEquals(TOKEN, request.getHeader("Authorization"));
        assertEquals(2, pager.getAdapter().getCount());
        // The pager is measured at an exact 1080 by 1920 so it creates its page views before page
        // 0 is read.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        View page = pager.getChildAt(0);
        assertEquals("b1", text(page, R.id.playerName));
        assertEquals("Total Points : 69", text(page, R.id.playerPoints));
        assertEquals("Selected by : 40%", text(page, R.id.selectper));
        assertEquals("31", text(page, R.id.runPoints));
        // 12 is b1's thirtypoints 4 plus halfcentury 8, with century 0.
        assertEquals("12", text(page, R.id.points50));
        assertEquals("6", text(page, R.id.runoutPoints));
        View root = preview.getWindow().getDecorView();
        assertEquals("Strikers (T1)", text(root, R.id.title));
        assertEquals("Team Points : 420.5", text(root, R.id.teamPoints));
    }

    @Test
    public void previewOfBadJsonOffersRetry() {
        // An object where a list is expected fails to parse and should bring up the retry dialog.
        json("{\"not\":\"a list\"}");
        preview();
        AlertDialog dialog = alert();
        assertEquals("Something went wrong, Please try again", shadowOf(dialog).getMessage().toString());
    }

    static final String STATS = "[{\"name\":\"k1\",\"image\":\"\",\"teamname\":\"IND\",\"role\":\"keeper\",\"credit\":\"9.5\","
            + "\"points\":\"412\",\"matches\":[{\"shortname\":\"IND vs ENG\",\"matchdate\":\"2026-01-12\","
            + "\"total_points\":\"64\",\"selectper\":\"48.5%\"},{\"shortname\":\"IND vs SA\","
            + "\"matchdate\":\"2026-01-05\",\"total_points\":\"37\",\"selectper\":\"41.0%\"}]}]";

    @Test
    public void aPlayersImageOpensHisMatchesWithPointsAndSelectedBy() throws Exception {
        // takeRequest() takes the builder's player-list request, so the next request taken is the
        // stats one.
        CreateTeamActivity builder = createTeam();
        takeRequest();
        row(builder, "k1").findViewById(R.id.img).performClick();
        // Queued after the click and before next() creates the stats screen, which makes the
        // request.
        json(STATS);
        PlayerStatsActivity stats = next(builder, PlayerStatsActivity.class);
        ListView matches = stats.findViewById(R.id.matchList);
        idleUntil(() -> matches.getAdapter() != null);
        // The player's id string "k1" is sent as playerid.
        assertEquals("/getPlayerInfo?playerid=k1&matchkey=m1", takeRequest().getPath());
        layout(matches);
        assertEquals(2, matches.getChildCount());
        View match = matches.getChildAt(0);
        assertEquals("IND vs ENG", text(match, R.id.match_name));
        assertEquals("2026-01-12", text(match, R.id.match_date));
        assertEquals("64", text(match, R.id.points));
        assertEquals("48.5%", text(match, R.id.selectedBy));
        View root = stats.getWindow().getDecorView();
        assertEquals("k1", text(root, R.id.title));
        // The header joins the team name and the role with " | ".
        assertEquals("IND | keeper", text(root, R.id.playerTeam));
    }

    @Test
    public void playerStatsOn401ClearTheSession() {
        status(401);
        PlayerStatsActivity stats = Robolectric.buildActivity(PlayerStatsActivity.class, new Intent(context(),
                PlayerStatsActivity.class).putExtra("key", "k1").putExtra("PlayerName", "k1")).setup().get();
        // On the 401 the screen finishes itself; only after that are the cleared session and the
        // started LoginActivity checked.
        idleUntil(stats::isFinishing);
        assertTrue(sessionCleared());
        next(stats, LoginActivity.class);
    }
}
