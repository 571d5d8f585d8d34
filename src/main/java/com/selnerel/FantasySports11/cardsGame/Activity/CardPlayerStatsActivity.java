/*
 * Shows one player's batting, bowling and fielding statistics, looked up by the "id" extra in the
 * card-player list held by the GlobalVariables application object. onCreate binds the title and
 * every stat TextView first. It then scans that list and copies the matching entry's values, name,
 * role and image into the views.
 */
package com.selnerel.FantasySports11.cardsGame.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.cardsGame.GetSet.leaguePlayersGetSet;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CardPlayerStatsActivity extends AppCompatActivity {
    GlobalVariables gv;
    ArrayList<leaguePlayersGetSet> list;
    String id, pName;
    TextView matches,wickets,notOut,bestFigure,runs,economy,highestScore,strikeRateBatting,playerName,playerRole,strikeRateBowling,wickets4,average,wickets5,runs50,runs100,catches,runs4,stumping,runs6;
    CircleImageView playerImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_player_stats);
        // The application context must be the GlobalVariables subclass, and its card-player list
        // must already be filled, since the loop below iterates it directly.
        gv = (GlobalVariables) getApplicationContext();
        list = gv.getCardsPlayers();
        // The "id" extra selects which list entry is shown; both extras are read from getExtras(),
        // so the intent has to carry a Bundle.
        id = getIntent().getExtras().getString("id");
        pName = getIntent().getExtras().getString("PlayerName");
        // Back just finishes this activity, returning to the previous screen.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("Player Stats");

        playerImage = (CircleImageView) findViewById(R.id.playerImage);
        playerName = (TextView) findViewById(R.id.playerName);
        playerRole = (TextView) findViewById(R.id.playerRole);
        matches = (TextView) findViewById(R.id.matches);
        wickets = (TextView) findViewById(R.id.wickets);
        notOut = (TextView) findViewById(R.id.notOut);
        bestFigure = (TextView) findViewById(R.id.bestFigure);
        runs = (TextView) findViewById(R.id.runs);
        economy = (TextView) findViewById(R.id.economy);
        highestScore = (TextView) findViewById(R.id.highestScore);
        strikeRateBatting = (TextView) findViewById(R.id.strikeRateBatting);
        strikeRateBowling = (TextView) findViewById(R.id.strikeRateBowling);
        wickets4 = (TextView) findViewById(R.id.wickets4);
        average = (TextView) findViewById(R.id.average);
        wickets5 = (TextView) findViewById(R.id.wickets5);
        runs50 = (TextView) findViewById(R.id.runs50);
        runs100 = (TextView) findViewById(R.id.runs100);
        catches = (TextView) findViewById(R.id.catches);
        runs4 = (TextView) findViewById(R.id.runs4);
        stumping = (TextView) findViewById(R.id.stumping);
        runs6 = (TextView) findViewById(R.id.runs6);


        // The scan does not stop at the first match: every entry whose id equals the extra
        // overwrites the views, so with duplicate ids the last one wins. With no match, the views
        // keep their layout text. Each entry needs a non-null id for the comparison.
        for (leaguePlayersGetSet set : list) {
            if (set.getId().equals(id)) {
                matches.setText(set.getMatches());
                wickets.setText(set.getWickets());
                notOut.setText(set.getNotouts());
                bestFigure.setText(set.getBestfigures());
                runs.setText(set.getRuns());
                economy.setText(set.getEconomy());
                highestScore.setText(set.getHighscore());
                strikeRateBowling.setText(set.getStrikerate_bowling());
                strikeRateBatting.setText(set.getStrikerate_batting());
                wickets4.setText(set.getFourwicket());
                average.setText(set.getAverage());
                wickets5.setText(set.getFivewicket());
                runs50.setText(set.getFifty());
                runs100.setText(set.getHundred());
                catches.setText(set.getCatches());
                runs4.setText(set.getFours());
                stumping.setText(set.getStumping());
                runs6.setText(set.getSixes());

                playerName.setText(set.getName());
                playerRole.setText(set.getRole());
                // Picasso loads the image asynchronously into the circular view after the text
                // fields are already set.
                Picasso.with(this).load(set.getImage()).into(playerImage);
            }
        }
    }
}
