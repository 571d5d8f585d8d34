/*
 * Shows the outcome of a payment from intent extras and closes itself after 15 seconds. onCreate
 * fills in the transaction id, amount and status text, and wires the close button. It then starts
 * a countdown that updates TimerTV each second and calls onBackPressed when done. onDestroy
 * cancels that timer and stops the request queue.
 */
package com.selnerel.FantasySports11.PhonePe;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PaymentSuccesNew extends AppCompatActivity {
    String status, txnID, amount, xVerify_status;
    UserSessionManager session;
    CountDownTimer ct;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_succes_new);
        session = new UserSessionManager(PaymentSuccesNew.this);
        requestQueue = Volley.newRequestQueue(PaymentSuccesNew.this);
        // The intent must carry extras and a status. Status "Success" shows Payment Success, any
        // other non-null value shows Payment Failed, and a missing status throws at the equals
        // check.
        status = getIntent().getExtras().getString("status");
        txnID = getIntent().getExtras().getString("txnid");
        amount = getIntent().getExtras().getString("amount");
        xVerify_status = getIntent().getExtras().getString("xVerify_status");
        TextView txnIdTV = (TextView) findViewById(R.id.txnID);
        txnIdTV.setText("Transaction Id :" + txnID);
        TextView amountTV = (TextView) findViewById(R.id.amount);
        amountTV.setText("₹" + amount);
        findViewById(R.id.CloseBTN).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        final TextView timer = (TextView) findViewById(R.id.TimerTV);


        TextView statusTV = (TextView) findViewById(R.id.status);
        if (status.equals("Success")) {
            statusTV.setText("Payment Success");
        } else {
            statusTV.setText("Payment Failed");
        }
        // 15 * 1000 = 15,000 ms with one-second ticks. For example, 9,400 ms left gives toSeconds
        // 9 and "09 sec"; the % 60 never changes a value under 60.
        ct = new CountDownTimer(15 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String time = String.format(Locale.getDefault(), "%02d sec",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                timer.setText(time);
            }

            @Override
            public void onFinish() {
                onBackPressed();
            }
        };
        ct.start();

    }

    @Override
    protected void onDestroy() {
        ct.cancel();
        requestQueue.stop();
        super.onDestroy();
    }
}
