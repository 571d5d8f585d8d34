package com.selnerel.FantasySports11.cardsGame.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class ChooseLeagueTeamActivity extends AppCompatActivity {
}
