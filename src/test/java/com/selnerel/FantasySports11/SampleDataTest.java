/*
 * Runs app flows against an HTTP server started for each test from the files in stubs/data. The
 * flows are: match to team list to joining a contest, claiming a level reward, transactions, the
 * card picker, and both add-cash routes. startBackend and stopBackend override AppTest's methods
 * of the same names, so JUnit runs only these versions. home() and list() wait for an adapter
 * before touching rows, because the screens fill their lists asynchronously. Several tests end
 * with noErrorDialog().
 */
package com.selnerel.FantasySports11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnerel.FantasySports11.Activity.AddBalanceActivity;
import com.selnerel.FantasySports11.Activity.AllChallengesActivity;
import com.selnerel.FantasySports11.Activity.ChallengesActivity;
import com.selnerel.FantasySports11.Activity.ChooseTeamActivity;
import com.selnerel.FantasySports11.Activity.JoinContestActivity;
import com.selnerel.FantasySports11.Activity.LevelsActivity;
import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Activity.TransactionsActivity;
import com.selnerel.FantasySports11.Paytm.PaytmAllInOneActivity;
import com.selnerel.FantasySports11.PhonePe.PaymentSuccesNew;
import com.selnerel.FantasySports11.PhonePe.PhonePeTest;
import com.selnerel.FantasySports11.PhonePe.phonePeActivity;
import com.selnerel.FantasySports11.cardsGame.Activity.ChooseLeagueTeamActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/** The screens on the backend stand-in with its sample answers (stubs/data), as the start runs them. */
public class SampleDataTest extends AppTest {

    HttpServer stubs;

    @Before
    @Override
    public void startBackend() throws IOException {
        // The directory path is relative to the test's working directory. The server is kept in a
        // field so @After can stop it.
        stubs = com.selnerel.stubs.Backend.start(new File("stubs/data"));
    }

    @After
    @Override
    public void stopBackend() {
        // HttpServer.stop(0) closes the server without waiting for exchanges that are still in
        // progress.
        stubs.stop(0);
    }

    static MainActivity home() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        RecyclerView matches = main.findViewById(R.id.matchList);
        // Waiting on the adapter, rather than sleeping a fixed time, lets the test continue as
        // soon as the list is populated.
        idleUntil(() -> matches.getAdapter() != null);
        return main;
    }

    static ListView list(Activity screen, int id) {
        ListView list = screen.findViewById(id);
        idleUntil(() -> list.getAdapter() != null);
        // TeamAppTest.layout gives the ListView a tall exact size so its rows exist as children.
        return TeamAppTest.layout(list);
    }

    @Test
    public void aMatchListsTheSampleTeams_andJoiningChoosesOneOfThem() {
        MainActivity main = home();
        RecyclerView matches = main.findViewById(R.id.matchList);
        matches.measure(0, 0);
        // Laying the list out creates the first match row, which is then clicked.
        matches.layout(0, 0, 1080, 1920);
        matches.getChildAt(0).performClick();
        ChallengesActivity match = next(main, ChallengesActivity.class);
        ((TabLayout) match.findViewById(R.id.tabs)).getTabAt(2).select();
        ListView teams = list(match, R.id.teamList);
        idleUntil(() -> teams.getChildCount() == 2);
        assertEquals("Strikers (Team-2)", text(teams.getChildAt(1), R.id.teamName));

        match.findViewById(R.id.allContests).performClick();
        AllChallengesActivity contests = next(match, AllChallengesActivity.class);
        list(contests, R.id.challengeList).getChildAt(0).findViewById(R.id.btnJoin).performClick();
        // peekNextStartedActivity leaves the intent queued, so next() can still take it
        // afterwards.
        idleUntil(() -> shadowOf(contests).peekNextStartedActivity() != null);
        ChooseTeamActivity choose = next(contests, ChooseTeamActivity.class);
        list(choose, R.id.teamList).getChildAt(1).performClick();
        View join = next(choose, JoinContestActivity.class).getWindow().getDecorView();
        // The balance text turning non-empty is the sign that the join screen has finished
        // loading.
        idleUntil(() -> text(join, R.id.balanceStatus).length() > 0);
        assertEquals("Entry Fee ₹ 50", text(join, R.id.entryFee));
        noErrorDialog();
    }

    /** No dialog but the progress dialog was shown. */
    static void noErrorDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // ProgressDialog extends AlertDialog, so it is allowed explicitly; any other
            // AlertDialog fails the test.
            assertTrue(dialog instanceof ProgressDialog || !(dialog instanceof AlertDialog));
        }
    }

    @Test
    public void aVolleyAnswersRupeeSignShowsAsSent() {
        MainActivity main = home();
        shadowOf(main).clickMenuItem(R.id.levels);
        RecyclerView levels = next(main, LevelsActivity.class).findViewById(R.id.levelsList);
        idleUntil(() -> levels.getAdapter() != null);
        levels.measure(0, 0);
        levels.layout(0, 0, 1000, 3000);
        levels.getChildAt(1).findViewById(R.id.btnClaim).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The expected toast starts with the rupee sign, so the sign must come through from the
        // sample answer unchanged.
        assertEquals("₹ 100 reward claimed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transactionsAndTheCardPickerOpenOnTheirSampleAnswers() {
        MainActivity main = home();
        shadowOf(main).clickMenuItem(R.id.transactions);
        assertEquals(3, list(next(main, TransactionsActivity.class), R.id.transactionsList).getChildCount());

        ChooseLeagueTeamActivity cards = Robolectric.buildActivity(ChooseLeagueTeamActivity.class, new Intent(context(),
                ChooseLeagueTeamActivity.class).putExtra("series_id", "12").putExtra("series_key", "pl_2026")).setup().get();
        ViewPager pager = cards.findViewById(R.id.viewPager);
        idleUntil(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this reads the first page's player list.
        assertEquals(2, ((ListView) cards.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0")
                .getView().findViewById(R.id.playersList)).getAdapter().getCount());

        noErrorDialog();
    }

    @Test
    public void bothAddCashFlowsReachTheirPaymentOnTheSampleAnswers() {
        // GPay is the only UPI app installed, so row 0 of the app list is GPay.
        PhonePeTest.install("com.example.gpay", "GPay", "upi");
        MainActivity main = home();
        shadowOf(main).clickMenuItem(R.id.addCash);
        AddBalanceActivity add = next(main, AddBalanceActivity.class);
        ((EditText) add.findViewById(R.id.amount)).setText("100");
        add.findViewById(R.id.phonePe).performClick();
        phonePeActivity phonePe = next(add, phonePeActivity.class);
        RecyclerView apps = phonePe.findViewById(R.id.paymentRecycler);
        apps.measure(0, 0);
        apps.layout(0, 0, 1000, 2000);
        apps.getChildAt(0).performClick();
        idleUntil(phonePe::isFinishing);
        assertEquals("Payment Failed", text(next(phonePe, PaymentSuccesNew.class).getWindow().getDecorView(), R.id.status));
        assertTrue(shadowOf(phonePe).getNextStartedActivity().getDataString().startsWith("upi://pay?"));

        // Back on the same Add Cash screen, the Paytm route must open PaytmAllInOneActivity, and
        // its alert must offer a Pay button.
        add.findViewById(R.id.paytm).performClick();
        next(add, PaytmAllInOneActivity.class);
        assertEquals("Pay", alert().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
