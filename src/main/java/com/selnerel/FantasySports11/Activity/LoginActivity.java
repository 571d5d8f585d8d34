package com.selnerel.FantasySports11.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selnerel.FantasySports11.R;

/**
 * A stand-in: signing in is a service that is not rebuilt here. This screen is where a lapsed
 * session (401) lands; it only says so.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }
}
