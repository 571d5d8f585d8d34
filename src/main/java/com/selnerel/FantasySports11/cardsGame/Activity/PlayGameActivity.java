package com.selnerel.FantasySports11.cardsGame.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class PlayGameActivity extends AppCompatActivity {
}
