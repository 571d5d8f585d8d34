/*
 * Shows a joined team's players, one per page. onCreate sets the title from team_name, shows the
 * team's points only when a ttp extra is present, and calls getPlayers. getPlayers asks
 * getjointeamplayers for the user, the match key in GlobalVariables and the TeamID extra, and puts
 * the list on playersPager through PlayerInfoViewPageAdapter. Retry after a failure repeats the
 * request.
 */
package com.selnerel.FantasySports11.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.selnerel.FantasySports11.Adapter.PlayerInfoViewPageAdapter;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.playerMatchStatsGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

/**
 * A joined team's players and their points in this match (extras team_name, TeamID, and from the
 * leaderboard teamNumber and ttp, the team's points): getjointeamplayers, one page per player in
 * PlayerInfoViewPageAdapter.
 */
public class PreviewActivity extends AppCompatActivity {

    MainActivity ma;
    UserSessionManager session;
    GlobalVariables gv;
    ViewPager playersPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("team_name"));
        // Only callers that pass ttp get a points line; without it the points view keeps its
        // layout text.
        String ttp = getIntent().getStringExtra("ttp");
        if (ttp != null) {
            ((TextView) findViewById(R.id.teamPoints)).setText("Team Points : " + ttp);
        }
        // A plain instance used only for its progress dialog, which the ScreenCallback dismisses
        // through it.
        ma = new MainActivity();
        session = new UserSessionManager(this);
        gv = (GlobalVariables) getApplicationContext();
        playersPager = findViewById(R.id.playersPager);
        getPlayers();
    }

    void getPlayers() {
        ma.showProgressDialog(this);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // TeamID is read as an int and sent as a string; with no extra it becomes "0".
        String teamId = String.valueOf(getIntent().getIntExtra("TeamID", 0));
        apiInterface.getjointeamplayers(session.getUserId(), gv.getMatchKey(), teamId).enqueue(new ScreenCallback<ArrayList<playerMatchStatsGetSet>>(this, ma) {
            @Override
            protected void show(ArrayList<playerMatchStatsGetSet> list) {
                playersPager.setAdapter(new PlayerInfoViewPageAdapter(PreviewActivity.this, list));
            }

            @Override
            protected void retry() {
                getPlayers();
            }
        });
    }
}
