/*
 * Picks a team's players by loading all players of the current match once and showing them
 * filtered by role, one role per tab. onCreate adds four tabs labelled from TABS with a count of
 * 0, reads the edit extra, and calls getPlayers when online. On success the callback stores the
 * response in players and shows the currently selected tab. Each tab change builds a new
 * PlayerListAdapter from that role's subset together with the full list.
 */
package com.selnerel.FantasySports11.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.selnerel.FantasySports11.Adapter.PlayerListAdapter;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.PlayerListGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

/**
 * Picking the 11 players of a team (extras teamNumber, challengeId, entryFee; or from
 * EditTeam/CloneTeam with edit true, where the team in gv.getCaptainList() starts selected).
 * The match's players (getallplayers) are shown one role per tab of playersTab in
 * PlayerListAdapter, which keeps the counters, credits, tabs and Continue of this screen.
 */
public class CreateTeamActivity extends AppCompatActivity {

    /**
     * ROLES and TABS are parallel: the tab at position i shows the players whose getRole equals
     * ROLES[i], so both arrays must keep the same order and length.
     */
    static final String[] ROLES = {"keeper", "batsman", "allrounder", "bowler"};
    static final String[] TABS = {"WK", "BAT", "AR", "BOWL"};

    MainActivity ma;
    UserSessionManager session;
    GlobalVariables gv;
    ListView playerList;
    TabLayout playersTab;
    /**
     * From the edit extra, false when absent; it is passed to every adapter built in showRole.
     */
    boolean edit;
    ArrayList<PlayerListGetSet> players;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_team);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("Team " + getIntent().getIntExtra("teamNumber", 1));
        edit = getIntent().getBooleanExtra("edit", false);
        ma = new MainActivity();
        session = new UserSessionManager(this);
        gv = (GlobalVariables) getApplicationContext();
        ((TextView) findViewById(R.id.team1Name)).setText(gv.getTeam1());
        ((TextView) findViewById(R.id.team2Name)).setText(gv.getTeam2());
        playerList = findViewById(R.id.playerList);
        playersTab = findViewById(R.id.playersTab);
        for (String tab : TABS) {
            playersTab.addTab(playersTab.newTab().setText(tab + " (0)"));
        }
        playersTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showRole(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        if (ScreenCallback.online(this)) {
            getPlayers();
        }
    }

    /** The players of the tab's role; every adapter counts and limits over all the players. */
    void showRole(int tab) {
        // A tab change before the players have arrived does nothing; getPlayers shows the selected
        // tab once the list is in.
        if (players == null) {
            return;
        }
        ArrayList<PlayerListGetSet> role = new ArrayList<>();
        for (PlayerListGetSet player : players) {
            // The match is exact and case-sensitive, so a player whose role is not one of ROLES
            // appears in no tab.
            if (player.getRole().equals(ROLES[tab])) {
                role.add(player);
            }
        }
        playerList.setAdapter(new PlayerListAdapter(this, role, players, edit));
    }

    void getPlayers() {
        ma.showProgressDialog(this);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.PlayersList(session.getUserId(), gv.getMatchKey()).enqueue(new ScreenCallback<ArrayList<PlayerListGetSet>>(this, ma) {
            @Override
            protected void show(ArrayList<PlayerListGetSet> list) {
                players = list;
                // Uses whichever tab is selected when the response arrives (0 right after
                // creation), so a tab the user chose while loading is kept.
                showRole(playersTab.getSelectedTabPosition());
            }

            @Override
            protected void retry() {
                getPlayers();
            }
        });
    }
}
