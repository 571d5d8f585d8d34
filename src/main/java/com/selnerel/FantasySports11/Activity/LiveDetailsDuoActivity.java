package com.selnerel.FantasySports11.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A live duo contest's leaderboard (challenge_id, duoType) in LiveLeaderBoardDuoAdapter.
 */
public class LiveDetailsDuoActivity extends AppCompatActivity {
    String TAG = "LiveDetailsDuo";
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
        ma.showProgressDialog(this);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<JoinTeamGetSet>> call = apiService.getliveduoleaderboard(session.getUserId(), gv.getMatchKey(), challenge_id);
        call.enqueue(new Callback<ArrayList<JoinTeamGetSet>>() {
            @Override
            public void onResponse(Call<ArrayList<JoinTeamGetSet>> call, Response<ArrayList<JoinTeamGetSet>> response) {
                ma.dismissProgressDialog();
                if (response.code() == 200 && response.body() != null) {
                    leaderboard.setAdapter(new LiveLeaderBoardDuoAdapter(LiveDetailsDuoActivity.this, response.body(), challenge_id));
                } else if (response.code() == 401) {
                    session.logoutUser();
                    startActivity(new Intent(LiveDetailsDuoActivity.this, LoginActivity.class));
                    finishAffinity();
                } else {
                    Log.i(TAG, "Responce code " + response.code());
                    retry();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<JoinTeamGetSet>> call, Throwable t) {
                Log.i(TAG, t.toString());
                ma.dismissProgressDialog();
                retry();
            }
        });
    }

    void retry() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Something went wrong");
        builder.setCancelable(false);
        builder.setMessage("Something went wrong, Please try again");
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Leaderboard();
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }
}
