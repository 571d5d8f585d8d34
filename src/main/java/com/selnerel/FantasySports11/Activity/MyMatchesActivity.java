/*
 * Shows the user's matches sorted into three tabs from one request. onCreate makes an empty bucket
 * and a tab for each title in TABS, then calls getMatches if online, which asks ContestsmatchList
 * once. tabOf splits the answer into the buckets, and the selected tab is shown. Switching tabs
 * later only swaps the adapter over the sorted bucket without a new request. One index lines up
 * TABS, the buckets and the type string given to contestListAdapter.
 */
package com.selnerel.FantasySports11.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.selnerel.FantasySports11.Adapter.contestListAdapter;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.ContestMatchListGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

/**
 * The user's matches (joinedmatches) in three tabs, each a contestListAdapter of its type:
 * "0" upcoming, "1" live, "2" finished.
 */
public class MyMatchesActivity extends AppCompatActivity {

    /**
     * Order matters: title i is bucket i in tabs and type String.valueOf(i).
     */
    static final String[] TABS = {"Upcoming", "Live", "Completed"};

    MainActivity ma;
    UserSessionManager session;
    TabLayout matchTabs;
    ListView matchesList;
    /**
     * One bucket per tab, indexed like TABS; onCreate adds exactly three.
     */
    ArrayList<ArrayList<ContestMatchListGetSet>> tabs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_matches);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("My Matches");

        ma = new MainActivity();
        session = new UserSessionManager(this);
        matchesList = findViewById(R.id.matchesList);
        matchTabs = findViewById(R.id.matchTabs);
        // The listener is attached after the tabs, so the first tab's automatic selection on
        // adding does not call show before any data exists.
        for (String title : TABS) {
            tabs.add(new ArrayList<ContestMatchListGetSet>());
            matchTabs.addTab(matchTabs.newTab().setText(title));
        }
        matchTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Offline, online shows a toast and finishes the screen, so no request is made.
        if (ScreenCallback.online(this)) {
            getMatches();
        }
    }

    void getMatches() {
        ma.showProgressDialog(this);
        ApiClient.getClient().create(ApiInterface.class).ContestsmatchList(session.getUserId())
                .enqueue(new ScreenCallback<ArrayList<ContestMatchListGetSet>>(this, ma) {
                    @Override
                    protected void show(ArrayList<ContestMatchListGetSet> list) {
                        // Buckets are emptied first so a repeated answer does not list matches
                        // twice.
                        for (ArrayList<ContestMatchListGetSet> tab : tabs) {
                            tab.clear();
                        }
                        for (ContestMatchListGetSet match : list) {
                            // Each match lands in exactly one bucket, since tabOf returns only 0,
                            // 1 or 2.
                            tabs.get(tabOf(match)).add(match);
                        }
                        // Shows the tab the user is on, which is 0 after onCreate because adding
                        // the first tab selected it.
                        MyMatchesActivity.this.show(matchTabs.getSelectedTabPosition());
                    }

                    @Override
                    protected void retry() {
                        getMatches();
                    }
                });
    }

    /**
     * tab must be 0 to 2; each call builds a new adapter over that bucket.
     */
    void show(int tab) {
        matchesList.setAdapter(new contestListAdapter(this, String.valueOf(tab), tabs.get(tab)));
    }

    /**
     * The tab of a match, from its status as JoinedMatchesViewPageAdapter reads it: closed and
     * pending or in review is live (1), closed with a result is finished (2), the rest upcoming (0).
     */
    static int tabOf(ContestMatchListGetSet match) {
        // equals is called on getStatus and getFinal_status, so both must be non-null. For
        // example, closed with pending gives 1 and closed with winnerdeclared gives 2. Closed with
        // any other final status, or any status besides closed, gives 0.
        if (match.getStatus().equals("closed")) {
            String result = match.getFinal_status();
            if (result.equals("pending") || result.equals("IsReviewed")) {
                return 1;
            }
            if (result.equals("winnerdeclared") || result.equals("IsAbandoned") || result.equals("IsCanceled")) {
                return 2;
            }
        }
        return 0;
    }
}
