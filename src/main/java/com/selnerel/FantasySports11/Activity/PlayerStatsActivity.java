/*
 * Shows one player's stats for the current match. onCreate sets the title from PlayerName, reads
 * the player id from the key extra and calls getStats. getStats asks PlayerStats for the user,
 * that id and the match key in GlobalVariables. Each element of the answer goes to show, which
 * fills the header, the image and the past-matches list. With several elements the last one's
 * values stay on screen; with none, the views keep their layout contents.
 */
package com.selnerel.FantasySports11.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnerel.FantasySports11.Adapter.PlayerStatsAdapter;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.PlayerStatsGetSet;
import com.selnerel.FantasySports11.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * A player's record in this match's series (extras key: the player id, PlayerName): getPlayerInfo,
 * and the player's past matches in PlayerStatsAdapter.
 */
public class PlayerStatsActivity extends AppCompatActivity {

    MainActivity ma;
    UserSessionManager session;
    GlobalVariables gv;
    String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_stats);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("PlayerName"));
        // A missing key extra gives null, which is passed to PlayerStats as it is.
        key = getIntent().getStringExtra("key");
        ma = new MainActivity();
        session = new UserSessionManager(this);
        gv = (GlobalVariables) getApplicationContext();
        getStats();
    }

    void getStats() {
        ma.showProgressDialog(this);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.PlayerStats(session.getUserId(), key, gv.getMatchKey()).enqueue(new ScreenCallback<ArrayList<PlayerStatsGetSet>>(this, ma) {
            @Override
            protected void show(ArrayList<PlayerStatsGetSet> list) {
                // Every element is shown in turn over the same views, so a later element
                // overwrites an earlier one.
                for (PlayerStatsGetSet stats : list) {
                    PlayerStatsActivity.this.show(stats);
                }
            }

            @Override
            protected void retry() {
                getStats();
            }
        });
    }

    void show(PlayerStatsGetSet stats) {
        ((TextView) findViewById(R.id.playerName)).setText(stats.getName());
        ((TextView) findViewById(R.id.playerTeam)).setText(stats.getTeamname() + " | " + stats.getRole());
        ((TextView) findViewById(R.id.playerCredit)).setText("Credits " + stats.getCredit() + " | Points " + stats.getPoints());
        // An image equal to the empty string is skipped and the layout's image stays. Otherwise
        // Picasso loads it, showing avtar until it arrives.
        if (!"".equals(stats.getImage())) {
            Picasso.with(this).load(stats.getImage()).placeholder(R.drawable.avtar).into((ImageView) findViewById(R.id.playerImage));
        }
        // Without matches the list keeps whatever adapter it already had.
        if (stats.getMatches() != null) {
            ((ListView) findViewById(R.id.matchList)).setAdapter(new PlayerStatsAdapter(this, stats.getMatches()));
        }
    }
}
