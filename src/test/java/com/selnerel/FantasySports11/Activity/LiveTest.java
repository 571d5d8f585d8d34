/*
 * Covers the live part of a joined match: the live contests screen in both its card and list
 * views, the leaderboard with its preview and compare tabs, and the duo leaderboard. openMatch
 * puts the match key and team names on the application object before each test, and these feed the
 * request paths and the title. contests() and leaderboard() queue a canned answer, start the
 * screen and wait for its adapter. shown() then lays out a list so its rows exist before they are
 * read.
 */
package com.selnerel.FantasySports11.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.AppTest;
import com.selnerel.FantasySports11.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.mockwebserver.RecordedRequest;

public class LiveTest extends AppTest {

    /**
     * Three contests for different branches. Contest 11 is a paid, multi-entry bonus contest that
     * the user's team 2 won at rank 1, with two of the user's teams listed. Its 30% matches 3
     * winners over 10 places, and the "8" under numWinners is joinedusers. Contest 12 is a free
     * Percentage contest with an empty price card, at rank 1 of 1500 with 50% winning. Contest 13
     * is a full duo contest, at rank 3 with a single winner.
     */
    static final String CONTESTS = "[{\"challenge_id\":11,\"contest_type\":\"Amount\",\"win_amount\":1000,\"entryfee\":50,"
            + "\"maximum_user\":10,\"joinedusers\":8,\"totalwinners\":3,\"price_card\":[{\"price\":\"500\"}],\"multi_entry\":1,\"team_limit\":6,"
            + "\"is_bonus\":1,\"confirmed\":1,\"userteamnumber\":2,\"userpoints\":\"212.5\",\"userrank\":1,\"totalwinning\":\"500\","
            + "\"duotype\":\"\",\"teams\":[{\"teamname\":\"Strikers\",\"teamnumber\":2,\"points\":212.5,\"getcurrentrank\":1},"
            + "{\"teamname\":\"Falcons\",\"teamnumber\":1,\"points\":150,\"getcurrentrank\":4}]},"
            + "{\"challenge_id\":12,\"contest_type\":\"Percentage\",\"win_amount\":0,\"entryfee\":0,\"maximum_user\":2000,"
            + "\"joinedusers\":1500,\"totalwinners\":1,\"winning_percentage\":50,\"price_card\":[],\"userteamnumber\":1,"
            + "\"userpoints\":\"98\",\"userrank\":1,\"totalwinning\":\"0\",\"duotype\":\"\",\"teams\":[]},"
            + "{\"challenge_id\":13,\"contest_type\":\"Amount\",\"win_amount\":200,\"entryfee\":25,\"maximum_user\":4,"
            + "\"joinedusers\":4,\"totalwinners\":1,\"price_card\":[{\"price\":\"200\"}],\"team_limit\":2,\"userteamnumber\":1,"
            + "\"userpoints\":\"40\",\"userrank\":3,\"totalwinning\":\"0\",\"duotype\":\"batsman\",\"teams\":[]}]";

    /**
     * Four leaderboard rows ranked 1 to 4, one with each arrow name and two with down-arrow. The
     * first two carry won amounts, the first three have winning_zone yes and the last no, and the
     * first and last have an empty image. Row 2, Strikers, is treated as the user's own, as its
     * You Won text and the compare tab show.
     */
    static final String BOARD = "[" + team(501, 9, "Falcons", "", 1, 240.5, "up-arrow", "100", "yes") + ","
            + team(502, 7, "Strikers", "file:///img/7.png", 2, 212.5, "equal-arrow", "50", "yes") + ","
            + team(503, 8, "Titans", "file:///img/8.png", 3, 190, "down-arrow", "", "yes") + ","
            + team(504, 6, "Royals", "", 4, 100, "down-arrow", "", "no") + "]";

    /**
     * Builds one leaderboard entry. teamnumber is 2 only for rank 2, so Strikers is T2 and the
     * others T1. name is the team name plus " owner", which the duo board shows.
     */
    static String team(int id, int user, String name, String image, int rank, double points, String arrow,
                       String won, String zone) {
        return "{\"teamid\":" + id + ",\"userid\":" + user + ",\"teamname\":\"" + name + "\",\"name\":\"" + name
                + " owner\",\"image\":\"" + image + "\",\"teamnumber\":" + (rank == 2 ? 2 : 1) + ",\"getcurrentrank\":" + rank
                + ",\"points\":" + points + ",\"arrowname\":\"" + arrow + "\",\"winingamount\":\"" + won
                + "\",\"winning_zone\":\"" + zone + "\"}";
    }

    /** The match as the joined-matches pager hands it on. */
    @Before
    public void openMatch() {
        // The application context is the GlobalVariables object, so the values set here are what
        // the screens read as the open match.
        GlobalVariables gv = (GlobalVariables) context();
        gv.setMatchKey("m1");
        gv.setTeam1("IND");
        gv.setTeam2("AUS");
    }

    static void shown(ViewGroup list) {
        // Exact specs of 1000 by 5000 leave room for every row, so the list creates a child view
        // for each item.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
    }

    static int drawn(View row) {
        // Reads which drawable resource the indicator image was created from, so it can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(R.id.indicatorIcon)).getDrawable()).getCreatedFromResId();
    }

    /** The intent the activity started last, checked to open the given screen. */
    static Intent opened(android.app.Activity from, Class<?> type) {
        // getNextStartedActivity consumes the intent, so a later call sees the next start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    LiveChallengeActivity contests() {
        json(CONTESTS);
        // No intent extras are given. The match key for the request comes from openMatch.
        LiveChallengeActivity screen = Robolectric.buildActivity(LiveChallengeActivity.class).setup().get();
        RecyclerView cards = screen.findViewById(R.id.liveContests);
        idleUntil(() -> cards.getAdapter() != null);
        return screen;
    }

    @Test
    public void liveContestsShowTheUsersStandingAndOpenTheirLeaderboards() throws Exception {
        LiveChallengeActivity screen = contests();
        RecordedRequest request = takeRequest();
        assertEquals("/myjoinedleauges?matchkey=m1", request.getPath());
        assertEquals(TOKEN, request.getHeader("Authorization"));
        // The title is searched from the decor view, which covers the whole window rather than
        // only the content view.
        assertEquals("IND vs AUS", text(screen.getWindow().getDecorView(), R.id.title));

        RecyclerView cards = screen.findViewById(R.id.liveContests);
        shown(cards);
        View won = cards.getChildAt(0);
        // win_amount 1000 is shown with grouping as ₹1,000, and firstprize is the first price_card
        // entry, 500.
        assertEquals("₹1,000", text(won, R.id.prizeMoney));
        assertEquals("₹500", text(won, R.id.firstprize));
        assertEquals("₹50", text(won, R.id.entryFee));
        assertEquals("8", text(won, R.id.numWinners));
        assertEquals("30%", text(won, R.id.winningpercentage));
        assertEquals("Team 2", text(won, R.id.joinedWith));
        assertEquals("212.5", text(won, R.id.pointsGained));
        assertEquals("#1", text(won, R.id.rank));
        assertEquals("You won ₹500", text(won, R.id.wonAmount));
        assertEquals("6 Entries", text(won, R.id.uptoentries));
        assertEquals(View.VISIBLE, won.findViewById(R.id.bonus).getVisibility());
        RecyclerView top = won.findViewById(R.id.recycler_view_team_list);
        // The card's inner list holds the user's two teams as the name followed by T and the team
        // number.
        assertEquals("Strikers (T2)", text(top.getChildAt(0), R.id.teamName));
        assertEquals("212.5 Pts", text(top.getChildAt(0), R.id.points));
        assertEquals(2, top.getChildCount());

        View practice = cards.getChildAt(1);
        assertEquals("Net Practice", text(practice, R.id.prizeMoney));
        assertEquals("Glory awaits!", text(practice, R.id.firstprize));
        assertEquals("1,500", text(practice, R.id.numWinners));
        assertEquals("50.0%", text(practice, R.id.winningpercentage));
        assertEquals("In Winning Zone", text(practice, R.id.wonAmount));
        assertEquals("Single Entry", text(practice, R.id.uptoentries));
        assertEquals(View.GONE, practice.findViewById(R.id.bonus).getVisibility());
        assertEquals("Not In Winning Zone", text(cards.getChildAt(2), R.id.wonAmount));

        // A click on the card opens the leaderboard without tabPos, while the winners area passes
        // tabPos 0. By the end of these clicks challenge 11 is also stored on GlobalVariables.
        won.performClick();
        Intent open = opened(screen, LiveDetailsActivity.class);
        assertEquals(11, open.getIntExtra("challenge_id", 0));
        assertFalse(open.hasExtra("tabPos"));
        won.findViewById(R.id.winnerLL).performClick();
        assertEquals(0, shadowOf(screen).getNextStartedActivity().getIntExtra("tabPos", -1));
        assertEquals(11, ((GlobalVariables) context()).getChallengeId());
    }

    @Test
    public void theContestCardsStartNoRequestThreads() {
        // The thread count must be the same after the cards are built, so building and binding
        // them starts no new request threads.
        long threads = TransactionsTest.volleyThreads();
        contests();
        assertEquals(threads, TransactionsTest.volleyThreads());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCardReboundFromOutsideTheWinningZoneShowsItsWinInGreen() {
        RecyclerView cards = contests().findViewById(R.id.liveContests);
        RecyclerView.Adapter adapter = cards.getAdapter();
        // One holder is bound to contest 13 (Not In Winning Zone) and then to contest 11. The won
        // text must be green again rather than keep what the first binding set.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(cards, 0);
        adapter.bindViewHolder(holder, 2);
        adapter.bindViewHolder(holder, 0);
        TextView won = holder.itemView.findViewById(R.id.wonAmount);
        assertEquals("You won ₹500", won.getText().toString());
        assertEquals(context().getColor(R.color.greencolor), won.getCurrentTextColor());
    }

    @Test
    public void theListViewLeadsADuoContestToTheDuoLeaderboard() {
        LiveChallengeActivity screen = contests();
        // The listView toggle swaps the card RecyclerView for a ListView over the same contests.
        screen.findViewById(R.id.listView).performClick();
        ListView list = screen.findViewById(R.id.liveContestsList);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.liveContests).getVisibility());
        shown(list);
        View first = list.getChildAt(0);
        // List rows format differently from the cards: a space after the rupee sign, the first
        // prize as a decimal, and the team as "T 2" with a space.
        assertEquals("₹ 1000", text(first, R.id.prizeMoney));
        assertEquals("₹500.0", text(first, R.id.firstprize));
        assertEquals("Your Winning ₹500", text(first, R.id.winAmount));
        assertEquals("Strikers (T 2)", text(first, R.id.teamName));
        // The practice contest, with totalwinning 0, hides the win amount.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.winAmount).getVisibility());
        View duo = list.getChildAt(2);
        assertEquals("Strikers", text(duo, R.id.teamName));

        // Contest 13 has duotype batsman, which leads to the duo leaderboard with that type.
        // Contest 11, whose duotype is empty, goes to the regular leaderboard.
        duo.performClick();
        Intent open = opened(screen, LiveDetailsDuoActivity.class);
        assertEquals(13, open.getIntExtra("challenge_id", 0));
        assertEquals("batsman", open.getStringExtra("duoType"));
        first.performClick();
        opened(screen, LiveDetailsActivity.class);
    }

    @Test
    public void liveContestsFailureOffersRetryAnd401ClearsTheSession() {
        // The first load gets 500, which brings up the retry alert. The retry gets 401, which must
        // finish the screen, clear the session and open login.
        status(500);
        status(401);
        LiveChallengeActivity screen = Robolectric.buildActivity(LiveChallengeActivity.class).setup().get();
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(screen::isFinishing);
        assertTrue(sessionCleared());
        opened(screen, LoginActivity.class);
    }

    /**
     * A null tabPos leaves the extra out of the intent, and the compare test relies on that to
     * land on the compare tab.
     */
    LiveDetailsActivity leaderboard(Integer tabPos) {
        json(BOARD);
        Intent intent = new Intent(context(), LiveDetailsActivity.class).putExtra("challenge_id", 11);
        if (tabPos != null) {
            intent.putExtra("tabPos", tabPos);
        }
        LiveDetailsActivity screen = Robolectric.buildActivity(LiveDetailsActivity.class, intent).setup().get();
        RecyclerView board = screen.findViewById(R.id.leaderboard);
        idleUntil(() -> board.getAdapter() != null);
        return screen;
    }

    /**
     * Two players for the team preview: one captain and one vice-captain.
     */
    static final String PLAYERS = "[{\"id\":\"p1\",\"name\":\"V Kohli\",\"captain\":\"1\",\"vicecaptain\":\"0\","
            + "\"role\":\"batsman\",\"team\":\"IND\",\"credit\":\"10\",\"points\":\"80\",\"image\":\"\"},"
            + "{\"id\":\"p2\",\"name\":\"MS Dhoni\",\"captain\":\"0\",\"vicecaptain\":\"1\","
            + "\"role\":\"keeper\",\"team\":\"IND\",\"credit\":\"9\",\"points\":\"40\",\"image\":\"\"}]";

    @Test
    public void leaderboardShowsRanksAndOpensATeamsPreview() throws Exception {
        LiveDetailsActivity screen = leaderboard(0);
        // The request goes to the duo leaderboard path here too, with challenge 11 from the intent
        // and matchkey m1.
        assertEquals("/getliveduoleaderboard?matchkey=m1&challengeid=11", takeRequest().getPath());
        RecyclerView board = screen.findViewById(R.id.leaderboard);
        assertEquals(View.VISIBLE, board.getVisibility());
        shown(board);
        View first = board.getChildAt(0);
        assertEquals("Falcons", text(first, R.id.teamName));
        assertEquals("Rank #1", text(first, R.id.rank));
        assertEquals("240.5", text(first, R.id.points));
        assertEquals("Won ₹100", text(first, R.id.winAmount));
        // Arrow names map to drawables: up-arrow to up_arrow, equal-arrow to up_down_arrow and
        // down-arrow to down_arrow.
        assertEquals(R.drawable.up_arrow, drawn(first));
        assertEquals("You Won ₹50", text(board.getChildAt(1), R.id.winAmount));
        assertEquals(R.drawable.up_down_arrow, drawn(board.getChildAt(1)));
        // Titans won nothing but has winning_zone yes, so it reads In winning zone. Royals, with
        // no, hides the field.
        assertEquals("In winning zone", text(board.getChildAt(2), R.id.winAmount));
        assertEquals(R.drawable.down_arrow, drawn(board.getChildAt(2)));
        assertEquals(View.GONE, board.getChildAt(3).findViewById(R.id.winAmount).getVisibility());

        json(PLAYERS);
        // Clicking Strikers asks viewteam for teamid 502 and teamnumber 2. The preview starts only
        // after that answer, hence the wait.
        board.getChildAt(1).performClick();
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("/viewteam?matchkey=m1&teamid=502&teamnumber=2", takeRequest().getPath());
        Intent preview = opened(screen, PreviewActivity.class);
        assertEquals("Strikers (T2)", preview.getStringExtra("team_name"));
        assertEquals(502, preview.getIntExtra("TeamID", 0));
        assertEquals("2", preview.getStringExtra("teamNumber"));
        assertEquals("212.5", preview.getStringExtra("ttp"));
        GlobalVariables gv = (GlobalVariables) context();
        // The viewteam players are stored on GlobalVariables' captain list in answer order.
        assertEquals("p1", gv.getCaptainList().get(0).getId());
        assertEquals(2, gv.getCaptainList().size());
    }

    @Test
    public void previewFailureGivesRetryOrCancel() {
        LiveDetailsActivity screen = leaderboard(0);
        RecyclerView board = screen.findViewById(R.id.leaderboard);
        shown(board);
        // The first preview request gets 500 and the retry gets PLAYERS.
        status(500);
        json(PLAYERS);
        board.getChildAt(0).performClick();
        AlertDialog dialog = alert();
        assertEquals("Something went wrong, Please try again", shadowOf(dialog).getMessage().toString());
        // The progress indicator must be gone while the alert shows.
        assertFalse(ScorecardTest.progressShown());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The retry reuses the clicked row, Falcons with teamid 501.
        assertEquals(501, shadowOf(screen).getNextStartedActivity().getIntExtra("TeamID", 0));
    }

    @Test
    public void compareTabPutsTheUsersTeamFirstAndComparesWithAnother() {
        LiveDetailsActivity screen = leaderboard(null);
        RecyclerView compare = screen.findViewById(R.id.compareList);
        assertEquals(View.VISIBLE, compare.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.leaderboard).getVisibility());
        shown(compare);
        // The user's Strikers row comes before Falcons despite its rank of 2, and is marked with
        // enabledBG. Clicking it starts nothing.
        View mine = compare.getChildAt(0);
        assertEquals("Strikers (T2)", text(mine, R.id.teamName));
        assertEquals("#2", text(mine, R.id.rank));
        assertEquals("212.5 Points", text(mine, R.id.points));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.enabledBG).getVisibility());
        assertEquals("Falcons (T1)", text(compare.getChildAt(1), R.id.teamName));
        mine.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        // the full flow to the comparison is in TeamCompareTest
        compare.getChildAt(2).performClick();
        Intent open = opened(screen, TeamCompareActivity.class);
        assertEquals(503, open.getIntExtra("teamid2", 0));
    }

    @Test
    public void duoLeaderboardNamesEachEntryAndMarksTheUsersWin() throws Exception {
        json(BOARD);
        Intent intent = new Intent(context(), LiveDetailsDuoActivity.class).putExtra("challenge_id", 13)
                .putExtra("duoType", "batsman");
        LiveDetailsDuoActivity screen = Robolectric.buildActivity(LiveDetailsDuoActivity.class, intent).setup().get();
        RecyclerView board = screen.findViewById(R.id.leaderboard);
        idleUntil(() -> board.getAdapter() != null);
        assertEquals("/getliveduoleaderboard?matchkey=m1&challengeid=13", takeRequest().getPath());
        // rows without an image (the first and the last) are drawn too
        shown(board);
        assertEquals(4, board.getChildCount());
        View first = board.getChildAt(0);
        // Duo rows show the owner name instead of the team name and hide the team number.
        assertEquals("Falcons owner", text(first, R.id.teamName));
        assertEquals(View.GONE, first.findViewById(R.id.teamNumber).getVisibility());
        assertEquals("Rank #1", text(first, R.id.rank));
        assertEquals("Won ₹100", text(first, R.id.winAmount));
        assertEquals("You Won ₹50", text(board.getChildAt(1), R.id.winAmount));
        // Unlike the regular leaderboard, the third row (winning_zone yes, no amount) hides
        // winAmount here.
        assertEquals(View.GONE, board.getChildAt(2).findViewById(R.id.winAmount).getVisibility());
    }
}
