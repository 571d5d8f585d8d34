/*
 * Lists every contest of the match whose key and team names GlobalVariables holds. onCreate reads
 * the application-wide GlobalVariables and the session, titles the screen with both team names,
 * and calls allChallenges when ScreenCallback.online reports a connection. allChallenges shows the
 * progress dialog and asks ApiInterface.AllChallenges for the user id and match key. Its
 * ScreenCallback fills the list with ChallengeListAdapter on success, or calls allChallenges again
 * on retry.
 */
package com.selnerel.FantasySports11.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnerel.FantasySports11.Adapter.ChallengeListAdapter;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.challengesGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

/**
 * All contests of the match in GlobalVariables (getAllContests), joined from each row.
 */
public class AllChallengesActivity extends AppCompatActivity {

    GlobalVariables gv;
    UserSessionManager session;
    MainActivity ma;
    ListView challengeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_challenges);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The application object is cast to GlobalVariables, so the match picked on an earlier
        // screen comes from shared state rather than from this intent.
        gv = (GlobalVariables) getApplicationContext();
        session = new UserSessionManager(this);
        ma = new MainActivity();
        ((TextView) findViewById(R.id.title)).setText(gv.getTeam1() + " vs " + gv.getTeam2());
        challengeList = findViewById(R.id.challengeList);
        // Offline, nothing is fetched and the list stays empty.
        if (ScreenCallback.online(this)) {
            allChallenges();
        }
    }

    void allChallenges() {
        ma.showProgressDialog(this);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // retry re-enters this method, which shows the progress dialog again before sending a
        // fresh request.
        apiInterface.AllChallenges(session.getUserId(), gv.getMatchKey()).enqueue(new ScreenCallback<ArrayList<challengesGetSet>>(this, ma) {
            @Override
            protected void show(ArrayList<challengesGetSet> list) {
                challengeList.setAdapter(new ChallengeListAdapter(AllChallengesActivity.this, list));
            }

            @Override
            protected void retry() {
                allChallenges();
            }
        });
    }
}
