/*
 * Checks two affiliate screens opened from MainActivity's menu. Level income lists the server's
 * levels, shows their user totals summed, and opens a level's users; affiliate users needs a start
 * and an end date before it asks for figures. Level income is also checked offline, on 401 and on
 * a failed answer, and affiliate users on missing dates and on 401.
 */
package com.selnerel.FantasySports11.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.AppTest;
import com.selnerel.FantasySports11.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

public class AffiliateTest extends AppTest {

    /**
     * Three levels with totals 4, 2 and 0, so the screen's sum is 6; only level 1 has a user, and
     * level 2 has a positive total but an empty users list.
     */
    static final String LEVELS = "[{\"total\":4,\"level\":1,\"users\":["
            + "{\"userid\":\"1\",\"teamname\":\"Falcons\",\"commission\":\"12\",\"gameplayedamount\":\"240\"}]},"
            + "{\"total\":2,\"level\":2,\"users\":[]},{\"total\":0,\"level\":3,\"users\":[]}]";

    MainActivity main() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    AffiliateLevelActivity levelIncome() {
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.affiliateLevelIncome);
        return next(main, AffiliateLevelActivity.class);
    }

    @Test
    public void levelIncomeListsLevelsWithTheirSumAndOpensALevelsUsers() throws Exception {
        json(LEVELS);
        AffiliateLevelActivity screen = levelIncome();
        TextView total = screen.findViewById(R.id.totalUsers);
        // The total starts empty, so the wait ends once the sum is written.
        idleUntil(() -> total.getText().length() > 0);
        assertEquals("6", total.getText().toString());

        RecordedRequest request = takeRequest();
        assertEquals("/affiliate_level_income", request.getPath());
        assertEquals(TOKEN, request.getHeader("Authorization"));

        RecyclerView levels = screen.findViewById(R.id.levelIncome);
        // A RecyclerView makes no rows until it is measured and laid out, so the list is given a
        // 1000 by 2000 area first.
        levels.measure(0, 0);
        levels.layout(0, 0, 1000, 2000);
        View first = levels.getChildAt(0);
        assertEquals("Level 1", text(first, R.id.levelName));
        assertEquals("4", text(first, R.id.totalUsers));

        first.performClick();
        AffialiteLevelIncomeUserDetailsActivity details = next(screen, AffialiteLevelIncomeUserDetailsActivity.class);
        assertEquals("Level 1", text(details.getWindow().getDecorView(), R.id.title));
        RecyclerView users = details.findViewById(R.id.usersList);
        users.measure(0, 0);
        users.layout(0, 0, 1000, 2000);
        View user = users.getChildAt(0);
        assertEquals("Falcons", text(user, R.id.userName));
        // The users screen writes ₹ with a space before the amount, unlike the affiliate users
        // figures.
        assertEquals("₹ 240", text(user, R.id.gameAmount));
        assertEquals("₹ 12", text(user, R.id.commission));

        // a level with no users opens nothing
        levels.getChildAt(2).performClick();
        // Row index 2 is level 3, whose total is 0 and whose users list is empty.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void levelIncomeOfAnEmptyListIsZero() {
        json("[]");
        AffiliateLevelActivity screen = levelIncome();
        TextView total = screen.findViewById(R.id.totalUsers);
        // Waiting for any text works even for the empty list, since a sum of zero still shows 0.
        idleUntil(() -> total.getText().length() > 0);
        assertEquals("0", total.getText().toString());
    }

    @Test
    public void levelIncomeOfflineToastsAndCloses() {
        // A null active network makes the connectivity check report offline.
        ConnectivityManager cm = context().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        AffiliateLevelActivity screen = levelIncome();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // A request count of 0 shows the screen closed without asking the server.
        assertEquals(0, requestCount());
    }

    @Test
    public void levelIncomeOn401ClearsTheSessionAndOpensLogin() {
        status(401);
        AffiliateLevelActivity screen = levelIncome();
        idleUntil(() -> screen.isFinishing());
        assertTrue(sessionCleared());
        next(screen, LoginActivity.class);
    }

    @Test
    public void levelIncomeFailureOffersRetryThatAsksAgain() throws Exception {
        status(500);
        // Two answers are queued in order: the 500 fails the first request, and LEVELS answers the
        // retry.
        json(LEVELS);
        AffiliateLevelActivity screen = levelIncome();
        AlertDialog dialog = alert();
        assertEquals("Something went wrong, Please try again", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView total = screen.findViewById(R.id.totalUsers);
        idleUntil(() -> total.getText().length() > 0);
        assertEquals("6", total.getText().toString());
        // Exactly two requests show that the positive button asked once more and nothing else did.
        assertEquals(2, requestCount());
    }

    AffiliateUsersActivity affiliateUsers() {
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.affiliateUsers);
        return next(main, AffiliateUsersActivity.class);
    }

    /**
     * Opens the picker by clicking the field, sets the date, presses OK and waits until the picker
     * is gone, so the field has its text before the next step.
     */
    static void pick(AffiliateUsersActivity screen, int id, int year, int month, int day) {
        screen.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !picker.isShowing());
    }

    @Test
    public void affiliateUsersShowsTheFiguresForThePickedDates() throws Exception {
        json("[{\"Total_match\":\"3\",\"Total_teamjoin\":\"5\",\"Total_deposit\":\"500\","
                + "\"Total_winning\":\"120\",\"affiliate_income\":\"45\"}]");
        AffiliateUsersActivity screen = affiliateUsers();
        pick(screen, R.id.startDate, 2026, 0, 5);
        pick(screen, R.id.endDate, 2026, 1, 10);
        // DatePicker months count from zero, so month 0 shows as 01 and month 1 as 02, in the
        // field and in the query.
        assertEquals("2026-01-05", text(screen.getWindow().getDecorView(), R.id.startDate));
        screen.findViewById(R.id.btnPlayingHistory).performClick();
        View data = screen.findViewById(R.id.dataLL);
        idleUntil(() -> data.getVisibility() == View.VISIBLE);
        View root = screen.getWindow().getDecorView();
        assertEquals("3", text(root, R.id.numMatches));
        assertEquals("5", text(root, R.id.teamJoin));
        // These figures show with ₹ and no space.
        assertEquals("₹500", text(root, R.id.depositAmount));
        assertEquals("₹120", text(root, R.id.winningAmount));
        assertEquals("₹45", text(root, R.id.affiliateBalance));
        RecordedRequest request = takeRequest();
        // Both dates go as startdate and enddate query parameters in the same year-month-day form
        // the field shows, with the session token in Authorization.
        assertEquals("/affiliate_details?startdate=2026-01-05&enddate=2026-02-10", request.getPath());
        assertEquals(TOKEN, request.getHeader("Authorization"));
    }

    @Test
    public void affiliateUsersNeedsBothDatesBeforeAsking() {
        AffiliateUsersActivity screen = affiliateUsers();
        screen.findViewById(R.id.btnPlayingHistory).performClick();
        assertEquals("Please select start Date first", ShadowToast.getTextOfLatestToast());
        pick(screen, R.id.startDate, 2026, 0, 5);
        screen.findViewById(R.id.btnPlayingHistory).performClick();
        assertEquals("Please select end Date first", ShadowToast.getTextOfLatestToast());
        // No request goes out while a date is missing, and the figures area stays hidden.
        assertEquals(0, requestCount());
        assertFalse(screen.findViewById(R.id.dataLL).getVisibility() == View.VISIBLE);
    }

    @Test
    public void affiliateUsersOn401ClearsTheSession() {
        status(401);
        AffiliateUsersActivity screen = affiliateUsers();
        pick(screen, R.id.startDate, 2026, 0, 5);
        pick(screen, R.id.endDate, 2026, 1, 10);
        screen.findViewById(R.id.btnPlayingHistory).performClick();
        // Here the 401 comes only after both dates are picked and the button is pressed; the
        // screen then finishes.
        idleUntil(() -> screen.isFinishing());
        assertTrue(sessionCleared());
        assertEquals("Session TimeOut", ShadowToast.getTextOfLatestToast());
        assertNotNull(screen);
    }
}
