/*
 * Drives the My Matches screen against queued JSON answers that list matches in each state. The
 * screen is reached the way a user reaches it, from the main screen's menu. The shared MATCHES
 * list spreads six matches over three tabs: tab 0 holds the opened match, tab 1 the closed pending
 * and reviewed ones, and tab 2 the declared, abandoned and cancelled ones, in that order. tab
 * selects a tab and idles the looper so its rows rebind, and assertRow reads one laid-out row.
 */
package com.selnerel.FantasySports11.Activity;

import static com.selnerel.FantasySports11.Activity.HomeTest.joined;
import static com.selnerel.FantasySports11.Activity.HomeTest.kept;
import static com.selnerel.FantasySports11.Activity.HomeTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.selnerel.FantasySports11.AppTest;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The tall screen lets the list lay out every row of a tab at once; a ListView only holds children
 * for rows that fit, so getChildAt would return null past the edge.
 */
@Config(qualifiers = "h1200dp")
public class MyMatchesTest extends AppTest {

    /**
     * The 5.5 given to the upcoming match is what the first test sees as "05h left". Single quotes
     * in the built string become double quotes so the array parses as JSON.
     */
    static final String MATCHES = ("[" + joined("u", "opened", "pending", 5.5) + "," + joined("l", "closed", "pending", -1)
            + "," + joined("r", "closed", "IsReviewed", -3) + "," + joined("w", "closed", "winnerdeclared", -30)
            + "," + joined("a", "closed", "IsAbandoned", -30) + "," + joined("c", "closed", "IsCanceled", -30) + "]")
            .replace('\'', '"');

    /**
     * Launches MainActivity from the launcher intent, taps the myMatches menu item, and takes the
     * activity that tap started through next.
     */
    MyMatchesActivity myMatches() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(main).clickMenuItem(R.id.myMatches);
        return next(main, MyMatchesActivity.class);
    }

    /** The rows of a tab, laid out, each countdown ticked once. */
    static ListView tab(MyMatchesActivity screen, int position) {
        ((TabLayout) screen.findViewById(R.id.matchTabs)).getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.findViewById(R.id.matchesList);
    }

    static void assertRow(ListView list, int i, String team1, String status, Integer icon) {
        View row = list.getChildAt(i);
        assertEquals(team1, text(row, R.id.team1));
        assertEquals(status, text(row, R.id.timeLeft));
        ImageView timeIcon = row.findViewById(R.id.timeIcon);
        // A null icon means the row must show no time icon at all; otherwise the drawable must
        // come from that exact resource id, which the Robolectric shadow records when the drawable
        // is loaded.
        if (icon == null) {
            assertNull(timeIcon.getDrawable());
        } else {
            assertEquals((int) icon, shadowOf(timeIcon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void eachTabListsItsMatchesWithTheirStatus() {
        json(MATCHES);
        MyMatchesActivity screen = myMatches();
        ListView list = screen.findViewById(R.id.matchesList);
        // The adapter is set once the answer arrives; the extra idle then lays the rows out and
        // ticks their countdown so the status texts are filled.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        assertRow(list, 0, "U1", "05h left", null);
        assertEquals("Cup u", text(list.getChildAt(0), R.id.seriesName));

        ListView live = tab(screen, 1);
        assertEquals(2, live.getChildCount());
        assertRow(live, 0, "L1", "Live", R.drawable.ic_play);
        assertRow(live, 1, "R1", "In Review", R.drawable.ic_list);

        ListView finished = tab(screen, 2);
        assertEquals(3, finished.getChildCount());
        assertRow(finished, 0, "W1", "Completed", null);
        assertRow(finished, 1, "A1", "Abandoned", R.drawable.ic_ban);
        assertRow(finished, 2, "C1", "Cancelled", R.drawable.ic_ban);
    }

    @Test
    public void aTapOpensChallengesWhenUpcomingAndTheLiveScreenOtherwise() throws Exception {
        json(MATCHES);
        MyMatchesActivity screen = myMatches();
        ListView list = screen.findViewById(R.id.matchesList);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        // Tapping the upcoming row starts ChallengesActivity with pos 1 and stores its key "u" as
        // the current match.
        assertEquals(1, started(screen, ChallengesActivity.class).getIntExtra("pos", 0));
        assertEquals("u", ((GlobalVariables) context()).getMatchKey());

        // Row 1 of the live tab is the reviewed match; it is kept as "Under Review" although its
        // row shows "In Review".
        tab(screen, 1).getChildAt(1).performClick();
        started(screen, LiveChallengeActivity.class);
        assertEquals("Under Review", kept("status"));
        assertEquals("Second r", kept("team2namefull"));

        tab(screen, 2).getChildAt(2).performClick();
        started(screen, LiveChallengeActivity.class);
        assertEquals("Cancelled", kept("status"));
        assertEquals("c", ((GlobalVariables) context()).getMatchKey());
    }

    @Test
    public void aRowTheListDropsStopsItsCountdown() {
        json(("[" + joined("u", "opened", "pending", 0.5) + "]").replace('\'', '"'));
        ListView list = myMatches().findViewById(R.id.matchesList);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The row is built and rebound straight from the adapter and never attached to the list.
        // Two seconds of clock would change its text if its countdown still ran, so equal text
        // before and after shows that the countdown stopped.
        View dropped = list.getAdapter().getView(0, null, list);
        list.getAdapter().getView(0, dropped, list);
        shadowOf(Looper.getMainLooper()).idle();
        String left = text(dropped, R.id.timeLeft);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(left, text(dropped, R.id.timeLeft));
    }

    @Test
    public void offlineItToastsAndCloses() {
        ConnectivityManager cm = context().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        MyMatchesActivity screen = myMatches();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(0, requestCount());
    }
}
