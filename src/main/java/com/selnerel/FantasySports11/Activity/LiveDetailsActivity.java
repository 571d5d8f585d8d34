/*
 * Shows a live contest's leaderboard in two tabs that share one answer. onCreate reads
 * challenge_id, builds both lists and the tab bar, selects the starting tab and calls Leaderboard.
 * Leaderboard asks getliveduoleaderboard for the user, the match key in GlobalVariables and the
 * contest. Its ScreenCallback fills the leaderboard list with the rows as given and the compare
 * list with a copy that has the user's team moved to the front. A tab change only toggles which
 * list is visible, since one call fills both, and Retry reruns that whole request.
 */
package com.selnerel.FantasySports11.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selnerel.FantasySports11.Adapter.LiveLeaderBoardAdapter;
import com.selnerel.FantasySports11.Adapter.LiveLeaderBoardAdapter1;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.JoinTeamGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * A live contest's leaderboard (challenge_id), in two tabs: 0 the leaderboard with its winnings
 * (LiveLeaderBoardAdapter, a row previews that team), 1 the teams to compare with (the user's team
 * first, LiveLeaderBoardAdapter1). tabPos picks the tab shown first; without it, 1.
 */
public class LiveDetailsActivity extends AppCompatActivity {
    MainActivity ma;
    UserSessionManager session;
    GlobalVariables gv;
    int challenge_id;
    RecyclerView leaderboard, compareList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_details);
        // A plain MainActivity instance, used only for its progress dialog and toasts. The same
        // instance goes to ScreenCallback, so the dialog Leaderboard shows is the one that gets
        // dismissed.
        ma = new MainActivity();
        session = new UserSessionManager(this);
        gv = (GlobalVariables) getApplicationContext();
        // With no extra the id is 0, and that 0 is what the request sends.
        challenge_id = getIntent().getIntExtra("challenge_id", 0);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("Leaderboard");
        leaderboard = findViewById(R.id.leaderboard);
        leaderboard.setLayoutManager(new LinearLayoutManager(this));
        compareList = findViewById(R.id.compareList);
        compareList.setLayoutManager(new LinearLayoutManager(this));

        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText("Leaderboard"));
        tabs.addTab(tabs.newTab().setText("Compare Teams"));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The two lists share the screen, so tab 0 and tab 1 each leave exactly one of
                // them visible.
                leaderboard.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                compareList.setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // tabPos must be 0 or 1, since getTabAt gives null for any other position. The first
        // addTab already selected tab 0 before the listener existed. So tabPos 1 fires
        // onTabSelected and hides the leaderboard, while tabPos 0 only reselects and the layout's
        // own visibility stands.
        tabs.getTabAt(getIntent().getIntExtra("tabPos", 1)).select();
        Leaderboard();
    }

    void Leaderboard() {
        ma.showProgressDialog(this);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The rows are keyed by user id, the current match key held in GlobalVariables and
        // challenge_id.
        Call<ArrayList<JoinTeamGetSet>> call = apiService.getliveduoleaderboard(session.getUserId(), gv.getMatchKey(), challenge_id);
        call.enqueue(new ScreenCallback<ArrayList<JoinTeamGetSet>>(this, ma) {
            @Override
            protected void show(ArrayList<JoinTeamGetSet> list) {
                leaderboard.setAdapter(new LiveLeaderBoardAdapter(LiveDetailsActivity.this, list, challenge_id));
                // the compare list starts with the user's own (best placed) team
                ArrayList<JoinTeamGetSet> compare = new ArrayList<>(list);
                String myTeam = "";
                for (JoinTeamGetSet team : list) {
                    // The session's team name is matched case-insensitively, and the first match
                    // in server order wins. For example, [A, B, Mine, C] gives compare [Mine, A,
                    // B, C] and myTeam the id of Mine. With no match, myTeam stays empty and the
                    // compare list keeps the server order.
                    if (session.getTeamName().equalsIgnoreCase(team.getTeamname())) {
                        // The compare list is a separate copy, so moving the team here leaves the
                        // leaderboard's order untouched.
                        compare.remove(team);
                        compare.add(0, team);
                        myTeam = String.valueOf(team.getTeamid());
                        break;
                    }
                }
                compareList.setAdapter(new LiveLeaderBoardAdapter1(LiveDetailsActivity.this, compare, challenge_id, myTeam));
            }

            @Override
            protected void retry() {
                // Retry goes through Leaderboard, so it shows a fresh progress dialog and
                // refetches the rows for both tabs.
                Leaderboard();
            }
        });
    }
}
