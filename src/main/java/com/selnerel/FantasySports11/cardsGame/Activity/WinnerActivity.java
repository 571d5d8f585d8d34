/*
 * Shows the end-of-contest screen for a head-to-head card game. It reads the score, contest id and
 * prize from the launching Intent, shows the score out of 11 with the prize text, and plays a win
 * sound. It then emits leaveRoomHeadToHead on the application's socket with the contest id and
 * user id. The button hands the contest id on to CardResultsActivity and closes this screen.
 */
package com.selnerel.FantasySports11.cardsGame.Activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.R;

import io.socket.client.Socket;

import org.json.JSONException;
import org.json.JSONObject;

public class WinnerActivity extends AppCompatActivity {
    TextView finalResult,win_amount;
    int correct_values;
    RequestQueue requestQueue;
    UserSessionManager session;
    GlobalVariables gv;
    String new_contest_id;
    MainActivity ma;
    Button btnViewResult;
    ConnectionDetector cd;
    Socket socket;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner);
        cd = new ConnectionDetector(getApplicationContext());
        gv = (GlobalVariables) getApplicationContext();
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        session = new UserSessionManager(getApplicationContext());
        ma  =new MainActivity();
        socket =gv.getSocket();
        // getExtras() must not be null: the launching Intent has to carry new_contest_id,
        // correct_values and win_amount, or onCreate fails here.
        new_contest_id = getIntent().getExtras().getString("new_contest_id");
        correct_values = getIntent().getExtras().getInt("correct_values");
        finalResult = (TextView) findViewById(R.id.finalResult);
        win_amount = (TextView) findViewById(R.id.win_amount);
        btnViewResult = (Button) findViewById(R.id.btnViewResult);
        // The score is shown against a fixed total of 11, e.g. 7 correct gives "7/11".
        finalResult.setText(correct_values+"/11");
        win_amount.setText("You won ₹ "+getIntent().getExtras().getString("win_amount"));

        btnViewResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WinnerActivity.this,CardResultsActivity.class).putExtra("new_contest_id",new_contest_id));
                // Finishing takes this screen off the back stack, so Back from the results does
                // not return here.
                WinnerActivity.this.finish();
            }
        });

        // A score of 0 is read as the opponent having left, so both texts set above are replaced.
        if (correct_values==0){
            finalResult.setText("");
            win_amount.setText("Your opponent quit the contest, winning will be credited in your account...");
        }
        MediaPlayer mediaPlayer;
        mediaPlayer = MediaPlayer.create(WinnerActivity.this, R.raw.win);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releasing on completion frees the player once the sound ends; the local variable
                // is the only reference this code keeps.
                mp.release();
            }
        });
        mediaPlayer.start();
        JSONObject params = new JSONObject();
        try {
            // A JSONException here only leaves keys out; the emit below still runs with whatever
            // was put.
            params.put("newContestId", new_contest_id);
            params.put("user_id",session.getMyId());
            Log.i("params",params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("socket emit","leaveRoomHeadToHead");
        socket.emit("leaveRoomHeadToHead",params);
    }
}
