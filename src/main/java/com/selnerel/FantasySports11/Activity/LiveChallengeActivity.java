/*
 * Shows the contests the user joined in the current match in two switchable views, and links to
 * the match scorecard. onCreate reads the match from GlobalVariables, wires the scorecard button
 * and a view toggle, and calls JoinedChallenges straight away. JoinedChallenges fetches
 * FindJoinedChallenges and stores the largest team limit through ChallengesActivity.setMaxTeams.
 * It then gives the same list to liveContestsAdapter for cards and LiveChallengeListAdapter for
 * the list, so switching views needs no new request.
 */
package com.selnerel.FantasySports11.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Adapter.LiveChallengeListAdapter;
import com.selnerel.FantasySports11.Adapter.liveContestsAdapter;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.JoinedChallengesGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * The contests the user joined in a live or finished match (the match is in GlobalVariables):
 * as cards (liveContestsAdapter) or as a list (LiveChallengeListAdapter, the way to a duo
 * contest's leaderboard), and the way to the match's scorecard.
 */
public class LiveChallengeActivity extends AppCompatActivity {
    MainActivity ma;
    UserSessionManager session;
    GlobalVariables gv;
    RecyclerView liveContests;
    ListView liveContestsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_challenge);
        ma = new MainActivity();
        session = new UserSessionManager(this);
        gv = (GlobalVariables) getApplicationContext();

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(gv.getTeam1() + " vs " + gv.getTeam2());
        findViewById(R.id.scorecard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LiveChallengeActivity.this, ScorecardActivity.class));
            }
        });

        liveContests = findViewById(R.id.liveContests);
        // The cards RecyclerView needs its layout manager before an adapter is set; the ListView
        // needs none.
        liveContests.setLayoutManager(new LinearLayoutManager(this));
        liveContestsList = findViewById(R.id.liveContestsList);
        final Button listView = findViewById(R.id.listView);
        listView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle decides from the list's current visibility, so it works whichever
                // view the layout shows first; if the list is hidden, it shows the list and hides
                // the cards.
                boolean toList = liveContestsList.getVisibility() != View.VISIBLE;
                liveContestsList.setVisibility(toList ? View.VISIBLE : View.GONE);
                liveContests.setVisibility(toList ? View.GONE : View.VISIBLE);
                // The button names the view it will switch to, not the one currently shown.
                listView.setText(toList ? "Card view" : "List view");
            }
        });
        // The request starts without a ScreenCallback.online check.
        JoinedChallenges();
    }

    void JoinedChallenges() {
        ma.showProgressDialog(this);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<JoinedChallengesGetSet>> call = apiService.FindJoinedChallenges(session.getUserId(), gv.getMatchKey());
        call.enqueue(new ScreenCallback<ArrayList<JoinedChallengesGetSet>>(this, ma) {
            @Override
            protected void show(ArrayList<JoinedChallengesGetSet> list) {
                // Stores the limit in GlobalVariables the same way ChallengesActivity does, so the
                // value is set for this match whichever of the two screens loaded it.
                ChallengesActivity.setMaxTeams(gv, list);
                liveContests.setAdapter(new liveContestsAdapter(LiveChallengeActivity.this, list));
                // Both adapters get the same list object, so the two views show identical
                // contests.
                liveContestsList.setAdapter(new LiveChallengeListAdapter(LiveChallengeActivity.this, list));
            }

            @Override
            protected void retry() {
                JoinedChallenges();
            }
        });
    }
}
