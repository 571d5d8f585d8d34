package com.selnerel.FantasySports11.cardsGame.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Activity.LoginActivity;
import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.challengesGetSet;
import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.cardsGame.Adapter.ChallengeListCardsGameJoinedAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All the card games the user has played (cardjoinedmatches); a game opens its results.
 */
public class JoinedCardGamesActivity extends AppCompatActivity {

    RecyclerView joinedGames;
    UserSessionManager session;
    MainActivity ma;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joined_card_games);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("Recent Games");
        session = new UserSessionManager(this);
        ma = new MainActivity();
        joinedGames = findViewById(R.id.joinedGames);
        joinedGames.setLayoutManager(new LinearLayoutManager(this));

        ma.showProgressDialog(this);
        ApiClient.getClient().create(ApiInterface.class).cardjoinedmatches(session.getUserId()).enqueue(new Callback<ArrayList<challengesGetSet>>() {
            @Override
            public void onResponse(Call<ArrayList<challengesGetSet>> call, Response<ArrayList<challengesGetSet>> response) {
                ma.dismissProgressDialog();
                if (response.code() == 200) {
                    joinedGames.setAdapter(new ChallengeListCardsGameJoinedAdapter(JoinedCardGamesActivity.this, response.body()));
                } else if (response.code() == 401) {
                    ma.showErrorToast(JoinedCardGamesActivity.this, "Session Timeout");
                    session.logoutUser();
                    startActivity(new Intent(JoinedCardGamesActivity.this, LoginActivity.class));
                    finishAffinity();
                } else {
                    ma.showErrorToast(JoinedCardGamesActivity.this, "Something went wrong, Please try again");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<challengesGetSet>> call, Throwable t) {
                ma.dismissProgressDialog();
                ma.showErrorToast(JoinedCardGamesActivity.this, "Something went wrong, Please try again");
            }
        });
    }
}
