/*
 * Shows the players a user can pick in a duo contest. onCreate reads challenge_id (0 when absent)
 * and duoType from the intent, then calls duoPlayers when online. duoPlayers asks getDuoPlayers
 * with the user id, the match key from GlobalVariables, the contest id and the duo type. The
 * result fills PlayerListDuoAdapter, whose third argument tells whether the screen was opened from
 * the joined contests.
 */
package com.selnerel.FantasySports11.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnerel.FantasySports11.Adapter.PlayerListDuoAdapter;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.SelectedPlayersGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

/**
 * A duo contest (extras challenge_id, duoType): its players (getduoallplayers), one of whom joins
 * the contest. Opened from the joined contests (extra joinnigB), the contest is already joined.
 */
public class DetailsDuoActivity extends AppCompatActivity {

    GlobalVariables gv;
    UserSessionManager session;
    MainActivity ma;
    int challengeId;
    String duoType;
    ListView playerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_duo);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("Choose Player");
        gv = (GlobalVariables) getApplicationContext();
        session = new UserSessionManager(this);
        ma = new MainActivity();
        challengeId = getIntent().getIntExtra("challenge_id", 0);
        // Null when the extra is missing.
        duoType = getIntent().getStringExtra("duoType");
        playerList = findViewById(R.id.playerList);
        if (ScreenCallback.online(this)) {
            duoPlayers();
        }
    }

    void duoPlayers() {
        ma.showProgressDialog(this);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getDuoPlayers(session.getUserId(), gv.getMatchKey(), challengeId, duoType).enqueue(new ScreenCallback<ArrayList<SelectedPlayersGetSet>>(this, ma) {
            @Override
            protected void show(ArrayList<SelectedPlayersGetSet> list) {
                // Only the presence of joinnigB matters, not its value; the intent is read when
                // the response arrives, not in onCreate.
                playerList.setAdapter(new PlayerListDuoAdapter(DetailsDuoActivity.this, list, getIntent().hasExtra("joinnigB")));
            }

            // retry re-sends the same four parameters read in onCreate.
            @Override
            protected void retry() {
                duoPlayers();
            }
        });
    }
}
