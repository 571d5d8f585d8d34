/*
 * Shows one duo contest's leaderboard. onCreate reads challenge_id and puts the duoType extra into
 * the title. Leaderboard then fetches the rows with getliveduoleaderboard for the user, the match
 * key in GlobalVariables and the contest, and hands them unchanged to LiveLeaderBoardDuoAdapter.
 * Retry after a failure calls Leaderboard again.
 */
package com.selnerel.FantasySports11.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Adapter.LiveLeaderBoardDuoAdapter;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.JoinTeamGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * A live duo contest's leaderboard (challenge_id, duoType) in LiveLeaderBoardDuoAdapter.
 */
public class LiveDetailsDuoActivity extends AppCompatActivity {
    /**
     * A plain instance used only for its progress dialog; ScreenCallback receives it so it can
     * dismiss the dialog shown here.
     */
    MainActivity ma;
    UserSessionManager session;
    GlobalVariables gv;
    int challenge_id;
    RecyclerView leaderboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_details_duo);
        ma = new MainActivity();
        session = new UserSessionManager(this);
        gv = (GlobalVariables) getApplicationContext();
        // Without the extra the id is 0, and that is what the request sends.
        challenge_id = getIntent().getIntExtra("challenge_id", 0);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("Leaderboard (" + getIntent().getStringExtra("duoType") + ")");
        leaderboard = findViewById(R.id.leaderboard);
        leaderboard.setLayoutManager(new LinearLayoutManager(this));
        Leaderboard();
    }

    void Leaderboard() {
        // Shown before every request, including retries; ScreenCallback dismisses it through the
        // same ma, whatever the outcome.
        ma.showProgressDialog(this);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<JoinTeamGetSet>> call = apiService.getliveduoleaderboard(session.getUserId(), gv.getMatchKey(), challenge_id);
        call.enqueue(new ScreenCallback<ArrayList<JoinTeamGetSet>>(this, ma) {
            @Override
            protected void show(ArrayList<JoinTeamGetSet> list) {
                leaderboard.setAdapter(new LiveLeaderBoardDuoAdapter(LiveDetailsDuoActivity.this, list, challenge_id));
            }

            @Override
            protected void retry() {
                Leaderboard();
            }
        });
    }
}
