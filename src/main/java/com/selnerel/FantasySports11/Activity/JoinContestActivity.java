/*
 * Compares the user's balance with a contest's entry fee before joining. onCreate reads
 * challenge_id (0 when absent) and calls checkBalance when online. The callback shows the usable
 * and available balances from the first response element. Then, only if an entryFee extra exists,
 * it shows the fee and whether the usable balance covers it.
 */
package com.selnerel.FantasySports11.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.JoinChallengeBalanceGetSet;
import com.selnerel.FantasySports11.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Joining a contest (extras challenge_id, team, or type Duo with player_id, and entryFee): the
 * user's balance for it (getUsableBalance) against its entry fee. A duo join carries no fee; then
 * only the balance shows.
 */
public class JoinContestActivity extends AppCompatActivity {

    UserSessionManager session;
    MainActivity ma;
    int challengeId;
    TextView entryFee, usableBalance, availableBalance, balanceStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_contest);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("Join Contest");
        session = new UserSessionManager(this);
        ma = new MainActivity();
        challengeId = getIntent().getIntExtra("challenge_id", 0);
        entryFee = findViewById(R.id.entryFee);
        usableBalance = findViewById(R.id.usableBalance);
        availableBalance = findViewById(R.id.availableBalance);
        balanceStatus = findViewById(R.id.balanceStatus);
        if (ScreenCallback.online(this)) {
            checkBalance();
        }
    }

    void checkBalance() {
        ma.showProgressDialog(this);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.checkBalance(session.getUserId(), String.valueOf(challengeId)).enqueue(new ScreenCallback<ArrayList<JoinChallengeBalanceGetSet>>(this, ma) {
            @Override
            protected void show(ArrayList<JoinChallengeBalanceGetSet> list) {
                DecimalFormat formatter = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
                formatter.applyPattern("##,##,###.##");
                // The response must hold at least one element; only the first is read.
                double usable = list.get(0).getUsablebalance();
                usableBalance.setText("Usable Balance \u20B9 " + formatter.format(usable));
                availableBalance.setText("Available Balance \u20B9 " + formatter.format(list.get(0).getAvailablebalance()));
                // The fee comes as a String from the contest list, as a number from other screens.
                Object extra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("entryFee");
                // With no entryFee extra, the fee and status views keep whatever the layout sets,
                // and only the balances are filled in.
                if (extra == null) {
                    return;
                }
                // String.valueOf turns either form into text, so the int 50 and the String "50"
                // both parse to 50.0; text that is not a number makes parseDouble throw.
                double fee = Double.parseDouble(String.valueOf(extra));
                entryFee.setText("Entry Fee \u20B9 " + formatter.format(fee));
                // A balance equal to the fee counts as enough; for example, usable 30 against a
                // fee of 50 asks the user to add 20.
                balanceStatus.setText(usable >= fee ? "You can join this contest"
                        : "Add \u20B9 " + formatter.format(fee - usable) + " to join this contest");
            }

            @Override
            protected void retry() {
                checkBalance();
            }
        });
    }
}
