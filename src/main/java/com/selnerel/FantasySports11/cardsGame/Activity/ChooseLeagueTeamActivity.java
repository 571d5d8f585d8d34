/*
 * Runs the card-picking steps in order: onCreate fetches the league's squad, showTabs splits it
 * into role tabs, and Continue gathers the picks, stores them in GlobalVariables and calls join.
 * Every tab holds the same player objects as squad, so each player's selected flag is the one
 * shared record of the picks.
 */
package com.selnerel.FantasySports11.cardsGame.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Activity.ScreenCallback;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.cardsGame.Fragment.CardsPlayersFragment;
import com.selnerel.FantasySports11.cardsGame.GetSet.leaguePlayersGetSet;

import java.util.ArrayList;


/**
 * Picks the 11 cards of a league (series_id, series_key): the league's players (cardsteamplayers)
 * in four role tabs of CardsPlayersFragment, whose CardsPlayerListAdapter keeps this screen's
 * counters (playersTab, leftPlayers, leftAmount, counterll, btnContinue) up to date. Continue hands
 * the picked cards on in GlobalVariables and joins the contest with them (joincardcontest); the
 * head-to-head contest that the join makes opens TossActivity.
 */
public class ChooseLeagueTeamActivity extends AppCompatActivity {

    /**
     * The three arrays line up by index: ROLES[i] is the role string a player must equal, TABS[i]
     * is its tab title and HEADERS[i] is its header. Reordering one means reordering all three.
     */
    static final String[] ROLES = {"keeper", "batsman", "allrounder", "bowler"};
    static final String[] TABS = {"WK", "BAT", "AR", "BOWL"};
    static final String[] HEADERS = {"Pick 1-4 Wicket-Keepers", "Pick 3-6 Batsmen", "Pick 1-4 All-Rounders", "Pick 3-6 Bowlers"};

    /**
     * Starts as an empty list, so Continue pressed before the answer arrives joins with no cards;
     * the answer's list then replaces it whole.
     */
    ArrayList<leaguePlayersGetSet> squad = new ArrayList<>();
    UserSessionManager session;
    MainActivity ma;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_league_team);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("Choose Players");
        session = new UserSessionManager(this);
        ma = new MainActivity();
        viewPager = findViewById(R.id.viewPager);
        findViewById(R.id.btnContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks are gathered in squad order from the selected flags, not from the tabs;
                // with 22 players of whom 11 are flagged, picked holds those 11.
                ArrayList<leaguePlayersGetSet> picked = new ArrayList<>();
                for (leaguePlayersGetSet player : squad) {
                    if (player.isSelected()) {
                        picked.add(player);
                    }
                }
                ((GlobalVariables) getApplicationContext()).setCardsPlayers(picked);
                join(picked);
            }
        });

        ma.showProgressDialog(this);
        // series_id comes from the launching intent; if it is absent, getStringExtra gives null,
        // and that null is what gets sent.
        ApiClient.getClient().create(ApiInterface.class).cardsteamplayers(session.getUserId(), getIntent().getStringExtra("series_id"))
                .enqueue(new Answer<ArrayList<leaguePlayersGetSet>>() {
                    @Override
                    protected void show(ArrayList<leaguePlayersGetSet> list) {
                        squad = list;
                        showTabs();
                    }
                });
    }

    /** An answer to this screen: a failure only says so, as the card game's screens do; the screen stays. */
    abstract class Answer<T> extends ScreenCallback<T> {
        /**
         * The constructor reads the outer ma, so ma must be set before any Answer is made, as
         * onCreate does ahead of the first request.
         */
        Answer() {
            super(ChooseLeagueTeamActivity.this, ma);
        }

        @Override
        protected void retry() {
        }

        @Override
        protected void failed() {
            ma.showErrorToast(ChooseLeagueTeamActivity.this, "Something went wrong, Please try again");
        }
    }

    /** Joins the contest chosen in GlobalVariables with the cards; status 1 opens the toss, another the message. */
    void join(final ArrayList<leaguePlayersGetSet> picked) {
        // Offline, no request is made; the dialog's action calls join again with the same picks,
        // so the connection is checked anew each time.
        if (!new ConnectionDetector(this).isConnectingToInternet()) {
            ma.showOfflineDialog(this, new Runnable() {
                @Override
                public void run() {
                    join(picked);
                }
            });
            return;
        }
        // Ids are joined with commas in pick order: picks with ids 7, 12 and 31 are sent as
        // 7,12,31, and no picks send an empty string.
        ArrayList<String> ids = new ArrayList<>();
        for (leaguePlayersGetSet player : picked) {
            ids.add(player.getId());
        }
        ma.showProgressDialog(this);
        ApiClient.getClient().create(ApiInterface.class).joincardcontest(session.getUserId(),
                ((GlobalVariables) getApplicationContext()).getChallengeId(), TextUtils.join(",", ids)).enqueue(new Answer<JsonObject>() {
            @Override
            protected void show(JsonObject answer) {
                // The answer must carry status as a number; with 1 it must also carry
                // new_contest_id, otherwise message, since each is read without a presence check.
                if (answer.get("status").getAsInt() == 1) {
                    // The answer's new_contest_id goes on under the extra key new_contests_id, and
                    // this screen stays open beneath the toss.
                    startActivity(new Intent(ChooseLeagueTeamActivity.this, TossActivity.class)
                            .putExtra("new_contests_id", answer.get("new_contest_id").getAsString()));
                } else {
                    ma.showErrorToast(ChooseLeagueTeamActivity.this, answer.get("message").getAsString());
                }
            }
        });
    }

    /** One tab a role; each tab's rows are the squad's own objects, so picks show in all tabs. */
    void showTabs() {
        final ArrayList<Fragment> tabs = new ArrayList<>();
        for (int i = 0; i < ROLES.length; i++) {
            ArrayList<leaguePlayersGetSet> rows = new ArrayList<>();
            for (leaguePlayersGetSet player : squad) {
                // Roles match by exact, case-sensitive equals, so a player whose role is none of
                // the four strings is in no tab yet stays in squad.
                if (ROLES[i].equals(player.getRole())) {
                    rows.add(player);
                }
            }
            tabs.add(new CardsPlayersFragment(squad, rows, HEADERS[i]));
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab is resumed; the others
        // stop at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tabs.get(position);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
            }
        });
        ((TabLayout) findViewById(R.id.playersTab)).setupWithViewPager(viewPager);
    }
}
