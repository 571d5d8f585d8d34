package com.selnerel.FantasySports11.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Adapter.LevelProgressAdapter;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.LevelProgressGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Levels and rewards: the rewardlevel list in LevelProgressAdapter, whose Claim button makes its
 * own call and closes this screen on a successful claim.
 */
public class LevelsActivity extends AppCompatActivity {
    MainActivity ma;
    UserSessionManager session;
    ConnectionDetector cd;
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
        cd = new ConnectionDetector(LevelsActivity.this);
        ma = new MainActivity();
        levelsList = findViewById(R.id.levelsList);
        levelsList.setLayoutManager(new LinearLayoutManager(this));

        if (cd.isConnectingToInternet()) {
            getLevels();
        } else {
            Toast.makeText(LevelsActivity.this, "No Internet", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    void getLevels() {
        ma.showProgressDialog(LevelsActivity.this);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<LevelProgressGetSet>> call = apiInterface.getLevelRewards(session.getUserId());
        call.enqueue(new Callback<ArrayList<LevelProgressGetSet>>() {
            @Override
            public void onResponse(Call<ArrayList<LevelProgressGetSet>> call, Response<ArrayList<LevelProgressGetSet>> response) {
                ma.dismissProgressDialog();
                if (response.code() == 200 && response.body() != null) {
                    levelsList.setAdapter(new LevelProgressAdapter(LevelsActivity.this, response.body()));
                } else if (response.code() == 401) {
                    session.logoutUser();
                    startActivity(new Intent(LevelsActivity.this, LoginActivity.class));
                    finishAffinity();
                } else {
                    retry();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<LevelProgressGetSet>> call, Throwable t) {
                ma.dismissProgressDialog();
                retry();
            }
        });
    }

    void retry() {
        AlertDialog.Builder alert_demo = new AlertDialog.Builder(LevelsActivity.this);
        alert_demo.setTitle("Something went wrong");
        alert_demo.setCancelable(false);
        alert_demo.setMessage("Something went wrong, Please try again");
        alert_demo.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                getLevels();
            }
        });
        alert_demo.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        try {
            alert_demo.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
