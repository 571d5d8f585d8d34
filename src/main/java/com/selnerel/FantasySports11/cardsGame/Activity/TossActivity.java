/*
 * Runs the head-to-head matchmaking and coin-toss screen for a card-game contest whose id arrives
 * as an intent extra. searchOpponent polls the joined-users endpoint until a second player is
 * listed, while a 3-minute timer (ct_3) and a scrolling image reel run; on a match it stops both,
 * shows the opponent and emits createRoomHeadToHead on the socket held by GlobalVariables. The
 * player listed as user1 picks Heads or Tails, or gets Heads after 60 s, and UpdateTossStatus
 * posts that choice; the other player learns the result through the sendTossStatus socket event.
 * Either path flips the coin with applyRotation, stores who picks first in GlobalVariables and
 * after 3 s opens PlayGameActivity. A disconnectedUser event sends this player to WinnerActivity,
 * and onDestroy cancels timers, stops the queues and removes the socket listeners.
 */
package com.selnerel.FantasySports11.cardsGame.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.R;
import com.squareup.picasso.Picasso;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are shared between Volley callbacks, socket listeners, timers and click handlers, and all
 * of them touch views, so socket callbacks are moved to the UI thread before they do anything.
 */
public class TossActivity extends AppCompatActivity {

    // global variables
    ImageView image_user1,image_user2_anim1,image_user2_anim2,image_view_opponent;
    TextView name_user1,name_user2,text,text_toss,tossRemainingTime;
    /**
     * Drives the opponent reel scroll; cancelled once an opponent is found and again in onDestroy.
     */
    ValueAnimator animator;
    ConnectionDetector connectionDetector;
    /**
     * requestQueue carries both the search polls and the toss request; both queues are stopped in
     * onDestroy so pending requests stop dispatching.
     */
    RequestQueue requestQueue,requestQueue1;
    UserSessionManager session;
    /**
     * Used only for its showToast and showErrorToast helpers.
     */
    MainActivity ma;
    LinearLayout tossLL,tossResultLL;
    RelativeLayout heades,tails;
    /**
     * Socket taken from the application-level GlobalVariables, so it outlives this screen; only
     * ExitScreen and onDestroy disconnect it.
     */
    Socket socket;
    String socket_id;
    TextView timeLeft;
    GlobalVariables gv;
    /**
     * ct_3 is the 3-minute opponent search limit, ct_waitForToss the 60 s window for the user1
     * player to choose, and ct_tossShown the 3 s pause after the coin result; the last two stay
     * null until they are created later.
     */
    CountDownTimer ct_3,ct_waitForToss,ct_tossShown;
    Handler handler;
    /**
     * Kept as fields so onDestroy can pass the same instances to socket.off.
     */
    Emitter.Listener sendTossStatus,disconnectedUser;
    /**
     * Set false by the first Heads or Tails tap or by the toss timeout; once false, no tap starts
     * another toss request.
     */
    boolean clickable=true;
    /**
     * Set true once user2 appears; together with timeOver it decides in onDestroy whether the
     * socket is disconnected.
     */
    boolean opponentFound=false;
    /**
     * Set when the 3-minute search expires and the refund event is emitted.
     */
    boolean timeOver=false;
    String choosenOption="";
    ImageView coin;
    /**
     * Coin result returned by updateTossStatus: 1 is shown as heads, any other value as tails.
     */
    int outCome=0;
    /**
     * Delay in ms between showing the toss result and opening PlayGameActivity.
     */
    long tossWaitTime=3000;
    /**
     * How long in ms the user1 player has to choose before Heads is sent for them.
     */
    long waitForTossTime=60000;
    /**
     * Opponent's user id, set by searchOpponent; sendTossStatus only acts on events whose
     * tossuserid equals it, so it must be set before such an event arrives.
     */
    String oppUserId;
    String new_contest_id;
    /**
     * After a match, user1Name and user1Image hold this player's team name and image and user2Name
     * and user2Image the opponent's, whichever JSON slot each came from.
     */
    String user1Name="";
    String user2Name="";
    String user1Image="";
    String user2Image="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toss);

        ImageView back = findViewById(R.id.back);
        // The toolbar back arrow goes through the same exit confirmation as the system back
        // button.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExitScreen();
            }
        });


        TextView title = findViewById(R.id.title);
        title.setText("Search Opponent");


        connectionDetector=new ConnectionDetector(getApplicationContext());
        // The application object is cast to GlobalVariables; it holds the socket, the challenge id
        // and the first-choice flag used by other screens.
        gv=(GlobalVariables) getApplicationContext();
        requestQueue= Volley.newRequestQueue(getApplicationContext());
        requestQueue1=Volley.newRequestQueue(getApplicationContext());
        session=new UserSessionManager(getApplicationContext());
        // Only this instance's toast helpers are called; it is never shown as a screen.
        ma=new MainActivity();
        socket=gv.getSocket();
        // The socket id is read once here and used only for logging.
        socket_id=socket.id();
        Log.i("socket id","Socket id : "+ socket_id);

        // Getting values From Extras
        new_contest_id=getIntent().getExtras().getString("new_contests_id");



        // Initialisation
        image_user1=findViewById(R.id.image_user1);
        image_user2_anim1=findViewById(R.id.image_user2_anim1);
        image_user2_anim2=findViewById(R.id.image_user2_anim2);
        image_view_opponent=findViewById(R.id.image_view_opponent);


        name_user1=findViewById(R.id.name_user1);
        name_user2=findViewById(R.id.name_user2);
        text=findViewById(R.id.text);
        text_toss=findViewById(R.id.text_toss);
        tossRemainingTime=findViewById(R.id.tossRemainingTime);
        tossLL=findViewById(R.id.tossLL);
        tossResultLL=findViewById(R.id.tossResultLL);
        heades=findViewById(R.id.heades);
        tails=findViewById(R.id.tails);
        coin=findViewById(R.id.coin);
        timeLeft=findViewById(R.id.timeLeft);


        // Opponent search limit of 180000 ms, ticking every second to show the time left in
        // timeLeft.
        ct_3=new CountDownTimer(180000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.i("time left", String.valueOf(millisUntilFinished));
                // Minutes come from toMinutes and seconds from total seconds minus whole minutes.
                // Example: 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, shown as "02 :
                // 05".
                timeLeft.setText(String.format(String.format("%02d",TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)) +" : "+ String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)  - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))));
            }

            public void onFinish() {
                // timeOver is set before emitting so that onDestroy, run after finish(), leaves
                // the socket connected; refundContest carries the contest id and any exception
                // here is swallowed.
                timeOver=true;

                try {
                    JSONObject obj=new JSONObject();
                    obj.put("newContestId",new_contest_id);
                    socket.emit("refundContest",obj);
                    finish();
                }catch (Exception e){
                }

            }
        }.start();



        // Reel scroll: the value runs from 1 to 0 over 200 ms with constant speed, repeating until
        // cancelled.
        animator = ValueAnimator.ofFloat(1, 0);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(final ValueAnimator animation) {
                final float progress = (float) animation.getAnimatedValue();
                final float height = image_user2_anim1.getHeight();
                // The two images are stacked one height apart. Example with a 100 px height: at
                // progress 0.5 the first sits at +50 and the second at −50; as progress falls to 0
                // both slide up a full height, then the cycle restarts.
                final float translationY = height * progress;
                image_user2_anim1.setTranslationY(translationY);
                image_user2_anim2.setTranslationY(translationY - height);
            }
        });
        // The real opponent image stays hidden until searchOpponent finds a second player.
        image_view_opponent.setVisibility(View.GONE);
       animator.start();

        // The 18 background drawables the reel cycles through.
        final int flagArray[] = {R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4,R.drawable.bg_5,
                R.drawable.bg_6,R.drawable.bg_7, R.drawable.bg_8, R.drawable.bg_9,R.drawable.bg_10,R.drawable.bg_11,
                R.drawable.bg_12, R.drawable.bg_13,R.drawable.bg_14,R.drawable.bg_15,R.drawable.bg_16,R.drawable.bg_17,
                R.drawable.bg_18};

       // Created on the UI thread, so the reel runnable runs there and may change the image views.
       handler = new Handler();
       // Swaps both reel images every 200 ms to match the scroll period, until the opponent is
       // found. The index wraps from 17 back to 0 across the 18 backgrounds.
       handler.postDelayed(new Runnable() {

            int i = 0;
            public void run() {
                image_user2_anim1.setImageResource(flagArray[i]);
                image_user2_anim2.setImageResource(flagArray[i]);

                i++;
                if (i > flagArray.length - 1) {
                    i = 0;
                }
                handler.postDelayed(this, 200);
            }
        }, 200);



        heades.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap on either side locks the choice and stops the toss timer. Later
                // taps do nothing, so only one toss request is sent.
                if(clickable){
                    clickable=false;
                    ct_waitForToss.cancel();
                    choosenOption="Heads";
                    heades.setBackground(getResources().getDrawable(R.drawable.toss_selected));
                    tails.setBackground(getResources().getDrawable(R.drawable.toss_deselected));
                    // The result area appears at once; the coin animation and result text follow
                    // only when the server replies.
                    tossResultLL.setVisibility(View.VISIBLE);
                    UpdateTossStatus(choosenOption);
                }
            }
        });

        // Mirror of the Heads handler with the selected and deselected backgrounds swapped and
        // "Tails" sent.
        tails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickable){
                    clickable=false;
                    ct_waitForToss.cancel();
                    choosenOption="Tails";
                    tails.setBackground(getResources().getDrawable(R.drawable.toss_selected));
                    heades.setBackground(getResources().getDrawable(R.drawable.toss_deselected));
                    tossResultLL.setVisibility(View.VISIBLE);
                    UpdateTossStatus(choosenOption);
                }
            }
        });


        // The search starts only if a connection is reported; otherwise a non-cancelable dialog
        // offers Retry, which calls searchOpponent without checking again, or Cancel, which closes
        // only the dialog while the 3-minute timer keeps running.
        if(connectionDetector.isConnectingToInternet()){
            searchOpponent();
        }else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Internet connection");
            alertDialog.setCancelable(false);
            alertDialog.setMessage("Please check your internet connection");
            alertDialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    searchOpponent();
                }
            });
            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            try {
                alertDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }





        // Receives the toss made by the other player. Socket callbacks arrive off the UI thread,
        // so all work is posted with runOnUiThread.
        sendTossStatus = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The result area is shown for every event, before the contest and user
                        // checks below.
                        tossResultLL.setVisibility(View.VISIBLE);
                        Log.i("Socket_received","sendTossStatus");
                        try {
                            JSONObject response = (JSONObject) args[0];
                            JSONObject dataObj = response.getJSONObject("data");
                            Log.i("response is ",response.toString());
                            Log.i("response data is ",dataObj.toString());

                            // tossStatus is the opponent's call and outCome the coin result; both
                            // arrive as strings and are parsed to ints.
                            int tossStatus= Integer.parseInt(dataObj.getString("tossStatus"));
                            int outComePriv= Integer.parseInt(dataObj.getString("outCome"));
                            String newContestId= dataObj.getString("newContestId");
                            String tossuserid= dataObj.getString("tossuserid");

                            Log.i("new_contest_id","new_contest_id : "+new_contest_id );
                            Log.i("newContestId_received","newContestId_received : "+newContestId );
                            Log.i("oppUserId","oppUserId : "+oppUserId );
                            Log.i("oppUserId_received","oppUserId_received : "+tossuserid );

                            // Events for other contests, or tosses made by anyone other than the
                            // known opponent, are ignored.
                            if(newContestId.equals(new_contest_id)
                                    && oppUserId.equals(tossuserid)) {

                                // Equal values mean the opponent's call matched the coin, so the
                                // opponent picks first. Example: opponent calls 2 and outCome is
                                // 2, so firstChoice becomes false; outCome 1 would give this
                                // player first choice.
                                if(outComePriv==tossStatus){
                                    text_toss.setText("Oops!! Your opponent won the toss, and will select the players first");
                                    gv.setFirstChoice(false);
                                }else{
                                    text_toss.setText("Congratulations!!, You won the toss, and will make the first choice");
                                    gv.setFirstChoice(true);
                                }


                                // 1 is heads, matching the tossstatus codes sent by
                                // UpdateTossStatus.
                                if(outComePriv==1){
                                    applyRotation(true);
                                }
                                else{
                                    applyRotation(false);
                                }
                                // After tossWaitTime (3 s) the contest id is stored in
                                // GlobalVariables and PlayGameActivity opens with this player's
                                // name and image, the opponent id, the first-choice flag and both
                                // contest ids; this screen then finishes.
                                ct_tossShown=new CountDownTimer(tossWaitTime, 1000) {
                                    public void onTick(long millisUntilFinished) {
                                    }
                                    public void onFinish() {
                                        gv.setNew_challenge_id(new_contest_id);
                                        startActivity(new Intent(TossActivity.this, PlayGameActivity.class)
                                            .putExtra("username", user1Name)
                                            .putExtra("userImage", user1Image)
                                            .putExtra("oppUserId", oppUserId)
                                            .putExtra("firstChoice", gv.isFirstChoice())
                                            .putExtra("contest_id", gv.getChallengeId())
                                            .putExtra("new_contest_id", new_contest_id));
                                        finish();
                                    }
                                };

                                ct_tossShown.start();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        socket.on("sendTossStatus", sendTossStatus);



        // Any disconnectedUser event, with no contest or user check, is taken as the opponent
        // quitting: this player goes to WinnerActivity with zero correct values and an empty win
        // amount.
        disconnectedUser = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TossActivity.this, "You Won, Opponent Quit.", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(TossActivity.this, WinnerActivity.class)
                                .putExtra("new_contest_id", new_contest_id)
                                .putExtra("correct_values", 0)
                                .putExtra("win_amount",""));
                        finish();
                    }
                });
                // finish() is called here on the socket thread as well as inside the posted
                // runnable.
                finish();
            }
        };
        socket.on("disconnectedUser", disconnectedUser);

    }

    /**
     * Simulates a coin flip by squashing the coin's vertical scale to 0 and back, changing the
     * face between half-turns, then settles on the result face; op true means heads. counter is a
     * one-element array so both anonymous listeners can decrement one shared count.
     */
    final void applyRotation(boolean op) {
        final int[] counter = {10};
        if(op){
            // The result face shows first and is replaced as soon as the first half-turn ends.
            coin.setImageResource(R.drawable.heads);
        }else{
            coin.setImageResource(R.drawable.tails);
        }
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(coin, "scaleY", 1f, 0f);
        final ObjectAnimator oa2 = ObjectAnimator.ofFloat(coin, "scaleY", 0f, 1f);
        oa1.setInterpolator(new DecelerateInterpolator());
        oa2.setInterpolator(new AccelerateDecelerateInterpolator());

        // oa1 and oa2 start each other from their end callbacks, so they alternate. Starting from
        // 10, oa1 ends bring the count to 9, 7, 5, 3, 1 and oa2 ends to 8, 6, 4, 2, 0, so the flip
        // stops at the end of oa2 with the coin at full height.
        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                counter[0]--;
                if(counter[0]==0) {
                    if (op) {
                        coin.setImageResource(R.drawable.heads);
                    } else {
                        coin.setImageResource(R.drawable.tails);
                    }
                    text_toss.setVisibility(View.VISIBLE);
                }else {
                    // The coin is flat here, so heads is set before it grows back; oa2's end sets
                    // tails at full height just before it shrinks again.
                    coin.setImageResource(R.drawable.heads);
                    oa2.start();
                }
            }
        });


        oa2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                counter[0]--;
                // Reached after ten half-turns in total; the result face is set and the result
                // text revealed.
                if(counter[0]==0) {
                    if (op) {
                        coin.setImageResource(R.drawable.heads);
                    } else {
                        coin.setImageResource(R.drawable.tails);
                    }
                    text_toss.setVisibility(View.VISIBLE);
                }else {
                    coin.setImageResource(R.drawable.tails);
                    oa1.start();
                }
            }
        });
        oa1.start();
        // Durations are set after oa1.start(); oa2 and each restart of oa1 run for 90 ms.
        oa1.setDuration(90);
        oa2.setDuration(90);
    }




    /**
     * Posts the chosen side to updateTossStatus and, on status 1, decides from the server's
     * outCome whether this player picks first, plays the flip and schedules the move to
     * PlayGameActivity.
     */
    public void UpdateTossStatus(final String choice){
        try {
            String url=getResources().getString(R.string.app_url)+"updateTossStatus";
            Log.i("url",url);

            StringRequest jsonRequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Log.i("Response is",response);
                        JSONObject jobj = new JSONObject(response);
                        int status=jobj.getInt("status");
                        if(status==1){
                            outCome=jobj.getInt("outCome");
                            // The caller wins when the coin matches the call: outCome 1 with Heads
                            // or outCome 2 with Tails. Example: choice Tails with outCome 1 falls
                            // to the else branch, so firstChoice becomes false.
                            if(outCome==1 && choice.equals("Heads")){
                                gv.setFirstChoice(true);
                                text_toss.setText("Congratulations!!, You won the toss, and will make the first choice");
                            }else if(outCome==2 && choice.equals("Tails")){
                                gv.setFirstChoice(true);
                                text_toss.setText("Congratulations!!, You won the toss, and will make the first choice");
                            }else{
                                gv.setFirstChoice(false);
                                text_toss.setText("Oops!! Your opponent won the toss, and will select the players first");
                            }

                            if(outCome==1){
                                applyRotation(true);
                            }
                            else{
                                applyRotation(false);
                            }

                            // Same 3 s hand-off as the socket path; the new timer replaces the
                            // field, and onDestroy cancels whichever instance is stored.
                            ct_tossShown=new CountDownTimer(tossWaitTime, 1000) {
                                public void onTick(long millisUntilFinished) {}
                                public void onFinish() {
                                    gv.setNew_challenge_id(new_contest_id);
                                    startActivity(new Intent(TossActivity.this,PlayGameActivity.class)
                                            .putExtra("username",user1Name)
                                            .putExtra("userImage",user1Image)
                                            .putExtra("oppUserId",oppUserId)
                                            .putExtra("firstChoice",gv.isFirstChoice())
                                            .putExtra("contest_id",gv.getChallengeId())
                                            .putExtra("new_contest_id",new_contest_id));
                                    finish();
                                }
                            };
                            ct_tossShown.start();

                        }else{
                            // A status other than 1 shows the server's message and leaves the
                            // screen as it is; clickable stays false, so no tap sends the choice
                            // again.
                            ma.showErrorToast(TossActivity.this,jobj.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.i("ErrorResponce", error.toString());
                    NetworkResponse networkResponse = error.networkResponse;
                    // When the error carries a body, its message field is shown as a toast; a body
                    // that is not JSON with a message is only logged.
                    if (networkResponse != null && networkResponse.data != null) {
                        String jsonError = new String(networkResponse.data);
                        Log.i("error", jsonError);
                        String message="";
                        try {
                            JSONObject errorResponse=new JSONObject(jsonError);
                            message=errorResponse.getString("message");
                            Log.i("message is",message);
                            ma.showToast(TossActivity.this,message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A 401 response stops after the toast; any other failure, including one with
                    // no response at all, offers Retry with the same choice or Cancel, which
                    // closes the screen.
                    if(networkResponse==null || networkResponse.statusCode != 401) {
                        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(TossActivity.this);
                        alertDialog.setTitle("Something went wrong");
                        alertDialog.setCancelable(false);
                        alertDialog.setMessage("Something went wrong, Please try again.");
                        alertDialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                UpdateTossStatus(choice);
                            }
                        });
                        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        alertDialog.show();
                    }
                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    // The authorization header carries session.getUserId(), while the body sends
                    // session.getMyId() as tossuserid.
                    params.put("authorization", session.getUserId());
                    Log.i("Header", params.toString());
                    return params;
                }

                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("newchallengeid",new_contest_id);
                    params.put("tossuserid",session.getMyId());
                    // Any choice other than "Heads" is sent as 2; the toss timeout always sends
                    // "Heads".
                    if(choice.equals("Heads")){
                        params.put("tossstatus","1");
                    }else{
                        params.put("tossstatus","2");
                    }
                    Log.i("Params", params.toString());
                    return params;
                }
            };
            // Caching is off so a retried request reaches the server instead of reading a stored
            // reply.
            jsonRequest.setShouldCache(false);
            int socketTimeout = 0;
            // Zero is passed as the initial timeout, with the library's default retry count and
            // backoff multiplier.
            RetryPolicy policy=new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonRequest.setRetryPolicy(policy);
            requestQueue.add(jsonRequest);
        }catch (Exception e){
            Log.i("Exception",e.getMessage());
        }

    }




    /**
     * Fetches who has joined the contest; while no second player is listed it requests again
     * straight from the response, so polling continues with no delay until user2 appears, a parse
     * or network error occurs, or onDestroy stops the queue.
     */
    public void searchOpponent(){
        try {
            String url=getResources().getString(R.string.app_url)+"getjoineduserschallenge?newchallengeid="+new_contest_id;
            Log.i("url",url);

            StringRequest jsonRequest=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Log.i("Response is",response);
                        JSONObject jobj = new JSONObject(response);

                        // Whichever slot holds this player's id fills the left side; the other
                        // fills the opponent side and oppUserId. Each branch clears the other
                        // side's fields, so nothing from an earlier poll lingers before the user2
                        // block fills in the rest.
                        if(jobj.has("user1")){
                            JSONObject user1=jobj.getJSONObject("user1");
                            if(user1.getString("user_id").equals(session.getMyId())){
                                name_user1.setText(user1.getString("teamname"));
                                Picasso.with(TossActivity.this).load(user1.getString("image"))
                                        .into(image_user1);
                                user1Name=user1.getString("teamname");
                                user1Image=user1.getString("image");
                                user2Name="";
                                user2Image="";
                                oppUserId="";
                            }else{
                                name_user2.setText(user1.getString("teamname"));
                                Picasso.with(TossActivity.this).load(user1.getString("image"))
                                        .into(image_view_opponent);
                                user2Name=user1.getString("teamname");
                                user2Image=user1.getString("image");
                                user1Name="";
                                user1Image="";
                                oppUserId=user1.getString("user_id");
                            }
                            opponentFound=false;
                        }

                        // Example: with user1 being opponent id 7 and user2 this player, the first
                        // block sets oppUserId to "7" and clears user1Name, and this block refills
                        // user1Name and user1Image from user2.
                        if(jobj.has("user2")){
                            JSONObject user2=jobj.getJSONObject("user2");
                            if(user2.getString("user_id").equals(session.getMyId())) {
                                name_user1.setText(user2.getString("teamname"));
                                Picasso.with(TossActivity.this).load(user2.getString("image"))
                                        .into(image_user1);
                                user1Name=user2.getString("teamname");
                                user1Image=user2.getString("image");
                            }else{
                                name_user2.setText(user2.getString("teamname"));
                                Picasso.with(TossActivity.this).load(user2.getString("image"))
                                        .into(image_view_opponent);
                                user2Name=user2.getString("teamname");
                                user2Image=user2.getString("image");
                                oppUserId=user2.getString("user_id");
                            }

                            // A match ends the 3-minute search timer, so it can no longer emit
                            // refundContest or close the screen.
                            ct_3.cancel();
                            // Built for both players but started only for user1; each tick shows
                            // minutes and seconds left in tossRemainingTime, in the same format as
                            // the search timer.
                            ct_waitForToss=new CountDownTimer(waitForTossTime, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    tossRemainingTime.setText(String.format(String.format("%02d",TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)) +" : "+ String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)  - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))));
                                }
                                // If the caller has not tapped within waitForTossTime, Heads is
                                // sent for them and later taps do nothing.
                                public void onFinish() {
                                    clickable=false;
                                    UpdateTossStatus("Heads");
                                }
                            };


                            timeLeft.setText("Opponent Found");
                            opponentFound=true;

                            // Stops the reel animation and the runnable cycling its images, then
                            // swaps in the real opponent image.
                            animator.cancel();
                            handler.removeCallbacksAndMessages(null);
                            image_user2_anim1.setVisibility(View.GONE);
                            image_user2_anim2.setVisibility(View.GONE);
                            image_view_opponent.setVisibility(View.VISIBLE);

                            // user1 makes the call: its id is read as an int and compared as a
                            // string with this player's id. Example: myId "42" and user1 user_id
                            // 42 show the toss buttons and start the 60 s timer; otherwise this
                            // player waits for sendTossStatus.
                            if(session.getMyId().equals(String.valueOf(jobj.getJSONObject("user1").getInt("user_id")))) {
                                tossLL.setVisibility(View.VISIBLE);
                                text.setText("Select your option for toss");
                                ct_waitForToss.start();
                            }else{
                                tossLL.setVisibility(View.GONE);
                                text.setText("Wait for your opponent to select the toss.");
                            }

                            // Each client sends this once it sees the match, with both contest ids
                            // and its own user id.
                            JSONObject obj=new JSONObject();
                            obj.put("newContestId",new_contest_id);
                            obj.put("contestId",gv.getChallengeId());
                            obj.put("user_id",session.getMyId());
                            Log.i("Sent","createRoomHeadToHead");
                            socket.emit("createRoomHeadToHead",obj);

                        }else{
                            // No second player yet, so poll again at once.
                            searchOpponent();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.i("ErrorResponce", error.toString());
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null && networkResponse.data != null) {
                        String jsonError = new String(networkResponse.data);
                        Log.i("error", jsonError);
                        String message="";
                        try {
                            JSONObject errorResponse=new JSONObject(jsonError);
                            message=errorResponse.getString("message");
                            Log.i("message is",message);
                            ma.showToast(TossActivity.this,message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Same error handling as UpdateTossStatus, except that Retry restarts the
                    // search.
                    if(networkResponse==null || networkResponse.statusCode != 401) {
                        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(TossActivity.this);
                        alertDialog.setTitle("Something went wrong");
                        alertDialog.setCancelable(false);
                        alertDialog.setMessage("Something went wrong, Please try again.");
                        alertDialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                searchOpponent();
                            }
                        });
                        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        alertDialog.show();
                    }
                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("authorization", session.getUserId());
                    Log.i("Header", params.toString());
                    return params;
                }

            };
            // Caching is off so each poll reads the current join list rather than a stored reply.
            jsonRequest.setShouldCache(false);
            int socketTimeout = 0;
            RetryPolicy policy=new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonRequest.setRetryPolicy(policy);
            requestQueue.add(jsonRequest);
        }catch (Exception e){
            Log.i("Exception",e.getMessage());
        }

    }


    /**
     * The socket is disconnected only when the screen closes during the search, with no match and
     * before the 3-minute limit; after a match or a timed-out search it stays connected.
     */
    @Override
    protected void onDestroy() {
        requestQueue.stop();
        requestQueue1.stop();
        if(!opponentFound && !timeOver){
            socket.disconnect();
        }
        ct_3.cancel();
        // These timers exist only after searchOpponent or a toss result created them, hence the
        // null checks.
        if(ct_waitForToss!=null){
            ct_waitForToss.cancel();
        }
        if(ct_tossShown!=null){
            ct_tossShown.cancel();
        }
        animator.cancel();
        // Without this the reel runnable would keep reposting itself every 200 ms after the screen
        // is gone.
        handler.removeCallbacksAndMessages(null);
        // The same listener instances are removed so later socket events cannot update this
        // destroyed screen's views or start new screens from it.
        socket.off("sendTossStatus",sendTossStatus);
        socket.off("disconnectedUser",disconnectedUser);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it always asks for confirmation first.
        ExitScreen();
    }

    /**
     * Exit dismisses the dialog, disconnects the shared socket whatever the match state and
     * finishes the screen; Cancel only closes the dialog.
     */
    void ExitScreen() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Exit Game?")
                .setMessage("Are you sure, you want to exit?\nyou will end up losing all your investment.")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        socket.disconnect();
                        TossActivity.this.finish();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }


}
