/*
 * Drives the Add Cash flow under Robolectric. Each case opens MainActivity from the app's launch
 * intent, picks Add Cash from its menu, and checks which screen starts next, what it carries,
 * which toast or dialog appears, and what the Paytm token request sent. Server answers are queued
 * through the base class before the screen that asks for them opens.
 */
package com.selnerel.FantasySports11.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.paytm.pgsdk.TransactionManager;
import com.selnerel.FantasySports11.AppTest;
import com.selnerel.FantasySports11.Paytm.PaytmAllInOneActivity;
import com.selnerel.FantasySports11.PhonePe.PaymentSuccesNew;
import com.selnerel.FantasySports11.PhonePe.phonePeActivity;
import com.selnerel.FantasySports11.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

public class AddCashTest extends AppTest {

    /**
     * A token answer whose body.txnToken is tok-1; the token-less case instead queues an empty
     * txnToken.
     */
    static final String CHECKSUM = "{\"head\":{},\"body\":{\"txnToken\":\"tok-1\"}}";

    /**
     * Runs after each test, so a paid answer set by one test can't carry into the next.
     */
    @After
    public void answerUnpaid() {
        TransactionManager.answerPaid(false);
    }

    AddBalanceActivity addCash() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(main).clickMenuItem(R.id.addCash);
        return next(main, AddBalanceActivity.class);
    }

    /**
     * Returns and takes the next started activity, or null when the click started none, so each
     * call sees only what its own click started.
     */
    static Intent choose(AddBalanceActivity screen, String amount, int method) {
        ((EditText) screen.findViewById(R.id.amount)).setText(amount);
        screen.findViewById(method).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Add Cash with 250 and Paytm (the token request is answered with what the test enqueued). */
    PaytmAllInOneActivity paytm() {
        AddBalanceActivity add = addCash();
        ((EditText) add.findViewById(R.id.amount)).setText("250");
        add.findViewById(R.id.paytm).performClick();
        return next(add, PaytmAllInOneActivity.class);
    }

    /**
     * Clicks a button of the latest alert, then drains the main looper so the work the click posts
     * has run before the asserts.
     */
    static void answer(int button) {
        AlertDialog page = alert();
        page.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAmountGoesToPhonePeAsALongAndToPaytmWithAFreshOrder() {
        AddBalanceActivity screen = addCash();
        Intent phonePe = choose(screen, "250", R.id.phonePe);
        assertEquals(phonePeActivity.class.getName(), phonePe.getComponent().getClassName());
        assertEquals(250L, phonePe.getLongExtra("amount", 0));

        Intent paytm = choose(screen, "250", R.id.paytm);
        assertEquals(PaytmAllInOneActivity.class.getName(), paytm.getComponent().getClassName());
        assertEquals("250", paytm.getStringExtra("price"));
        String order = paytm.getStringExtra("orderid");
        assertFalse(order.isEmpty());
        // A second Paytm choice with the same amount must get a different order id, so ids are
        // fresh for each choice.
        assertNotEquals(order, choose(screen, "250", R.id.paytm).getStringExtra("orderid"));
    }

    @Test
    public void anEmptyOrZeroAmountIsRefused() {
        AddBalanceActivity screen = addCash();
        assertNull(choose(screen, "", R.id.phonePe));
        assertEquals("Please enter an amount", ShadowToast.getTextOfLatestToast());
        // Cleared so the next assert can only match a toast raised by the zero amount.
        ShadowToast.reset();
        assertNull(choose(screen, "0", R.id.paytm));
        assertEquals("Please enter an amount", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paytmAsksATokenAndAnUnpaidTransactionClosesWithItsMessage() throws Exception {
        json(CHECKSUM);
        PaytmAllInOneActivity screen = paytm();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        assertEquals("Payment not completed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The request is read after the dialog checks. The form must hold all four fields, and
        // ORDER_ID=ORDER only checks that the order id starts with ORDER.
        RecordedRequest request = takeRequest();
        assertEquals("/getPaytmCheckSum", request.getPath());
        String form = request.getBody().readUtf8();
        for (String field : new String[] {"TXN_AMOUNT=250", "CUST_ID=FantasySports11-9000000007", "MID=YOUR_PROD_MID", "ORDER_ID=ORDER"}) {
            // The form is the failure message, so a miss prints the whole body.
            assertTrue(form, form.contains(field));
        }
    }

    @Test
    public void aPaidPaytmTransactionOpensTheSuccessScreen() {
        TransactionManager.answerPaid(true);
        json(CHECKSUM);
        PaytmAllInOneActivity screen = paytm();
        answer(DialogInterface.BUTTON_POSITIVE);
        String order = screen.getIntent().getStringExtra("orderid");
        PaymentSuccesNew result = next(screen, PaymentSuccesNew.class);
        // payid is PTM followed by the order id, so an order ORDER42 gives PTMORDER42.
        assertEquals("PTM" + order, result.getIntent().getStringExtra("payid"));
        assertTrue(screen.isFinishing());
        View root = result.getWindow().getDecorView();
        assertEquals("Payment Success", ((TextView) root.findViewById(R.id.status)).getText().toString());
        // The amount shows with a rupee sign and no space, while the transaction id line has no
        // space after its colon.
        assertEquals("₹250", ((TextView) root.findViewById(R.id.amount)).getText().toString());
        assertEquals("Transaction Id :" + order, ((TextView) root.findViewById(R.id.txnID)).getText().toString());
    }

    @Test
    public void aCancelledPaytmTransactionToastsAndCloses() {
        json(CHECKSUM);
        PaytmAllInOneActivity screen = paytm();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen.isFinishing());
        assertEquals("Transaction Canceled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paytmWithoutATokenOrOfflineToastsAndCloses() {
        // An answer whose txnToken is empty counts as no token.
        json("{\"body\":{\"txnToken\":\"\"}}");
        PaytmAllInOneActivity refused = paytm();
        idleUntil(refused::isFinishing);
        assertEquals("some thing went wrong", ShadowToast.getTextOfLatestToast());

        json(CHECKSUM);
        ConnectivityManager cm = context().getSystemService(ConnectivityManager.class);
        // Setting no active network makes the device look offline for the second Paytm screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        PaytmAllInOneActivity offline = paytm();
        idleUntil(offline::isFinishing);
        assertEquals("Network not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedTokenRequestToastsTheError() {
        status(500);
        PaytmAllInOneActivity screen = paytm();
        // Waits for the first toast of this case, then checks that it starts with Volley's
        // ServerError class name and that the screen stays open.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("com.android.volley.ServerError"));
        assertFalse(screen.isFinishing());
    }
}
