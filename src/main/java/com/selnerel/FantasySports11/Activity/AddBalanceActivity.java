package com.selnerel.FantasySports11.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class AddBalanceActivity extends AppCompatActivity {
}
