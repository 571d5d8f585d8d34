/*
 * Lets the user pick which of their teams joins a contest. onCreate copies from
 * GlobalVariables.getSelectedTeamList only the teams whose isSelected is false, and shows them
 * with TeamListAdapter under the type extra. getView is overridden so that a tap on a row starts
 * JoinContestActivity with the contest id, that row's team id and the entry fee.
 */
package com.selnerel.FantasySports11.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnerel.FantasySports11.Adapter.TeamListAdapter;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.GetSet.MyTeamsGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

/**
 * Choosing a team for a contest (extras type "join", challengeId, entryFee): the user's teams that
 * ChallengeListAdapter put in GlobalVariables, without those already used in this contest. Choosing
 * one joins the contest with it, as ChallengeListAdapter does with a single unused team.
 */
public class ChooseTeamActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_team);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("Choose Team");

        GlobalVariables gv = (GlobalVariables) getApplicationContext();
        // A new list, so filtering leaves the shared list in GlobalVariables unchanged; the
        // adapter positions index this filtered list, not the shared one.
        final ArrayList<MyTeamsGetSet> teams = new ArrayList<>();
        for (MyTeamsGetSet team : gv.getSelectedTeamList()) {
            if (!team.isSelected()) {
                teams.add(team);
            }
        }
        ((ListView) findViewById(R.id.teamList)).setAdapter(new TeamListAdapter(this, teams, getIntent().getStringExtra("type")) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                // The listener is set on every getView call, so a recycled row gets the listener
                // for its new position rather than its old one.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent jointeam = new Intent(ChooseTeamActivity.this, JoinContestActivity.class);
                        // The contest id and fee arrive as int extras and default to 0 when
                        // missing; the fee is passed on as a String, which JoinContestActivity
                        // parses through String.valueOf.
                        jointeam.putExtra("challenge_id", getIntent().getIntExtra("challengeId", 0));
                        jointeam.putExtra("team", String.valueOf(teams.get(position).getTeamid()));
                        jointeam.putExtra("entryFee", String.valueOf(getIntent().getIntExtra("entryFee", 0)));
                        startActivity(jointeam);
                    }
                });
                return row;
            }
        });
    }
}
