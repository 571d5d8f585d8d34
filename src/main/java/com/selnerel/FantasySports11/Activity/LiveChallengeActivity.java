package com.selnerel.FantasySports11.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class LiveChallengeActivity extends AppCompatActivity {
}
