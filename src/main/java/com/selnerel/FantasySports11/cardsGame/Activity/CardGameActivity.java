/*
 * Sets the card game's layout and, on a fresh start only, puts a new CardGameFragment into its
 * container.
 */
package com.selnerel.FantasySports11.cardsGame.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.cardsGame.Fragment.CardGameFragment;

/**
 * The card game's home: hosts CardGameFragment.
 */
public class CardGameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_game);
        // On a restore, the fragment manager brings the old fragment back by itself; adding again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // commitNow applies the add at once instead of queueing it.
            getSupportFragmentManager().beginTransaction().add(R.id.container, new CardGameFragment()).commitNow();
        }
    }
}
