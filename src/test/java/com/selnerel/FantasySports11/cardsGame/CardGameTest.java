/*
 * Tests the card-game home screen reached from MainActivity's menu. Each test gives per-path
 * answers with answer() and waits on framesUntil. They cover: the contest list with its fee and
 * prize texts; the recent-games results; the team-found banner raised by an opponent event on the
 * app's socket; joining; rows bound again or recycled while scrolling; and failed and 401 calls.
 * contests() is the shared setup for tests that need only the contest list and the recent games.
 */
package com.selnerel.FantasySports11.cardsGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Activity.LoginActivity;
import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.cardsGame.Activity.CardGameActivity;
import com.selnerel.FantasySports11.cardsGame.Activity.ChooseLeagueActivity;
import com.selnerel.FantasySports11.cardsGame.Activity.JoinedCardGamesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import java.util.Collections;

public class CardGameTest extends CardsTest {

    /**
     * Paid bonus contest: 250000 / 100000 shows as "₹ 2.5 Lac", the entry fee of 50 is on the
     * button, and 100 is shown as the old fee.
     */
    static final String PAID = "{\"id\":3,\"is_bonus\":1,\"bonus_percentage\":10,\"entryfee\":50,\"offerentryfee\":\"100\",\"win_amount\":250000,\"isselected\":false}";
    /**
     * Zero winnings shows "Net Practice". With no bonus, the button reads "Join", the old fee is
     * hidden even though an offer fee is present, and the bonus text is empty.
     */
    static final String PRACTICE = "{\"id\":4,\"is_bonus\":0,\"entryfee\":20,\"offerentryfee\":\"10\",\"win_amount\":0,\"isselected\":false}";
    static final String CONTESTS = "[" + PAID + "," + PRACTICE + "]";
    /**
     * GAME is an unclosed object prefix; RECENT completes it with an id and a winner. point1 7
     * shows as "Strikers (7)", and 18:30 shows as "06:30 PM".
     */
    static final String GAME = "{\"entryfee\":50,\"win_amount\":90,\"user1name\":\"Strikers\",\"user2name\":\"Rivals\",\"team1name\":\"S XI\","
            + "\"team2name\":\"R XI\",\"image1\":\"" + IMG + "\",\"image2\":\"" + IMG + "\",\"point1\":\"7\",\"point2\":\"4\",\"created_at\":\"2026-01-05 18:30:00\",";
    /**
     * Game 501 is won by user1name Strikers, giving "You Won ₹ 90"; game 502 is won by Rivals,
     * giving "You Lost".
     */
    static final String RECENT = "[" + GAME + "\"id\":501,\"winnerteam\":\"Strikers\"}," + GAME + "\"id\":502,\"winnerteam\":\"Rivals\"}]";

    CardGameActivity cardGame() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(main).clickMenuItem(R.id.cardGame);
        return next(main, CardGameActivity.class);
    }

    @Test
    public void contestsShowTheirFeesJoinAndTeamFound_recentGamesWinOrLoss() throws Exception {
        answer("getAllcardContests", 200, CONTESTS);
        answer("recentjoined", 200, RECENT);
        answer("cardjoinedmatches", 200, RECENT);
        CardGameActivity home = cardGame();
        RecyclerView contests = home.findViewById(R.id.contests);
        RecyclerView recent = home.findViewById(R.id.joinedContests);
        framesUntil(() -> contests.getAdapter() != null && recent.getAdapter() != null);

        View paid = row(contests, 0);
        assertEquals("₹ 2.5 Lac", text(paid, R.id.prizeMoney));
        assertEquals("₹ 50", text(paid, R.id.btnJoin));
        assertEquals("₹ 100", text(paid, R.id.oldEntry));
        assertEquals("Bonus 10%", text(paid, R.id.bonusPercentage));
        View practice = contests.getChildAt(1);
        assertEquals("Net Practice", text(practice, R.id.prizeMoney));
        assertEquals("Join", text(practice, R.id.btnJoin));
        assertEquals(View.GONE, practice.findViewById(R.id.oldEntry).getVisibility());
        assertEquals("", text(practice, R.id.bonusPercentage));

        GlobalVariables gv = (GlobalVariables) context();
        // The opponent event is sent only after the app's socket reports connected, so it cannot
        // be emitted before the app is listening.
        framesUntil(() -> gv.getSocket().connected());
        opponentJoins(PAIRED);
        framesUntil(() -> paid.findViewById(R.id.teamFoundLL).getVisibility() == View.VISIBLE);
        assertEquals("Rivals", text(paid, R.id.teamName));
        assertEquals(View.GONE, practice.findViewById(R.id.teamFoundLL).getVisibility());

        paid.findViewById(R.id.btnJoin).performClick();
        // Tapping join stores the contest id 3 in GlobalVariables and starts ChooseLeagueActivity.
        assertEquals(3, gv.getChallengeId());
        assertEquals(ChooseLeagueActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        assertEquals("You Won ₹ 90", text(row(recent, 0), R.id.result));
        assertEquals("Strikers (7)", text(recent.getChildAt(0), R.id.namePlayer1));
        assertEquals("Jan 05,2026 06:30 PM", text(recent.getChildAt(0), R.id.contestDate));
        assertEquals("You Lost", text(recent.getChildAt(1), R.id.result));

        home.findViewById(R.id.recentGames).performClick();
        RecyclerView all = next(home, JoinedCardGamesActivity.class).findViewById(R.id.joinedGames);
        framesUntil(() -> all.getAdapter() != null);
        assertEquals(2, all.getAdapter().getItemCount());
    }

    /** The contests and the recent games shown. */
    RecyclerView contests(String contests) {
        answer("getAllcardContests", 200, contests);
        answer("recentjoined", 200, RECENT);
        CardGameActivity home = cardGame();
        RecyclerView list = home.findViewById(R.id.contests);
        RecyclerView recent = home.findViewById(R.id.joinedContests);
        framesUntil(() -> list.getAdapter() != null && recent.getAdapter() != null);
        return list;
    }

    @Test
    public void rowsBoundAgainToggleTheirBannerOncePerJoin() throws Exception {
        RecyclerView contests = contests(CONTESTS);
        row(contests, 0);
        // Binding row 0 a second time, then raising one join event, must leave the banner VISIBLE.
        // Idling the main looper first runs any pending main-thread work.
        contests.getAdapter().notifyDataSetChanged();
        View paid = row(contests, 0);
        framesUntil(() -> ((GlobalVariables) context()).getSocket().connected());
        opponentJoins(PAIRED);
        framesUntil(() -> text(paid, R.id.teamName).equals("Rivals"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, paid.findViewById(R.id.teamFoundLL).getVisibility());
    }

    @Test
    public void rowsBoundAgainFadeOnce() throws Exception {
        RecyclerView contests = contests(CONTESTS);
        row(contests, 0);
        // The animator count must not change when the row is bound again, so a rebind must not
        // start another fade.
        int fading = animations();
        contests.getAdapter().notifyDataSetChanged();
        row(contests, 0);
        assertEquals(fading, animations());
    }

    /** The animators running on the main thread. */
    static int animations() throws Exception {
        // AnimationHandler.getAnimationCount is not public API, so the static method is called
        // through reflection.
        return (int) Class.forName("android.animation.AnimationHandler").getMethod("getAnimationCount").invoke(null);
    }

    @Test
    public void aPracticeRowScrolledOnToAPrizeShowsThePrize() {
        // One practice row followed by 30 paid rows. Scrolling six row heights moves the practice
        // view off screen, so the view is reused for a paid row. It must then show the prize, the
        // prize label and the paid rows' text size.
        RecyclerView contests = contests("[" + PRACTICE + String.join("", Collections.nCopies(30, "," + PAID)) + "]");
        contests.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        contests.layout(0, 0, 1080, 1920);
        View practice = contests.getChildAt(0);
        TextView paid = contests.getChildAt(1).findViewById(R.id.prizeMoney);
        contests.scrollBy(0, practice.getHeight() * 6);
        assertEquals("₹ 2.5 Lac", text(practice, R.id.prizeMoney));
        assertEquals(View.VISIBLE, practice.findViewById(R.id.prizetxt).getVisibility());
        assertEquals(paid.getTextSize(), ((TextView) practice.findViewById(R.id.prizeMoney)).getTextSize(), 0);
    }

    @Test
    public void anUnreachableBackendEndsTheSpinnerWithAnError() {
        // DISCONNECT_AT_START drops each connection before any answer. The error toast must appear
        // and the progress dialog must be closed.
        byPath.put("getAllcardContests", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        byPath.put("recentjoined", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        cardGame();
        framesUntil(() -> "Something went wrong, Please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void contestsOn401ClearTheSessionAndOpenLogin() {
        // Both calls answer 401; the screen must finish, clear the session, show "Session Timeout"
        // and open LoginActivity.
        answer("getAllcardContests", 401, "[]");
        answer("recentjoined", 401, "[]");
        CardGameActivity home = cardGame();
        framesUntil(home::isFinishing);
        assertTrue(sessionCleared());
        assertEquals("Session Timeout", ShadowToast.getTextOfLatestToast());
        next(home, LoginActivity.class);
    }
}
