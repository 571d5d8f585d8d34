/*
 * Shows one contest's figures and price card, fetched by its challenge_id extra. onCreate reads
 * the id (0 when missing) and calls leagueDetails when online. The callback reads the first
 * response element and formats the prize pool, entry fee and spots with one DecimalFormat. It then
 * picks PriceCardPercentageAdapter or PriceCardAdapter for the price card, and retry repeats the
 * whole request.
 */
package com.selnerel.FantasySports11.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnerel.FantasySports11.Adapter.PriceCardAdapter;
import com.selnerel.FantasySports11.Adapter.PriceCardPercentageAdapter;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.LeagueDetailsGetSet;
import com.selnerel.FantasySports11.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * A contest (extra challenge_id): its figures (leaugesdetails) and its price card, with the
 * percentages for a percentage contest.
 */
public class DetailsActivity extends AppCompatActivity {

    UserSessionManager session;
    MainActivity ma;
    int challengeId;
    TextView prizePool, entryFee, spots;
    ListView priceCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("Contest Details");
        session = new UserSessionManager(this);
        ma = new MainActivity();
        challengeId = getIntent().getIntExtra("challenge_id", 0);
        prizePool = findViewById(R.id.prizePool);
        entryFee = findViewById(R.id.entryFee);
        spots = findViewById(R.id.spots);
        priceCard = findViewById(R.id.priceCard);
        if (ScreenCallback.online(this)) {
            leagueDetails();
        }
    }

    void leagueDetails() {
        ma.showProgressDialog(this);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.leagueDetails(String.valueOf(challengeId), session.getUserId()).enqueue(new ScreenCallback<ArrayList<LeagueDetailsGetSet>>(this, ma) {
            @Override
            protected void show(ArrayList<LeagueDetailsGetSet> list) {
                // The response must hold at least one element; only the first is used.
                LeagueDetailsGetSet details = list.get(0);
                // Locale.ENGLISH fixes '.' as the decimal mark and ',' as the grouping mark,
                // whatever the device locale.
                DecimalFormat formatter = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
                // With several grouping separators, DecimalFormat uses only the last interval, so
                // this groups by threes; for example, 1234567.5 prints as 1,234,567.5, with at
                // most two decimals and no trailing zeros.
                formatter.applyPattern("##,##,###.##");
                // A win amount of exactly 0 shows the practice label instead of a rupee figure.
                prizePool.setText(details.getWin_amount() == 0 ? "Net Practice" : "\u20B9 " + formatter.format(details.getWin_amount()));
                entryFee.setText("Entry \u20B9 " + formatter.format(details.getEntryfee()));
                // Only a contest_type of exactly "Amount" (case-sensitive) shows joined users out
                // of the maximum, for example "45 / 100 Spots"; any other type shows "45 joined".
                spots.setText(details.getContest_type().equals("Amount")
                        ? formatter.format(details.getJoinedusers()) + " / " + formatter.format(details.getMaximum_user()) + " Spots"
                        : formatter.format(details.getJoinedusers()) + " joined");
                // As in the contest list: a contest is a percentage one by either of its types.
                if (details.getContest_type().equalsIgnoreCase("Percentage") || details.getPricecard_type().equalsIgnoreCase("Percentage")) {
                    priceCard.setAdapter(new PriceCardPercentageAdapter(DetailsActivity.this, details.getPrice_card()));
                } else {
                    priceCard.setAdapter(new PriceCardAdapter(DetailsActivity.this, details.getPrice_card()));
                }
            }

            @Override
            protected void retry() {
                leagueDetails();
            }
        });
    }
}
