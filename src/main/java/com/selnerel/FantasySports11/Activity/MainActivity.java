/*
 * Home screen that, once connected, sends two requests at the same time. getBanners fills the
 * banner pager, and getMatches fills the joined and second-innings pagers and the upcoming list
 * from one MainMatchesGetSet. Both share the single progress dialog shown by load, and each
 * ScreenCallback dismisses it, so it closes when the first answer arrives. The options menu opens
 * the other screens. The dialog and toast helpers use only the Context passed in and the
 * progressDialog field, so they also work on the bare instances other screens create.
 */
package com.selnerel.FantasySports11.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnerel.FantasySports11.Adapter.JoinedMatchesViewPageAdapter;
import com.selnerel.FantasySports11.Adapter.SecondInningsMatchesViewPageAdapter;
import com.selnerel.FantasySports11.Adapter.SlideBannerAdapter;
import com.selnerel.FantasySports11.Adapter.matchListAdapter;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.MainMatchesGetSet;
import com.selnerel.FantasySports11.GetSet.bannersGetSet;
import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.cardsGame.Activity.CardGameActivity;

import java.util.ArrayList;

/**
 * The home screen: the banners, the user's joined matches, the second-innings matches and the
 * upcoming matches. Other screens also make a plain instance (new MainActivity()) for its dialog
 * and toast helpers: a progress dialog that one instance shows, that instance dismisses.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The one dialog this instance has open. showProgressDialog replaces it and
     * dismissProgressDialog clears it, so each instance has at most one.
     */
    ProgressDialog progressDialog;
    UserSessionManager session;
    ConnectionDetector cd;
    ViewPager banners, joinedMatches, secondInnings;
    RecyclerView matchList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        session = new UserSessionManager(this);
        cd = new ConnectionDetector(this);
        banners = findViewById(R.id.banners);
        joinedMatches = findViewById(R.id.joinedMatches);
        secondInnings = findViewById(R.id.secondInnings);
        matchList = findViewById(R.id.matchList);
        matchList.setLayoutManager(new LinearLayoutManager(this));
        load();
    }

    /** Asks for the banners and the matches; offline, offers to try again. */
    void load() {
        // Offline, neither request is made; Retry in the dialog calls load again, which checks the
        // connection anew.
        if (cd.isConnectingToInternet()) {
            showProgressDialog(this);
            getBanners();
            getMatches();
        } else {
            showOfflineDialog(this, new Runnable() {
                @Override
                public void run() {
                    load();
                }
            });
        }
    }

    /** Offline: says so, and Retry runs the given call again. */
    public void showOfflineDialog(Context context, final Runnable retry) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Internet connection");
        // Not cancelable, so only the buttons close it. Cancel just closes it, and the screen
        // stays without data, since load runs only from onCreate and Retry.
        builder.setCancelable(false);
        builder.setMessage("Please check your internet connection");
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                retry.run();
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    void getBanners() {
        ApiClient.getClient().create(ApiInterface.class).getmainbanner(session.getUserId())
                .enqueue(new ScreenCallback<ArrayList<bannersGetSet>>(this, this) {
                    @Override
                    protected void show(ArrayList<bannersGetSet> list) {
                        banners.setAdapter(new SlideBannerAdapter(MainActivity.this, list));
                    }

                    @Override
                    protected void retry() {
                        // Retry here only reissues the request; no progress dialog is shown for
                        // it.
                        getBanners();
                    }
                });
    }

    /** One MainMatchesGetSet holds the three lists; a list the answer leaves out is empty. */
    void getMatches() {
        ApiClient.getClient().create(ApiInterface.class).matchList(session.getUserId())
                .enqueue(new ScreenCallback<ArrayList<MainMatchesGetSet>>(this, this) {
                    @Override
                    protected void show(ArrayList<MainMatchesGetSet> list) {
                        // Only the first element is read. An empty answer becomes a new
                        // MainMatchesGetSet, which the null and empty checks below then treat as
                        // having no matches.
                        MainMatchesGetSet matches = list.isEmpty() ? new MainMatchesGetSet() : list.get(0);
                        // A pager is given an adapter and made visible only when its list has
                        // entries; otherwise it keeps the layout's visibility.
                        if (matches.getJoined() != null && !matches.getJoined().isEmpty()) {
                            joinedMatches.setAdapter(new JoinedMatchesViewPageAdapter(MainActivity.this, matches.getJoined()));
                            joinedMatches.setVisibility(View.VISIBLE);
                        }
                        if (matches.getSecond_inning() != null && !matches.getSecond_inning().isEmpty()) {
                            secondInnings.setAdapter(new SecondInningsMatchesViewPageAdapter(MainActivity.this, matches.getSecond_inning()));
                            secondInnings.setVisibility(View.VISIBLE);
                        }
                        // The upcoming list is always set, with an empty list in place of null so
                        // the adapter never receives null.
                        matchList.setAdapter(new matchListAdapter(MainActivity.this, "upcoming",
                                matches.getUpcoming() == null ? new ArrayList<>() : matches.getUpcoming(), "home"));
                    }

                    @Override
                    protected void retry() {
                        // The failed answer's callback already dismissed the dialog, so it is
                        // shown again before refetching.
                        showProgressDialog(MainActivity.this);
                        getMatches();
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each known item opens its screen and reports the event handled; any other id goes to the
        // superclass.
        if (id == R.id.myMatches) {
            startActivity(new Intent(this, MyMatchesActivity.class));
        } else if (id == R.id.cardGame) {
            startActivity(new Intent(this, CardGameActivity.class));
        } else if (id == R.id.addCash) {
            startActivity(new Intent(this, AddBalanceActivity.class));
        } else if (id == R.id.transactions) {
            startActivity(new Intent(this, TransactionsActivity.class));
        } else if (id == R.id.levels) {
            startActivity(new Intent(this, LevelsActivity.class));
        } else if (id == R.id.news) {
            startActivity(new Intent(this, NewsActivity.class));
        } else if (id == R.id.affiliateUsers) {
            startActivity(new Intent(this, AffiliateUsersActivity.class));
        } else if (id == R.id.affiliateLevelIncome) {
            startActivity(new Intent(this, AffiliateLevelActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public void showProgressDialog(Context context) {
        // Dismissing first stops a second call from leaving an earlier dialog on screen with
        // nothing left to close it.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // isShowing skips a dialog that is already closed. The field is cleared either way, so a
        // repeated call does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public void showErrorToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
