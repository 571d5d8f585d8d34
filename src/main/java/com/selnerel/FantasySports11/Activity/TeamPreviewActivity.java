/*
 * Builds the screen once in onCreate. The back button calls onBackPressed and the title comes from
 * the intent. One plain TextView for each captain-list entry is added to the players layout, in
 * list order. The rows are not refreshed, so a later change to the shared list shows only when the
 * screen is created again.
 */
package com.selnerel.FantasySports11.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.GetSet.captainListGetSet;
import com.selnerel.FantasySports11.R;

/**
 * One of the user's teams (extras team_name, teamNumber): the players that TeamListAdapter put in
 * gv.getCaptainList(), each with its side, role and the captain (C) or vice-captain (VC) mark.
 */
public class TeamPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_preview);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("team_name"));

        GlobalVariables gv = (GlobalVariables) getApplicationContext();
        LinearLayout players = findViewById(R.id.players);
        for (captainListGetSet player : gv.getCaptainList()) {
            // Captain wins over vice-captain: a player with both set to "1" shows " (C)". Any
            // other value, null included, gives no mark, since "1".equals accepts null.
            String mark = "1".equals(player.getCaptain()) ? " (C)" : "1".equals(player.getVc()) ? " (VC)" : "";
            TextView row = new TextView(this);
            row.setPadding(0, 8, 0, 8);
            row.setTextColor(getResources().getColor(R.color.MainTextColor));
            // Only the exact value "team1" maps to gv.getTeam1(); every other value goes to
            // gv.getTeam2(). team must not be null, since equals is called on it.
            row.setText(player.getName() + mark + "  " + (player.getTeam().equals("team1") ? gv.getTeam1() : gv.getTeam2())
                    + "  " + player.getRole());
            players.addView(row);
        }
    }
}
