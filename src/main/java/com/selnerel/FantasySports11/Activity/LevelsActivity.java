/*
 * Shows the user's level rewards in a RecyclerView. onCreate sets a vertical LinearLayoutManager
 * and calls getLevels when online. getLevels requests getLevelRewards for the session's user id.
 * Its ScreenCallback hands the list to LevelProgressAdapter and repeats the request on retry. It
 * is the only screen here that also overrides cancel, where it finishes this activity.
 */
package com.selnerel.FantasySports11.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Adapter.LevelProgressAdapter;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.LevelProgressGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Levels and rewards: the rewardlevel list in LevelProgressAdapter, whose Claim button makes its
 * own call and closes this screen on a successful claim.
 */
public class LevelsActivity extends AppCompatActivity {
    MainActivity ma;
    UserSessionManager session;
    RecyclerView levelsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView title = findViewById(R.id.title);
        title.setText("Levels");

        session = new UserSessionManager(LevelsActivity.this);
        ma = new MainActivity();
        levelsList = findViewById(R.id.levelsList);
        // A RecyclerView draws nothing without a layout manager, so one is set here, before the
        // adapter arrives.
        levelsList.setLayoutManager(new LinearLayoutManager(this));

        if (ScreenCallback.online(this)) {
            getLevels();
        }
    }

    void getLevels() {
        ma.showProgressDialog(LevelsActivity.this);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<LevelProgressGetSet>> call = apiInterface.getLevelRewards(session.getUserId());
        call.enqueue(new ScreenCallback<ArrayList<LevelProgressGetSet>>(this, ma) {
            @Override
            protected void show(ArrayList<LevelProgressGetSet> list) {
                levelsList.setAdapter(new LevelProgressAdapter(LevelsActivity.this, list));
            }

            @Override
            protected void retry() {
                getLevels();
            }

            // When the callback cancels instead of retrying, the screen closes rather than staying
            // on an empty list.
            @Override
            protected void cancel() {
                finish();
            }
        });
    }
}
