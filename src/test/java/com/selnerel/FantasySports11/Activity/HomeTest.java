/*
 * Checks the home screen under Robolectric with a mock server that answers by path, so the banner
 * and match list requests may arrive in any order and may repeat on retry. Each test sets answers
 * with answer, then opens MainActivity through the package's launch intent with home. It lets the
 * main looper run so rows are laid out and countdowns tick. It then reads match rows, pages of the
 * joined, second innings and banner pagers, started intents, toasts and values kept in
 * GlobalVariables. Start times are written relative to the clock at run time, so countdown text is
 * checked in hours from now.
 */
package com.selnerel.FantasySports11.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnerel.FantasySports11.Adapter.matchListAdapter;
import com.selnerel.FantasySports11.AppTest;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.TimeZone;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A 1200dp tall screen lets the match list lay out enough rows for
 * findViewHolderForAdapterPosition to find them.
 */
@Config(qualifiers = "h1200dp")
public class HomeTest extends AppTest {

    /**
     * One hour in milliseconds, used to turn hours into start times.
     */
    static final long HOUR = 3600000L;
    /** Answers by path; the last one of a path repeats. */
    final Map<String, Queue<MockResponse>> answers = new HashMap<>();
    /**
     * The last Authorization header seen for each path, so tests can check the token reached each
     * request.
     */
    final Map<String, String> auth = new HashMap<>();

    /**
     * Gives both home requests an empty list by default; a test replaces either with answer before
     * calling home.
     */
    @Before
    public void answerByPath() {
        answer("getmainbanner", "[]");
        answer("getmatchlistagain", "[]");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Keys are the path without its leading slash, query string included, so a key
                // must match the whole path.
                String path = request.getPath().substring(1);
                auth.put(path, request.getHeader("Authorization"));
                Queue<MockResponse> queue = answers.get(path);
                // Unknown paths get 404. A queue gives its answers in order and then keeps
                // returning its last one: bad, 500, good gives bad, 500, good, good and so on.
                return queue == null ? new MockResponse().setResponseCode(404)
                        : queue.size() > 1 ? queue.poll() : queue.peek();
            }
        });
    }

    /**
     * Each argument is an Integer status code or a JSON body written with single quotes. A new
     * call for the same path replaces its whole queue.
     */
    void answer(String path, Object... bodiesOrCodes) {
        Queue<MockResponse> queue = new ArrayDeque<>();
        for (Object b : bodiesOrCodes) {
            queue.add(b instanceof Integer ? new MockResponse().setResponseCode((Integer) b)
                    : new MockResponse().setBody(((String) b).replace('\'', '"')));
        }
        answers.put(path, queue);
    }

    /** A start time hours from now, as the server writes it (Asia/Calcutta wall time). */
    static String in(double hours) {
        // The cast truncates toward zero: 30.5 hours is 109,800,000 ms, and negative hours give a
        // start in the past.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        return format.format(new Date(System.currentTimeMillis() + (long) (hours * HOUR)));
    }

    /**
     * Every field derives from key: key a gives team names a1 and a2, full names First a and
     * Second a, series Cup a, name 'a match' and note 'note a'.
     */
    static String upcoming(String key, double hours, String launch, String amount) {
        return "{'matchkey':'" + key + "','name':'" + key + " match','series':'s-" + key + "','seriesname':'Cup "
                + key + "','team1name':'" + key + "1','team2name':'" + key + "2','team1fullname':'First " + key
                + "','team2fullname':'Second " + key + "','time_start':'" + in(hours) + "','launch_status':'"
                + launch + "','playing11_status':'0','maximum_winning_amount':'" + amount
                + "','believer_status':0,'match_notification':'note " + key + "'}";
    }

    /**
     * status and final_status choose the page label and where a tap leads, and totalcontest 3 is
     * the joined count the page shows.
     */
    static String joined(String key, String status, String result, double hours) {
        return "{'matchkey':'" + key + "','team1display':'" + key + "1','team2display':'" + key
                + "2','team1fullname':'First " + key + "','team2fullname':'Second " + key + "','series_name':'Cup "
                + key + "','start_date':'" + in(hours) + "','status':'" + status + "','final_status':'" + result
                + "','totalTeams':2,'totalcontest':3,'total_winning_amount':'0'}";
    }

    /**
     * Wraps the three lists in the one-element array of the match list answer; an empty string
     * leaves that list empty.
     */
    static String matches(String upcoming, String joined, String second) {
        return "[{'upcoming':[" + upcoming + "],'joined':[" + joined + "],'second_inning':[" + second + "]}]";
    }

    /**
     * Waits until both the match list and the banners have adapters, or the screen is finishing,
     * or an error dialog is up. ProgressDialog extends AlertDialog, so the loading dialog is
     * excluded from that last case.
     */
    MainActivity home() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        RecyclerView list = main.findViewById(R.id.matchList);
        ViewPager banners = main.findViewById(R.id.banners);
        idleUntil(() -> list.getAdapter() != null && banners.getAdapter() != null || main.isFinishing()
                || ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        layout();
        return main;
    }

    /** Lets the screen (a tall one) be laid out and the countdowns tick once. */
    static void layout() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws a NullPointerException if no row is laid out at that position.
     */
    static View row(MainActivity main, int position) {
        return ((RecyclerView) main.findViewById(R.id.matchList)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The page of a pager at a position, shown as a swipe would. */
    static View page(MainActivity main, int pager, int position) {
        ViewPager view = main.findViewById(pager);
        view.setCurrentItem(position, false);
        layout();
        // ViewPager places each page at its position times the pager width, so the left edge
        // identifies the page whatever the child order.
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i).getLeft() == position * view.getWidth()) {
                return view.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }

    /**
     * getNextStartedActivity consumes the intent, so each call checks the next screen started.
     */
    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static GlobalVariables gv() {
        return (GlobalVariables) context();
    }

    /** A value GlobalVariables keeps for the next screen and that has no getter. */
    static Object kept(String field) throws Exception {
        // Reads the private field by reflection; a wrong name throws NoSuchFieldException.
        java.lang.reflect.Field f = GlobalVariables.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(gv());
    }

    @Test
    public void homeShowsBannersJoinedAndSecondInningsPagesAndUpcomingMatches() {
        answer("getmainbanner", "[{'image':'http://127.0.0.1:8088/b1.png','type':'invite'},"
                + "{'image':'http://127.0.0.1:8088/b2.png','type':'add_cash'}]");
        answer("getmatchlistagain", matches(upcoming("a", 74, "launched", "25000000") + ","
                + upcoming("b", 30.5, "launched", "750000"), joined("j", "closed", "pending", -2),
                "{'matchkey':'s','team1name':'ban','team2name':'afg','seriesname':'Asia','time_start':'" + in(2.51) + "'}"));
        MainActivity main = home();

        View a = row(main, 0);
        assertEquals("a1", text(a, R.id.team1));
        assertEquals("Second a", text(a, R.id.team2fullname));
        assertEquals("Cup a", text(a, R.id.seriesName));
        // 74 hours is 3 days and 2 hours, shown as whole days.
        assertEquals("03days", text(a, R.id.timeLeft));
        // 25000000 is 2.5 crore but shows as 2, and 750000 shows as 7 lakh, so the fraction is
        // dropped.
        assertEquals("₹ 2 Crore", text(a, R.id.grandLeagueAmount));
        View b = row(main, 1);
        assertEquals("b2", text(b, R.id.team2));
        // 30.5 hours, under a day, shows only whole hours.
        assertEquals("30h", text(b, R.id.timeLeft));
        assertEquals("₹ 7 Lac", text(b, R.id.grandLeagueAmount));

        View joinedPage = page(main, R.id.joinedMatches, 0);
        // Team short names are upper-cased on the joined and second innings pages: j1 reads J1.
        assertEquals("J1", text(joinedPage, R.id.team1));
        // A closed match whose result is pending reads Live.
        assertEquals("Live", text(joinedPage, R.id.timeLeft));
        assertEquals("3", text(joinedPage, R.id.numJoined));
        View second = page(main, R.id.secondInnings, 0);
        assertEquals("BAN", text(second, R.id.team1));
        // 2.51 hours is 2 h 30.6 min, which reads 02h : 30m after the first tick.
        assertEquals("02h : 30m left", text(second, R.id.timeLeft));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.banners)).getAdapter().getCount());
        assertEquals(TOKEN, auth.get("getmainbanner"));
        assertEquals(TOKEN, auth.get("getmatchlistagain"));
    }

    @Test
    public void tapAnUpcomingMatchOpensItsChallenges() {
        answer("getmatchlistagain", matches(upcoming("a", 74, "launched", "25000000"), "", ""));
        MainActivity main = home();
        row(main, 0).performClick();
        Intent intent = started(main, ChallengesActivity.class);
        assertEquals("a match", intent.getStringExtra("name"));
        assertEquals(0, intent.getIntExtra("believer_status", -1));
        assertEquals("note a", intent.getStringExtra("match_notification"));
        assertEquals("a", gv().getMatchKey());
        // The team names kept for the next screen are upper-cased: a1 becomes A1.
        assertEquals("A1", gv().getTeam1());
        assertEquals("A2", gv().getTeam2());
    }

    @Test
    public void pendingLaunchAndStartedMatchesOpenNothingAndSmallPrizesScaleOrHide() {
        answer("getmatchlistagain", matches(upcoming("p", 5, "pending", "50000") + ","
                + upcoming("s", -1, "launched", "0"), "", ""));
        MainActivity main = home();
        View pending = row(main, 0);
        assertEquals(View.VISIBLE, pending.findViewById(R.id.enabledBG).getVisibility());
        // Amounts below a lakh show unscaled.
        assertEquals("₹ 50000", text(pending, R.id.grandLeagueAmount));
        pending.performClick();
        assertEquals("Contest for this match will open soon. stay tuned!", ShadowToast.getTextOfLatestToast());

        View begun = row(main, 1);
        // A prize of 0 hides the prize block, and a start an hour ago makes a tap show a toast
        // instead of opening.
        assertEquals(View.INVISIBLE, begun.findViewById(R.id.grandLeague).getVisibility());
        begun.performClick();
        assertEquals("Match Started!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aStartTimeThatDoesNotParseShowsTheMatchWithNoCountdown() {
        // The regex replaces each formatted start time with 'tonight', which does not parse; rows
        // and pages still show and the upcoming row still opens.
        answer("getmatchlistagain", matches(upcoming("a", 74, "launched", "25000000").replaceAll("\\d{4}-[^']*", "tonight"),
                joined("j", "opened", "pending", 5).replaceAll("\\d{4}-[^']*", "tonight"),
                "{'matchkey':'s','team1name':'ban','team2name':'afg','time_start':'tonight'}"));
        MainActivity main = home();
        assertEquals("a1", text(row(main, 0), R.id.team1));
        assertEquals("J1", text(page(main, R.id.joinedMatches, 0), R.id.team1));
        assertEquals("BAN", text(page(main, R.id.secondInnings, 0), R.id.team1));
        row(main, 0).performClick();
        started(main, ChallengesActivity.class);
    }

    @Test
    public void aRowReboundToAnotherMatchCountsDownThatMatchOnly() {
        answer("getmatchlistagain", matches(upcoming("a", 0.5, "launched", "0") + ","
                + upcoming("b", 30.5, "launched", "0"), "", ""));
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.matchList);
        matchListAdapter adapter = (matchListAdapter) list.getAdapter();
        // A holder made outside the list is bound to match a, half an hour away, then rebound to
        // match b after half a second. Once ticks from the first binding would have run, the row
        // must still read b's 30h.
        matchListAdapter.MyViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        adapter.bindViewHolder(holder, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals("30h", text(holder.itemView, R.id.timeLeft));
    }

    /** Swipes two pages on, so that the first page is destroyed, and checks its countdown stopped. */
    static void assertFirstPageStopsWhenSwipedAway(MainActivity main, int pager) {
        View first = page(main, pager, 0);
        // Two pages on, page 0 lies beyond ViewPager's offscreen limit of one page and is removed.
        page(main, pager, 2);
        assertNull(first.getParent());
        String left = text(first, R.id.timeLeft);
        // Two seconds is long enough for a running countdown to tick at least once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(left, text(first, R.id.timeLeft));
    }

    @Test
    public void aJoinedPageSwipedAwayStopsItsCountdown() {
        // Three joined matches an hour apart, so that there is a third page to swipe to.
        answer("getmatchlistagain", matches("", joined("u", "opened", "pending", 0.5) + ","
                + joined("v", "opened", "pending", 1.5) + "," + joined("w", "opened", "pending", 2.5), ""));
        assertFirstPageStopsWhenSwipedAway(home(), R.id.joinedMatches);
    }

    @Test
    public void aSecondInningsPageSwipedAwayStopsItsCountdown() {
        // Three identical second innings entries give three pages.
        String second = "{'matchkey':'s','team1name':'ban','team2name':'afg','time_start':'" + in(0.5) + "'}";
        answer("getmatchlistagain", matches("", "", second + "," + second + "," + second));
        assertFirstPageStopsWhenSwipedAway(home(), R.id.secondInnings);
    }

    @Test
    public void tapABannerOpensWhatItsTypeNames() {
        // One banner of each type: invite, add_cash, match with its match data, and others with a
        // URL that opens through ACTION_VIEW.
        answer("getmainbanner", "[{'image':'i1','type':'invite'},{'image':'i2','type':'add_cash'},"
                + "{'image':'i3','type':'match','match':[{'matchkey':'m','name':'M match','team1name':'x',"
                + "'team2name':'y','match_notification':'soon'}]},"
                + "{'image':'i4','type':'others','url':'https://example.com/offer'}]");
        MainActivity main = home();
        page(main, R.id.banners, 0).performClick();
        started(main, InviteFriendActivity.class);
        page(main, R.id.banners, 1).performClick();
        started(main, AddBalanceActivity.class);
        page(main, R.id.banners, 2).performClick();
        Intent match = started(main, ChallengesActivity.class);
        assertEquals("M match", match.getStringExtra("name"));
        assertEquals("soon", match.getStringExtra("match_notification"));
        assertEquals("m", gv().getMatchKey());
        // As with list rows, the kept team name is upper-cased.
        assertEquals("X", gv().getTeam1());
        page(main, R.id.banners, 3).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/offer", view.getDataString());
    }

    @Test
    public void tapAJoinedMatchOrSecondInningsRoutesByStatus() throws Exception {
        answer("getmatchlistagain", matches("", joined("u", "opened", "pending", 5) + ","
                + joined("l", "closed", "pending", -1),
                "{'matchkey':'s','team1name':'ban','team2name':'afg','time_start':'" + in(3) + "'}"));
        MainActivity main = home();
        page(main, R.id.joinedMatches, 0).performClick();
        // An opened joined match opens the match screen at tab position 1 and keeps its key.
        assertEquals(1, started(main, ChallengesActivity.class).getIntExtra("pos", 0));
        assertEquals("u", gv().getMatchKey());

        page(main, R.id.joinedMatches, 1).performClick();
        started(main, LiveChallengeActivity.class);
        // A closed one opens the live screen and keeps the status In Progress for it.
        assertEquals("In Progress", kept("status"));
        assertEquals("L1", gv().getTeam1());

        // The second innings button also opens the match screen at position 1 and keeps that match
        // key.
        page(main, R.id.secondInnings, 0).findViewById(R.id.btnSecondInning).performClick();
        assertEquals(1, started(main, ChallengesActivity.class).getIntExtra("pos", 0));
        assertEquals("s", gv().getMatchKey());
    }

    @Test
    public void joinedMatchesShowAndKeepTheLabelOfTheirResult() throws Exception {
        // Each case is final_status, the page label and the status kept for the live screen;
        // IsReviewed, for example, reads In Review but keeps Under Review.
        String[][] cases = {{"IsReviewed", "In Review", "Under Review"}, {"winnerdeclared", "Completed", "Completed"},
                {"IsAbandoned", "Abandoned", "Abandoned"}, {"IsCanceled", "Cancelled", "Cancelled"}};
        StringBuilder joined = new StringBuilder();
        for (String[] c : cases) {
            // Each final_status doubles as its match key, and every start was 30 hours ago.
            joined.append(joined.length() > 0 ? "," : "").append(joined(c[0], "closed", c[0], -30));
        }
        answer("getmatchlistagain", matches("", joined.toString(), ""));
        MainActivity main = home();
        for (int i = 0; i < cases.length; i++) {
            View page = page(main, R.id.joinedMatches, i);
            assertEquals(cases[i][1], text(page, R.id.timeLeft));
            page.performClick();
            started(main, LiveChallengeActivity.class);
            assertEquals(cases[i][2], kept("status"));
        }
    }

    @Test
    public void offlineOffersRetryThatLoadsTheHome() {
        ConnectivityManager cm = context().getSystemService(ConnectivityManager.class);
        // Kept so that the network can be restored before retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        answer("getmatchlistagain", matches(upcoming("a", 74, "launched", "25000000"), "", ""));
        MainActivity main = home();
        AlertDialog dialog = alert();
        assertEquals("Please check your internet connection", shadowOf(dialog).getMessage().toString());
        // Offline, no request is sent before the dialog shows.
        assertEquals(0, requestCount());

        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network back, retry loads the one upcoming match.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView list = main.findViewById(R.id.matchList);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * A 401 on the match list ends the session with a toast and opens login.
     */
    @Test
    public void on401TheSessionEndsAndLoginOpens() {
        answer("getmatchlistagain", 401);
        MainActivity main = home();
        idleUntil(main::isFinishing);
        assertTrue(sessionCleared());
        assertEquals("Session Timeout", ShadowToast.getTextOfLatestToast());
        next(main, LoginActivity.class);
    }

    @Test
    public void badJsonOrServerErrorOffersRetryUntilTheMatchesCome() {
        // The queue gives a bad body, then a 500, then the matches, which repeat for any later
        // request.
        answer("getmatchlistagain", "{not json", 500, matches(upcoming("a", 74, "launched", "1"), "", ""));
        MainActivity main = home();
        // One round per failure, first the bad body and then the 500; each shows the same retry
        // message.
        for (int failure = 0; failure < 2; failure++) {
            AlertDialog dialog = alert();
            assertEquals("Something went wrong, Please try again", shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            dialog.dismiss();
        }
        RecyclerView list = main.findViewById(R.id.matchList);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyAnswerIsAnEmptyHome() {
        answer("getmatchlistagain", "[]");
        answer("getmainbanner", "[]");
        MainActivity main = home();
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.matchList)).getAdapter().getItemCount());
        // Empty joined and second innings lists hide their pagers entirely.
        assertEquals(View.GONE, main.findViewById(R.id.joinedMatches).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.secondInnings).getVisibility());
        // The loading dialog was the last dialog shown, and it is no longer showing once the empty
        // answer is in.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
