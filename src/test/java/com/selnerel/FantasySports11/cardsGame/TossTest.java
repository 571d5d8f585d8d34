/*
 * Drives TossActivity under Robolectric with contest 3 and new contest 501, where the app's user
 * is 7 and the other player is a test socket acting as user 9. The pairing answer decides who
 * calls the toss: as PAIRED's user1, the app's user picks heads or tails. With REVERSED, it waits
 * for the other player's call, which the game server relays from the backend's answer. The tests
 * follow a won toss into PlayGameActivity, and check that a closed or exited screen starts
 * nothing. They also check that no opponent in 180 seconds finishes the screen and records a
 * refund, and that an opponent quitting makes the app's user the winner.
 */
package com.selnerel.FantasySports11.cardsGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.cardsGame.Activity.CardResultsActivity;
import com.selnerel.FantasySports11.cardsGame.Activity.PlayGameActivity;
import com.selnerel.FantasySports11.cardsGame.Activity.TossActivity;
import com.selnerel.FantasySports11.cardsGame.Activity.WinnerActivity;
import com.selnerel.FantasySports11.cardsGame.GetSet.leaguePlayersGetSet;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.socket.client.Socket;

public class TossTest extends CardsTest {

    /**
     * user1 is the one who calls the toss; here that is the other player, 9.
     */
    static final String REVERSED = "{\"user1\":{\"user_id\":\"9\",\"teamname\":\"Rivals\",\"image\":\"" + IMG + "\"},"
            + "\"user2\":{\"user_id\":\"7\",\"teamname\":\"Strikers\",\"image\":\"" + IMG + "\"}}";
    /**
     * Against outCome 1, the heads button's call of 1 wins, while the tails button and the other
     * player's call of 2 lose.
     */
    static final String HEADS = "{\"status\":1,\"outCome\":1}";

    /** As the join does: the contest in GlobalVariables, the new contest's id in the intent. */
    TossActivity toss() {
        return tossScreen().get();
    }

    ActivityController<TossActivity> tossScreen() {
        ((GlobalVariables) context()).setChallengeId(3);
        Intent intent = new Intent(context(), TossActivity.class).putExtra("new_contests_id", "501");
        // setup runs create, start and resume; callers queue the pairing answer first.
        return Robolectric.buildActivity(TossActivity.class, intent).setup();
    }

    static void assertPlayStarts(TossActivity toss) {
        // A won toss opens the game within these three seconds of looper clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        PlayGameActivity play = next(toss, PlayGameActivity.class);
        Intent intent = play.getIntent();
        // firstChoice is true for the toss winner, whether it called the toss or waited.
        assertTrue(intent.getBooleanExtra("firstChoice", false));
        assertEquals("9", intent.getStringExtra("oppUserId"));
        assertEquals("501", intent.getStringExtra("new_contest_id"));
        assertEquals(3, intent.getIntExtra("contest_id", 0));
        // One page for the one card stored in GlobalVariables.
        assertEquals(1, ((ViewPager) play.findViewById(R.id.cards)).getAdapter().getCount());
    }

    @Test
    public void theCallerPicksHeads_theOpponentHearsIt_andThePlayStarts() throws Exception {
        ((GlobalVariables) context()).setCardsPlayers(new ArrayList<>(Collections.singletonList(new Gson().fromJson(
                "{\"id\":\"1\",\"name\":\"A. Batter\",\"role\":\"batsman\",\"image\":\"" + IMG + "\",\"runs\":\"4200\"}", leaguePlayersGetSet.class))));
        // The other player joins room 501 first and uses one PAIRED answer for its own poll; the
        // next json is for the screen.
        opponentJoins(PAIRED);
        json(PAIRED);
        TossActivity toss = toss();
        framesUntil(() -> text(toss.getWindow().getDecorView(), R.id.timeLeft).equals("Opponent Found"));
        assertEquals("Select your option for toss", text(toss.getWindow().getDecorView(), R.id.text));
        assertEquals(View.VISIBLE, toss.findViewById(R.id.tossLL).getVisibility());
        // The other player hears the app's user join, with contest 3 and team Strikers.
        JSONObject joined = hear("getJoinedContestUser");
        assertEquals(3, joined.getInt("challengeid"));
        assertEquals("Strikers", joined.getString("teamname"));

        // Queued before the tap, so the toss request gets it; the backend's answer is relayed to
        // the game server, which emits sendTossStatus.
        json(HEADS);
        toss.findViewById(R.id.heades).performClick();
        JSONObject call = hear("sendTossStatus");
        assertEquals("501", call.getString("newContestId"));
        assertEquals(1, call.getInt("tossStatus"));
        assertEquals(1, call.getInt("outCome"));
        // The caller is user 7, the app's user.
        assertEquals("7", call.getString("tossuserid"));
        framesUntil(() -> text(toss.getWindow().getDecorView(), R.id.text_toss).startsWith("Congratulations!!, You won the toss"));
        assertPlayStarts(toss);
    }

    @Test
    public void theOtherPlayerWaits_hearsTheCallAndWinsOnAWrongOne() throws Exception {
        ((GlobalVariables) context()).setCardsPlayers(new ArrayList<>(Collections.singletonList(new leaguePlayersGetSet())));
        opponentJoins(REVERSED);
        json(REVERSED);
        TossActivity toss = toss();
        View root = toss.getWindow().getDecorView();
        framesUntil(() -> text(root, R.id.timeLeft).equals("Opponent Found"));
        assertEquals("Wait for your opponent to select the toss.", text(root, R.id.text));
        assertEquals(View.GONE, toss.findViewById(R.id.tossLL).getVisibility());
        assertEquals("Strikers", hear("getJoinedContestUser").getString("teamname"));

        // The answer to the other player's own call, which opponentCalls posts to the backend.
        json(HEADS);
        // A call of 2 against outCome 1 is wrong, so the app's user wins without calling.
        opponentCalls("2");
        framesUntil(() -> text(root, R.id.text_toss).startsWith("Congratulations!!, You won the toss"));
        assertPlayStarts(toss);
    }

    @Test
    public void theCallersTapIsTheOnlyCall_noHeadsFollowsAtTheMinute() throws Exception {
        // No opponent socket here: the pairing answer alone lets the screen find its opponent.
        json(PAIRED);
        TossActivity toss = toss();
        View root = toss.getWindow().getDecorView();
        framesUntil(() -> text(root, R.id.timeLeft).equals("Opponent Found"));
        json(HEADS);
        toss.findViewById(R.id.tails).performClick();
        framesUntil(() -> text(root, R.id.text_toss).startsWith("Oops!!"));
        // A second answer stays queued, so any call made without a tap would be answered and
        // recorded.
        json(HEADS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Exactly two requests, the pairing poll and the tails call; none more after 60 seconds of
        // clock.
        takeRequest();
        takeRequest();
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
    }

    @Test
    public void theReelStopsWhenTheOpponentIsFound() {
        json(REVERSED);
        TossActivity toss = toss();
        framesUntil(() -> text(toss.getWindow().getDecorView(), R.id.timeLeft).equals("Opponent Found"));
        ImageView reel = toss.findViewById(R.id.image_user2_anim1);
        Drawable shown = reel.getDrawable();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The reel's drawable is the same object after a second of clock, so it no longer changes
        // images.
        assertSame(shown, reel.getDrawable());
    }

    @Test
    public void aClosedTossScreenIgnoresTheOpponentQuittingLater() throws Exception {
        Socket opponent = opponentJoins(PAIRED);
        json(PAIRED);
        ActivityController<TossActivity> toss = tossScreen();
        framesUntil(() -> text(toss.get().getWindow().getDecorView(), R.id.timeLeft).equals("Opponent Found"));
        hear("getJoinedContestUser");
        // The screen is destroyed before the other player quits.
        toss.pause().stop().destroy();
        CountDownLatch quit = new CountDownLatch(1);
        ((GlobalVariables) context()).getSocket().on("disconnectedUser", args -> quit.countDown());
        opponent.disconnect();
        assertTrue(quit.await(10, TimeUnit.SECONDS));
        // Runs whatever the socket's thread posted to the main looper, so a handler still bound to
        // the closed screen would have had its chance.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(toss.get()).getNextStartedActivity());
    }

    @Test
    public void exitingWhileTheTossIsShownOpensNoGame() {
        json(PAIRED);
        ActivityController<TossActivity> toss = tossScreen();
        View root = toss.get().getWindow().getDecorView();
        framesUntil(() -> text(root, R.id.timeLeft).equals("Opponent Found"));
        json(HEADS);
        toss.get().findViewById(R.id.heades).performClick();
        framesUntil(() -> text(root, R.id.text_toss).startsWith("Congratulations!!"));
        // Back, then confirm the exit, while the won toss is shown.
        root.findViewById(R.id.back).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toss.pause().stop().destroy();
        // The three seconds in which a won toss opens the game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(toss.get()).getNextStartedActivity());
    }

    @Test
    public void noOpponentIn180SecondsAsksForTheRefund() {
        // A pairing with only user1, the app's user, so no opponent is ever found.
        json("{\"user1\":{\"user_id\":\"7\",\"teamname\":\"Strikers\",\"image\":\"" + IMG + "\"}}");
        TossActivity toss = toss();
        // Waits for the screen's second request before moving the clock.
        framesUntil(() -> requestCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180));
        assertTrue(toss.isFinishing());
        framesUntil(() -> game.refunded.contains("501"));
    }

    @Test
    public void theOpponentQuits_theWinnerLeavesTheRoomAndOpensTheResults() throws Exception {
        // ShadowMediaPlayer needs media info for each data source; this gives the win sound 100 ms
        // so playing it does not fail.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.selnerel.FantasySports11/" + R.raw.win),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        Socket opponent = opponentJoins(PAIRED);
        json(PAIRED);
        TossActivity toss = toss();
        framesUntil(() -> text(toss.getWindow().getDecorView(), R.id.timeLeft).equals("Opponent Found"));
        hear("getJoinedContestUser");
        opponent.disconnect();
        // the quit handler finishes from the socket's thread, then toasts on the main thread
        framesUntil(() -> "You Won, Opponent Quit.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(toss.isFinishing());

        WinnerActivity winner = next(toss, WinnerActivity.class);
        assertEquals("Your opponent quit the contest, winning will be credited in your account...",
                text(winner.getWindow().getDecorView(), R.id.win_amount));
        // The winner's socket leaves room 501 on the game server, which then holds no clients.
        framesUntil(() -> game.server.getRoomOperations("501").getClients().isEmpty());
        winner.findViewById(R.id.btnViewResult).performClick();
        Intent results = shadowOf(winner).getNextStartedActivity();
        assertEquals(CardResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("501", results.getStringExtra("new_contest_id"));
    }
}
