/*
 * Shows one match under three tabs: a Contests pane whose button opens AllChallengesActivity, the
 * joined contests list and the user's teams list. onCreate titles the screen from the name extra,
 * or from both team names in GlobalVariables when that extra is null or empty. It shows
 * match_notification only when it is given, and selects the tab at the pos extra. Loading is
 * chained: joinedChallenges fills the joined list and stores the team limit with setMaxTeams, and
 * only after that does myTeams fetch the teams, so the limit is in GlobalVariables before
 * TeamListAdapter is built.
 */
package com.selnerel.FantasySports11.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.selnerel.FantasySports11.Adapter.JoinedChallengeListAdapter;
import com.selnerel.FantasySports11.Adapter.TeamListAdapter;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.JoinedChallengesGetSet;
import com.selnerel.FantasySports11.GetSet.MyTeamsGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

/**
 * The match in GlobalVariables (extras name, match_notification, pos): tabs Contests (opens
 * AllChallengesActivity), My Contests (myjoinedleauges) and My Teams (getMyTeams); pos is the tab
 * shown first. The user may have as many teams as the largest team_limit of the joined contests.
 */
public class ChallengesActivity extends AppCompatActivity {

    GlobalVariables gv;
    UserSessionManager session;
    MainActivity ma;
    TabLayout tabs;
    /**
     * Indexed like the tabs: 0 is the Contests pane, 1 the joined list and 2 the team list;
     * showPane relies on this order.
     */
    View[] panes;
    ListView joinedList, teamList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenges);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gv = (GlobalVariables) getApplicationContext();
        session = new UserSessionManager(this);
        ma = new MainActivity();
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.title)).setText(name == null || name.equals("") ? gv.getTeam1() + " vs " + gv.getTeam2() : name);
        String notification = getIntent().getStringExtra("match_notification");
        if (notification != null && !notification.equals("")) {
            TextView matchNotification = findViewById(R.id.matchNotification);
            matchNotification.setText(notification);
            matchNotification.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.allContests).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChallengesActivity.this, AllChallengesActivity.class));
            }
        });
        joinedList = findViewById(R.id.joinedList);
        teamList = findViewById(R.id.teamList);
        // The array order must match the order in which the tabs are added below, since a tab's
        // position is used as the index.
        panes = new View[]{findViewById(R.id.contestsPane), joinedList, teamList};
        tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText("Contests"));
        tabs.addTab(tabs.newTab().setText("My Contests"));
        tabs.addTab(tabs.newTab().setText("My Teams"));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPane(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // pos defaults to 0 (Contests) and must be 0, 1 or 2, because getTabAt returns null for
        // any position that has no tab.
        int pos = getIntent().getIntExtra("pos", 0);
        tabs.getTabAt(pos).select();
        // The first tab added is already selected, so selecting it again fires onTabReselected
        // rather than onTabSelected; calling showPane directly makes sure the panes are set for
        // pos 0 too.
        showPane(pos);
        if (ScreenCallback.online(this)) {
            joinedChallenges();
        }
    }

    /**
     * Shows only the pane at pos and hides the others with GONE so they take no space; for
     * example, pos 2 leaves only teamList visible.
     */
    void showPane(int pos) {
        for (int i = 0; i < panes.length; i++) {
            panes[i].setVisibility(i == pos ? View.VISIBLE : View.GONE);
        }
    }

    /** The joined contests, then the teams (whose Clone depends on the limit read here). */
    void joinedChallenges() {
        ma.showProgressDialog(this);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.FindJoinedChallenges(session.getUserId(), gv.getMatchKey()).enqueue(new ScreenCallback<ArrayList<JoinedChallengesGetSet>>(this, ma) {
            @Override
            protected void show(ArrayList<JoinedChallengesGetSet> list) {
                joinedList.setAdapter(new JoinedChallengeListAdapter(ChallengesActivity.this, list));
                // The teams are fetched only after this call succeeds, so if the joined contests
                // fail, the team list stays empty until a retry succeeds.
                setMaxTeams(gv, list);
                myTeams();
            }

            @Override
            protected void retry() {
                joinedChallenges();
            }
        });
    }

    /** The user may have as many teams as the largest team_limit of the match's joined contests. */
    static void setMaxTeams(GlobalVariables gv, ArrayList<JoinedChallengesGetSet> list) {
        // Starting from 0, an empty list stores a limit of 0; contests with limits 1, 6 and 3
        // store 6.
        int maxTeams = 0;
        for (JoinedChallengesGetSet joined : list) {
            maxTeams = Math.max(maxTeams, joined.getTeam_limit());
        }
        gv.setMax_teams(maxTeams);
    }

    void myTeams() {
        ma.showProgressDialog(this);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getMyTeams1(session.getUserId(), gv.getMatchKey()).enqueue(new ScreenCallback<ArrayList<MyTeamsGetSet>>(this, ma) {
            @Override
            protected void show(ArrayList<MyTeamsGetSet> list) {
                // Any type but "" lists the teams with Edit and Clone.
                teamList.setAdapter(new TeamListAdapter(ChallengesActivity.this, list, "MyTeams"));
            }

            // retry repeats only the teams call, not the joined contests, so the limit already
            // stored is kept.
            @Override
            protected void retry() {
                myTeams();
            }
        });
    }
}
