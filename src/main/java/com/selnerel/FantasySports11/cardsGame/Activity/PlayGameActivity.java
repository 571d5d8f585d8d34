/*
 * Opens the game screen: the title is the username extra, and the pager shows one page per card of
 * the list GlobalVariables holds, which ChooseLeagueTeamActivity's Continue stored before joining.
 * Of the extras listed above, only username is read here.
 */
package com.selnerel.FantasySports11.cardsGame.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.cardsGame.Adapter.CardsPagerAdapter;

/**
 * The head-to-head game after the toss (extras from TossActivity: username, userImage, oppUserId,
 * firstChoice, contest_id, new_contest_id): the user's chosen cards, one page each.
 */
public class PlayGameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_game);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("username"));
        // The cards come from the application object, not from the intent, so they are whatever
        // the last Continue stored.
        GlobalVariables gv = (GlobalVariables) getApplicationContext();
        ((ViewPager) findViewById(R.id.cards)).setAdapter(new CardsPagerAdapter(this, gv.getCardsPlayers()));
    }
}
