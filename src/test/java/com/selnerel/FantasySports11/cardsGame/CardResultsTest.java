/*
 * Tests CardResultsActivity, opened with a contest id as an extra. The screen fetches
 * /getusercarddata for that id and shows both players' names, their round counts, and one row per
 * round with the field, both values and a marker on the round's winner. A failed call shows the
 * server's message and a retry dialog, and accepting the dialog sends the request again.
 */
package com.selnerel.FantasySports11.cardsGame;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.cardsGame.Activity.CardResultsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class CardResultsTest extends CardsTest {

    /**
     * Unclosed round prefix: user 9 is R. Bowler and user 7 is S. Batter. RESULT completes it with
     * a field, two values and the winning user.
     */
    static final String ROUND = "{\"challengeid\":\"501\",\"player_name1\":\"R. Bowler\",\"player_name2\":\"S. Batter\",\"userid1\":\"9\",\"userid2\":\"7\",";
    /**
     * User 7's side (Strikers, S. Batter) is expected in the player1 slots. Each user wins one
     * round, so both point counts read "1". "runs" shows as "Runs" and "wickets_4" as "4 Wickets".
     */
    static final String RESULT = "{\"user_id1\":\"9\",\"image1\":\"" + IMG + "\",\"name1\":\"Rivals\",\"image2\":\"" + IMG + "\",\"name2\":\"Strikers\",\"questiondata\":["
            + ROUND + "\"field\":\"runs\",\"fieldvalue1\":\"3100\",\"fieldvalue2\":\"4200\",\"wonuser\":\"7\"},"
            + ROUND + "\"field\":\"wickets_4\",\"fieldvalue1\":\"5\",\"fieldvalue2\":\"1\",\"wonuser\":\"9\"}]}";

    /** As WinnerActivity and the recent games open it. */
    CardResultsActivity results() {
        // The extra new_contest_id 501 becomes the challengeid query parameter.
        Intent intent = new Intent(context(), CardResultsActivity.class).putExtra("new_contest_id", "501");
        return Robolectric.buildActivity(CardResultsActivity.class, intent).setup().get();
    }

    @Test
    public void resultsListEachRoundsFieldBothValuesAndTheWinner() throws Exception {
        json(RESULT);
        View root = results().getWindow().getDecorView();
        framesUntil(() -> text(root, R.id.playerPoints1).length() > 0);
        RecordedRequest request = takeRequest();
        assertEquals("/getusercarddata?challengeid=501", request.getPath());
        assertEquals(TOKEN, request.getHeader("Authorization"));
        assertEquals("Strikers", text(root, R.id.namePlayer1));
        assertEquals("Rivals", text(root, R.id.namePlayer2));
        assertEquals("1", text(root, R.id.playerPoints1));
        assertEquals("1", text(root, R.id.playerPoints2));

        RecyclerView rounds = root.findViewById(R.id.playerSelection);
        View runs = row(rounds, 0);
        assertEquals("Runs", text(runs, R.id.playerKey));
        assertEquals("S. Batter(4200)", text(runs, R.id.player1Name));
        assertEquals("R. Bowler(3100)", text(runs, R.id.player2Name));
        assertEquals(View.VISIBLE, runs.findViewById(R.id.wonPlayer1).getVisibility());
        View wickets = rounds.getChildAt(1);
        assertEquals("4 Wickets", text(wickets, R.id.playerKey));
        assertEquals(View.GONE, wickets.findViewById(R.id.wonPlayer1).getVisibility());
        assertEquals(View.VISIBLE, wickets.findViewById(R.id.wonPlayer2).getVisibility());
    }

    @Test
    public void aFailedCallShowsItsMessageAndTheRetryDialog() {
        // The 500 answer is used by the first request and RESULT by the retry. That makes two
        // requests, and the screen is filled after the positive button is pressed.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"message\":\"Contest not settled\"}"));
        json(RESULT);
        View root = results().getWindow().getDecorView();
        framesUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Contest not settled", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Something went wrong, Please try again.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        framesUntil(() -> text(root, R.id.namePlayer1).length() > 0);
        assertEquals(2, requestCount());
    }
}
