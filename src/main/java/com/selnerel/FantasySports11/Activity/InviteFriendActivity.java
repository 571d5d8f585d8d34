/*
 * Shows the user's referral code from UserSessionManager. The invite button opens the system share
 * chooser with a plain-text message. That message names the app from its app_name string and ends
 * with the apk_download_url string followed directly by the referral code.
 */
package com.selnerel.FantasySports11.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.R;

/**
 * Invite a friend (the "invite" banner): the user's referral code, and the invite that the
 * contest lists share (without a match or contest code), sent the same way.
 */
public class InviteFriendActivity extends AppCompatActivity {
    UserSessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView title = findViewById(R.id.title);
        title.setText("Invite Friends");

        session = new UserSessionManager(this);
        TextView referCode = findViewById(R.id.referCode);
        referCode.setText(session.getReferalCode());

        findViewById(R.id.btnInvite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The body is built on each tap, so it uses the referral code in the session at
                // that moment; the code is appended to the download string with no separator
                // between them.
                String shareBody = "You’ve been challenged! \n\nThink you can beat me? Join the contest on " + getResources().getString(R.string.app_name) + " and prove it!\n\n" +
                        "Visit https://contest-app.example or click " + getResources().getString(R.string.apk_download_url) + session.getReferalCode() + " to download the application.";
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // createChooser makes Android show the app picker on every tap instead of sending
                // straight to a remembered default.
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });
    }
}
