package com.selnerel.FantasySports11.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.selnerel.FantasySports11.Adapter.PlayerListAdapter;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.PlayerListGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picking the 11 players of a team (extras teamNumber, challengeId, entryFee; or from
 * EditTeam/CloneTeam with edit true, where the team in gv.getCaptainList() starts selected).
 * The match's players (getallplayers) are shown one role per tab of playersTab in
 * PlayerListAdapter, which keeps the counters, credits, tabs and Continue of this screen.
 */
public class CreateTeamActivity extends AppCompatActivity {

    static final String[] ROLES = {"keeper", "batsman", "allrounder", "bowler"};
    static final String[] TABS = {"WK", "BAT", "AR", "BOWL"};

    MainActivity ma;
    UserSessionManager session;
    GlobalVariables gv;
    ListView playerList;
    TabLayout playersTab;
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

        if (new ConnectionDetector(this).isConnectingToInternet()) {
            getPlayers();
        } else {
            Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /** The players of the tab's role; every adapter counts and limits over all the players. */
    void showRole(int tab) {
        if (players == null) {
            return;
        }
        ArrayList<PlayerListGetSet> role = new ArrayList<>();
        for (PlayerListGetSet player : players) {
            if (player.getRole().equals(ROLES[tab])) {
                role.add(player);
            }
        }
        playerList.setAdapter(new PlayerListAdapter(this, role, players, edit));
    }

    void getPlayers() {
        ma.showProgressDialog(this);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.PlayersList(session.getUserId(), gv.getMatchKey()).enqueue(new Callback<ArrayList<PlayerListGetSet>>() {
            @Override
            public void onResponse(Call<ArrayList<PlayerListGetSet>> call, Response<ArrayList<PlayerListGetSet>> response) {
                ma.dismissProgressDialog();
                if (response.code() == 200 && response.body() != null) {
                    players = response.body();
                    showRole(playersTab.getSelectedTabPosition());
                } else if (response.code() == 401) {
                    session.logoutUser();
                    startActivity(new Intent(CreateTeamActivity.this, LoginActivity.class));
                    finishAffinity();
                } else {
                    retry();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PlayerListGetSet>> call, Throwable t) {
                ma.dismissProgressDialog();
                retry();
            }
        });
    }

    void retry() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Something went wrong");
        alert.setCancelable(false);
        alert.setMessage("Something went wrong, Please try again");
        alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                getPlayers();
            }
        });
        alert.setNegativeButton("Cancel", null);
        alert.show();
    }
}
