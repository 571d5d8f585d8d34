/*
 * Lists the card game's leagues for the signed-in user. onCreate wires the back button and title,
 * shows a progress dialog, then asks the server for the leagues with the session's user id. The
 * answer arrives later on a callback, and only a successful answer installs leaguesAdapter on the
 * list.
 */
package com.selnerel.FantasySports11.cardsGame.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Activity.ScreenCallback;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.cardsGame.Adapter.leaguesAdapter;
import com.selnerel.FantasySports11.cardsGame.GetSet.LeaguesGetSet;

import java.util.ArrayList;


/**
 * The leagues of the card game (cardleauges), for the contest put in GlobalVariables by the
 * contest list's Join. A league opens ChooseLeagueTeamActivity.
 */
public class ChooseLeagueActivity extends AppCompatActivity {

    RecyclerView leagues;
    UserSessionManager session;
    MainActivity ma;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_league);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("Choose League");
        session = new UserSessionManager(this);
        // A MainActivity made with new, not a running screen; here it only lends its helpers for
        // the progress dialog and the error toast, and goes into the callback along with this
        // screen.
        ma = new MainActivity();
        leagues = findViewById(R.id.leagues);
        // The layout manager is set before any adapter arrives, so the list can already lay out
        // while it is empty.
        leagues.setLayoutManager(new LinearLayoutManager(this));

        ma.showProgressDialog(this);
        ApiClient.getClient().create(ApiInterface.class).cardleauges(session.getUserId()).enqueue(new ScreenCallback<ArrayList<LeaguesGetSet>>(this, ma) {
            @Override
            protected void show(ArrayList<LeaguesGetSet> list) {
                leagues.setAdapter(new leaguesAdapter(ChooseLeagueActivity.this, list));
            }

            // Nothing happens on retry, so a failed load stays empty until the screen is opened
            // again, which runs onCreate and asks anew.
            @Override
            protected void retry() {
            }

            /** A failure only says so, as the card game's screens do; the screen stays. */
            @Override
            protected void failed() {
                ma.showErrorToast(ChooseLeagueActivity.this, "Something went wrong, Please try again");
            }
        });
    }
}
