/*
 * Drives the reward-levels screen opened from the main menu. It checks how each level row reflects
 * its claimstatus and claimbtn flags, and what the claim button sends and does on success,
 * failure, no network, a 401 answer and unparseable JSON. Each test first loads the three-level
 * LEVELS answer through levels(), so later queued answers and request counts start after that
 * first rewardlevel request.
 */
package com.selnerel.FantasySports11.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.AppTest;
import com.selnerel.FantasySports11.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

public class LevelsTest extends AppTest {

    /**
     * Three levels cover the three row states: Bronze is claimed (claimstatus 1), Silver is
     * claimable (claimbtn 1) and Gold is neither. Gold's gift reward "a cap" is shown as given,
     * while amt rewards get a rupee sign.
     */
    static final String LEVELS = "["
            + "{\"id\":1,\"claimstatus\":1,\"claimbtn\":0,\"rank\":\"Bronze\",\"reward\":\"50\",\"targetamt\":\"500\",\"teammin\":\"1\",\"teammax\":\"5\",\"type\":\"amt\"},"
            + "{\"id\":2,\"claimstatus\":0,\"claimbtn\":1,\"rank\":\"Silver\",\"reward\":\"100\",\"targetamt\":\"1000\",\"teammin\":\"6\",\"teammax\":\"10\",\"type\":\"amt\"},"
            + "{\"id\":3,\"claimstatus\":0,\"claimbtn\":0,\"rank\":\"Gold\",\"reward\":\"a cap\",\"targetamt\":\"2000\",\"teammin\":\"11\",\"teammax\":\"20\",\"type\":\"gift\"}]";

    /**
     * Kept so tests can check whether the levels screen itself finishes after a claim.
     */
    LevelsActivity screen;

    /** Opens Levels from MainActivity's menu and gives the rows of the rewardlevel answer. */
    RecyclerView levels() {
        // Queued before MainActivity starts, so it answers the rewardlevel request the levels
        // screen makes.
        json(LEVELS);
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(main).clickMenuItem(R.id.levels);
        screen = next(main, LevelsActivity.class);
        RecyclerView list = screen.findViewById(R.id.levelsList);
        // The adapter is set only once the answer arrives. Measuring and laying out a 1000 by 3000
        // box then creates the row views, so getChildAt can reach all three rows.
        idleUntil(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    void claim(RecyclerView list) {
        // Row 1 is Silver, the only level whose claim button is shown, so claims ask for
        // playerrankid 2.
        list.getChildAt(1).findViewById(R.id.btnClaim).performClick();
    }

    @Test
    public void levelsShowClaimedClaimableAndLockedRows() throws Exception {
        RecyclerView list = levels();
        RecordedRequest request = takeRequest();
        assertEquals("/rewardlevel", request.getPath());
        assertEquals(TOKEN, request.getHeader("Authorization"));

        View claimed = list.getChildAt(0);
        assertEquals("Bronze", text(claimed, R.id.rank));
        assertEquals("Refer 1-5 Users", text(claimed, R.id.numTeams));
        assertEquals("₹50", text(claimed, R.id.claimAmount));
        assertTrue(shown(claimed, R.id.claimed));
        assertFalse(shown(claimed, R.id.btnClaim));

        View claimable = list.getChildAt(1);
        assertEquals("To claim ₹100 you need to play for ₹1000 in this week", text(claimable, R.id.claimAmount));
        assertFalse(shown(claimable, R.id.claimed));
        assertTrue(shown(claimable, R.id.btnClaim));

        View locked = list.getChildAt(2);
        assertEquals("To claim a cap you need to play for ₹2000 in this week", text(locked, R.id.claimAmount));
        assertFalse(shown(locked, R.id.claimed));
        assertFalse(shown(locked, R.id.btnClaim));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowReboundToALockedLevelBeforeItsFillKeepsAnEmptyBar() {
        RecyclerView list = levels();
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder is bound to the claimable level and at once to the locked one. After three
        // seconds of looper time, nothing started for the first binding may have filled the bar,
        // which must stay at 0.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 1);
        adapter.bindViewHolder(holder, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, ((ProgressBar) holder.itemView.findViewById(R.id.progress)).getProgress());
    }

    @Test
    public void claimToastsTheAnswerAndClosesOnlyOnSuccess() throws Exception {
        RecyclerView list = levels();
        json("[{\"message\":\"Play more this week\",\"success\":false}]");
        claim(list);
        idleUntil(() -> "Play more this week".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        json("[{\"message\":\"Reward claimed\",\"success\":true}]");
        claim(list);
        idleUntil(() -> screen.isFinishing());
        assertEquals("Reward claimed", ShadowToast.getTextOfLatestToast());
        // Skips the rewardlevel load. The next request is the first claim, whose path carries
        // Silver's id 2.
        takeRequest();
        RecordedRequest request = takeRequest();
        assertEquals("/claimprize?playerrankid=2", request.getPath());
        assertEquals(TOKEN, request.getHeader("Authorization"));
    }

    @Test
    public void claimOfflineToastsAndAsksNothing() {
        RecyclerView list = levels();
        // With no active network the claim must stop before sending, so the count stays at 1, the
        // rewardlevel load.
        shadowOf(context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        claim(list);
        assertEquals("No Internet!!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, requestCount());
    }

    @Test
    public void claimOn401ClearsTheSessionAndOpensLogin() {
        RecyclerView list = levels();
        status(401);
        status(401); // Volley asks once more on an auth failure
        claim(list);
        idleUntil(() -> screen.isFinishing());
        assertEquals("Session Timeout", ShadowToast.getTextOfLatestToast());
        assertTrue(sessionCleared());
        // LoginActivity must be the next screen started from the levels screen.
        next(screen, LoginActivity.class);
    }

    @Test
    public void claimWithBadJsonOffersRetryThenCancelCloses() {
        RecyclerView list = levels();
        json("{\"message\":");
        claim(list);
        AlertDialog dialog = alert();
        assertEquals("Something went wrong, Please try again", shadowOf(dialog).getMessage().toString());
        // The positive button resends the claim, answered here with an empty array. Three requests
        // are the load, the bad claim and the retry.
        json("[]");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The retry's empty answer also ends in an alert, a new one, whose negative button then
        // closes the screen.
        idleUntil(() -> alert() != dialog);
        assertEquals(3, requestCount());
        assertFalse(screen.isFinishing());
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> screen.isFinishing());
    }
}
