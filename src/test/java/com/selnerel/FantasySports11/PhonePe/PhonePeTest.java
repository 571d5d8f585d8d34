/*
 * Drives the PhonePe add-cash flow under Robolectric. phonePe() registers fake UPI apps with the
 * shadow package manager, opens MainActivity, enters 250 on Add Cash and picks PhonePe; the tests
 * then tap an app row and read the PaymentSuccesNew screen that follows. The payment tests queue a
 * cash answer followed by one or more status answers. pay() waits until the PhonePe screen
 * finishes, checks the UPI intent it started, and returns the result screen. Recorded requests are
 * read back in the order they were sent, to check paths, headers and form fields.
 */
package com.selnerel.FantasySports11.PhonePe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Activity.AddBalanceActivity;
import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.AppTest;
import com.selnerel.FantasySports11.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

public class PhonePeTest extends AppTest {

    /**
     * Answer to the cash request. Its intentUrl is the exact data string pay() expects on the GPay
     * intent, and TX9 reappears in the status path and on the result screen.
     */
    static final String CASH = "{\"success\":true,\"txnid\":\"TX9\",\"intentUrl\":\"upi://pay?pa=shop@upi&am=250&tr=TX9\"}";
    /**
     * Status answer with success false; the failure test expects its message as the toast and the
     * status text "Payment Failed".
     */
    static final String UNPAID = "{\"success\":false,\"code\":\"PAYMENT_ERROR\",\"message\":\"Payment not completed\"}";

    /** Installs an app whose activity opens the given scheme's links, under its label. */
    public static void install(String packageName, String label, String scheme) {
        // Adds a labelled package with one activity named package + ".Pay" that accepts
        // ACTION_VIEW for the given scheme. CATEGORY_DEFAULT is added so that implicit VIEW
        // intents for the scheme resolve to that activity.
        ShadowPackageManager pm = shadowOf(context().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        ComponentName pay = new ComponentName(packageName, packageName + ".Pay");
        pm.addActivityIfNotPresent(pay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(pay, filter);
    }

    /** From MainActivity's menu to Add Cash, 250 entered, PhonePe chosen. */
    phonePeActivity phonePe() {
        // Three apps handle upi and one handles only https, yet the listing test expects exactly
        // two rows, GPay and BHIM.
        install("com.example.gpay", "GPay", "upi");
        install("com.example.bhim", "BHIM", "upi");
        install("com.example.bank", "Some Bank", "upi");
        install("com.example.paytm", "Paytm", "https");
        // Starting MainActivity from the package's launch intent opens it the way the launcher
        // would.
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(main).clickMenuItem(R.id.addCash);
        AddBalanceActivity add = next(main, AddBalanceActivity.class);
        ((EditText) add.findViewById(R.id.amount)).setText("250");
        add.findViewById(R.id.phonePe).performClick();
        return next(add, phonePeActivity.class);
    }

    static RecyclerView apps(phonePeActivity screen) {
        RecyclerView apps = screen.findViewById(R.id.paymentRecycler);
        // RecyclerView creates its child rows only in a layout pass, so the list is measured and
        // laid out by hand; without this, getChildCount() stays 0.
        apps.measure(0, 0);
        apps.layout(0, 0, 1000, 2000);
        return apps;
    }

    /** The row of the UPI app with this name. */
    static View app(phonePeActivity screen, String name) {
        RecyclerView apps = apps(screen);
        // Rows are matched on their name text. A missing app fails with an AssertionError that
        // names it.
        for (int i = 0; i < apps.getChildCount(); i++) {
            if (name.equals(text(apps.getChildAt(i), R.id.paymentgatewayname))) {
                return apps.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /** Taps GPay and gives the result screen it leads to. */
    PaymentSuccesNew pay(phonePeActivity screen) {
        app(screen, "GPay").performClick();
        // Waiting for isFinishing ensures the screen has started both the UPI app and the result
        // screen before the next() call and the getNextStartedActivity() read. The UPI intent must
        // target the GPay package and carry CASH's intentUrl unchanged.
        idleUntil(screen::isFinishing);
        PaymentSuccesNew result = next(screen, PaymentSuccesNew.class);
        Intent upi = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.example.gpay", upi.getPackage());
        assertEquals("upi://pay?pa=shop@upi&am=250&tr=TX9", upi.getDataString());
        return result;
    }

    static int icon(View row) {
        // Compares by the drawable resource the image was created from, so the asserts use
        // R.drawable ids instead of comparing bitmaps.
        return shadowOf(((ImageView) row.findViewById(R.id.paymentgatewayimage)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheAmountAndTheInstalledUpiAppsWithTheirIcons() {
        phonePeActivity screen = phonePe();
        View root = screen.getWindow().getDecorView();
        // The 250 typed on Add Cash appears with the rupee sign prepended.
        assertEquals("₹250", text(root, R.id.amount));
        assertEquals("9000000007", text(root, R.id.mobileNumber));
        assertEquals("user7@example.com", text(root, R.id.emailAddress));
        assertEquals(2, apps(screen).getChildCount());
        assertEquals(R.drawable.pg_googlepay, icon(app(screen, "GPay")));
        assertEquals(R.drawable.pg_bhim, icon(app(screen, "BHIM")));
    }

    @Test
    public void anUnpaidTransactionEndsAsFailedWithTheFullAmount() throws Exception {
        // Answers are used in request order: CASH answers /requestaddcash, and UNPAID answers the
        // status check.
        json(CASH);
        json(UNPAID);
        phonePeActivity screen = phonePe();
        app(screen, "GPay").performClick();
        View sheet = screen.findViewById(R.id.bottomsheet);
        // The bottom sheet becoming visible shows the first tap was handled; pay() then taps GPay
        // again and waits for the screen to finish.
        idleUntil(() -> sheet.getVisibility() == View.VISIBLE);
        PaymentSuccesNew result = pay(screen);
        assertEquals("Payment not completed", ShadowToast.getTextOfLatestToast());
        View root = result.getWindow().getDecorView();
        assertEquals("Payment Failed", text(root, R.id.status));
        assertEquals("₹250", text(root, R.id.amount));
        assertEquals("Transaction Id :TX9", text(root, R.id.txnID));

        RecordedRequest cash = takeRequest();
        assertEquals("/requestaddcash", cash.getPath());
        assertEquals(TOKEN, cash.getHeader("Authorization"));
        String form = cash.getBody().readUtf8();
        for (String field : new String[] {"amount=250", "target_app=com.example.gpay", "paymentby=phonepe", "type=UPI_INTENT"}) {
            // The form body is the assertion message, so a missing field prints the whole form.
            assertTrue(form, form.contains(field));
        }
        RecordedRequest status = takeRequest();
        assertEquals("/apis/hermes/pg/v1/status/DEMOMERCHANT/TX9", status.getPath());
        assertEquals("DEMOMERCHANT", status.getHeader("X-MERCHANT-ID"));
        // Only the shape of X-VERIFY is checked: 64 lowercase hex characters followed by ###2. The
        // digest value itself is not pinned.
        assertTrue(status.getHeader("X-VERIFY").matches("[0-9a-f]{64}###2"));
    }

    @Test
    public void aPaidTransactionEndsAsSuccess() {
        json(CASH);
        json("{\"success\":true,\"code\":\"PAYMENT_SUCCESS\",\"data\":{\"transactionId\":\"P1\"}}");
        PaymentSuccesNew result = pay(phonePe());
        assertEquals("Payment Completed", ShadowToast.getTextOfLatestToast());
        assertEquals("Payment Success", text(result.getWindow().getDecorView(), R.id.status));
    }

    @Test
    public void aPendingTransactionIsAskedAgainUntilItEnds() {
        json(CASH);
        // With CASH, PENDING and DECLINED queued, three requests show that PENDING triggered a
        // second status check. The DECLINED code then ends as "Payment Failed".
        json("{\"success\":true,\"code\":\"PAYMENT_PENDING\"}");
        json("{\"success\":true,\"code\":\"PAYMENT_DECLINED\"}");
        PaymentSuccesNew result = pay(phonePe());
        assertEquals(3, requestCount());
        assertEquals("Payment Failed", text(result.getWindow().getDecorView(), R.id.status));
    }

    @Test
    public void aRefusedCashRequestShowsItsMessageAndOpensNoApp() {
        // A refused cash answer: no app is started, the bottom sheet stays GONE, and the PhonePe
        // screen stays open.
        json("{\"success\":false,\"message\":\"Amount above limit\"}");
        phonePeActivity screen = phonePe();
        app(screen, "GPay").performClick();
        idleUntil(() -> "Amount above limit".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(View.GONE, screen.findViewById(R.id.bottomsheet).getVisibility());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theResultCountsDownFrom15SecondsThenCloses() {
        // Builds the result screen directly from its extras, without going through a payment.
        Intent intent = new Intent(context(), PaymentSuccesNew.class)
                .putExtra("status", "Failure").putExtra("amount", "250").putExtra("txnid", "TX9");
        PaymentSuccesNew result = Robolectric.buildActivity(PaymentSuccesNew.class, intent).setup().get();
        // After one idle pass with no time advanced the timer already reads "14 sec". Five more
        // seconds give "09" (zero-padded), and fifteen seconds in total close the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("14 sec", text(result.getWindow().getDecorView(), R.id.TimerTV));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("09 sec", text(result.getWindow().getDecorView(), R.id.TimerTV));
        assertFalse(result.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(result.isFinishing());

        // A second instance checks that CloseBTN finishes the screen without waiting for the
        // countdown.
        PaymentSuccesNew closed = Robolectric.buildActivity(PaymentSuccesNew.class, intent).setup().get();
        closed.findViewById(R.id.CloseBTN).performClick();
        assertTrue(closed.isFinishing());
    }
}
