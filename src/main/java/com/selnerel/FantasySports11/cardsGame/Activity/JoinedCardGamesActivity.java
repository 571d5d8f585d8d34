/*
 * Shows the user's past card games. After the title and back button are set, a progress dialog
 * goes up and the joined games are requested with the session's user id. A successful answer hands
 * the whole list to ChallengeListCardsGameJoinedAdapter; until then the list has no adapter and
 * shows nothing.
 */
package com.selnerel.FantasySports11.cardsGame.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Activity.ScreenCallback;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.challengesGetSet;
import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.cardsGame.Adapter.ChallengeListCardsGameJoinedAdapter;

import java.util.ArrayList;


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
        // Used only for its helper calls, the progress dialog and the error toast, and as the
        // second argument of the callback.
        ma = new MainActivity();
        joinedGames = findViewById(R.id.joinedGames);
        joinedGames.setLayoutManager(new LinearLayoutManager(this));

        ma.showProgressDialog(this);
        // enqueue returns at once, so onCreate ends before the answer arrives, and the list fills
        // only when show is called.
        ApiClient.getClient().create(ApiInterface.class).cardjoinedmatches(session.getUserId()).enqueue(new ScreenCallback<ArrayList<challengesGetSet>>(this, ma) {
            @Override
            protected void show(ArrayList<challengesGetSet> list) {
                joinedGames.setAdapter(new ChallengeListCardsGameJoinedAdapter(JoinedCardGamesActivity.this, list));
            }

            // An empty retry means a failed load is not asked again here; the screen remains open
            // and empty until it is reopened.
            @Override
            protected void retry() {
            }

            /** A failure only says so, as the card game's screens do; the screen stays. */
            @Override
            protected void failed() {
                ma.showErrorToast(JoinedCardGamesActivity.this, "Something went wrong, Please try again");
            }
        });
    }
}
