/*
 * Tests the transactions screen as a user reaches it from MainActivity's menu: its rows, expanding
 * and collapsing a row, the empty list, a 401, a server error or bad JSON, and that showing the
 * list starts no new Volley dispatcher threads. Each test queues its reply before the screen
 * opens; MainActivity's own home requests are answered by the base class, so the queued reply goes
 * to the transactions request.
 */
package com.selnerel.FantasySports11.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.NetworkDispatcher;
import com.selnerel.FantasySports11.AppTest;
import com.selnerel.FantasySports11.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

public class TransactionsTest extends AppTest {

    /**
     * The launcher intent and the menu click start the screen the way a user would, and next()
     * builds the activity from the intent MainActivity started.
     */
    TransactionsActivity transactions() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(main).clickMenuItem(R.id.transactions);
        return next(main, TransactionsActivity.class);
    }

    /**
     * Reads back which drawable resource the expand icon was created from, through its Robolectric
     * shadow.
     */
    static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.expand)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheTransactionsAndATapExpandsAndCollapsesARow() throws Exception {
        // The second transaction has an empty "from", which is used below to check that its line
        // is hidden.
        json("[{\"date_time\":\"2026-03-01 10:20\",\"amount\":\"250\",\"type\":\"Cash added\",\"txnid\":\"TX9\",\"team\":\"Strikers\",\"from\":\"PhonePe\"},"
                + "{\"date_time\":\"2026-03-02 18:05\",\"amount\":\"50\",\"type\":\"Contest joined\",\"txnid\":\"TX10\",\"team\":\"Strikers 2\",\"from\":\"\"}]");
        TransactionsActivity screen = transactions();
        ListView list = screen.findViewById(R.id.transactionsList);
        idleUntil(() -> list.getAdapter() != null);
        // Measuring with 0, 0 leaves the size unspecified; the layout to 1000 by 2000 then makes
        // the rows exist as children.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        View added = list.getChildAt(0);
        assertEquals("2026-03-01 10:20", text(added, R.id.date));
        // The amount is shown with a rupee sign and a space in front of it.
        assertEquals("₹ 250", text(added, R.id.credit));
        assertEquals("Cash added", text(added, R.id.status));
        assertEquals("Transaction id: TX9", text(added, R.id.transactionID));
        assertEquals("Team : Strikers", text(added, R.id.teamName));
        assertEquals("From : PhonePe", text(added, R.id.from));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.from).getVisibility());

        View info = added.findViewById(R.id.infoLL);
        assertEquals(View.GONE, info.getVisibility());
        // Each click on a row toggles its detail block and swaps the icon between collapse and
        // expand.
        added.performClick();
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(R.drawable.ic_collapse_white, icon(added));
        added.performClick();
        assertEquals(View.GONE, info.getVisibility());
        assertEquals(R.drawable.ic_expand_white, icon(added));

        // Checked last: MockWebServer's takeRequest waits for the recorded request, and the token
        // must arrive as the Authorization header.
        RecordedRequest request = takeRequest();
        assertEquals("/mytransactions", request.getPath());
        assertEquals(TOKEN, request.getHeader("Authorization"));
    }

    /** The Volley request threads running now. */
    static long volleyThreads() {
        // Counts the live threads that are Volley NetworkDispatcher instances.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void showingTheListStartsNoRequestThreads() {
        json("[{\"date_time\":\"2026-03-01 10:20\",\"amount\":\"250\",\"type\":\"Cash added\",\"txnid\":\"TX9\",\"team\":\"\",\"from\":\"\"}]");
        // A baseline taken before the screen is built; an equal count afterwards means showing the
        // list started no dispatcher threads.
        long threads = volleyThreads();
        TransactionsActivity screen = Robolectric.buildActivity(TransactionsActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.transactionsList);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(threads, volleyThreads());
    }

    @Test
    public void noTransactionsSaysSo() {
        json("[]");
        TransactionsActivity screen = transactions();
        View noData = screen.findViewById(R.id.noData);
        // Passes once the no-data view becomes visible; otherwise idleUntil fails after 30
        // seconds.
        idleUntil(() -> noData.getVisibility() == View.VISIBLE);
    }

    @Test
    public void on401TheSessionEndsAndLoginOpens() {
        status(401);
        TransactionsActivity screen = transactions();
        idleUntil(screen::isFinishing);
        assertTrue(sessionCleared());
        next(screen, LoginActivity.class);
    }

    @Test
    public void aServerErrorOrBadJsonToastsAnError() {
        // A 500 and a body that is not a list must give the same toast. The reset between them
        // makes the second wait see only the new toast.
        status(500);
        transactions();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something went wrong, Please try again", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        json("{\"not\":\"a list\"}");
        transactions();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something went wrong, Please try again", ShadowToast.getTextOfLatestToast());
    }
}
