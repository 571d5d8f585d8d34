/*
 * Shows a head-to-head comparison of two fantasy teams in one challenge. onCreate fills the header
 * (names, ranks, images, total points and who won) from Intent extras, then either starts the
 * request or offers a retry dialog when there is no connection. Details asks the backend for a
 * comparison and fills four RecyclerViews and their summary lines from the first element of the
 * reply: captains, vice-captains, players unique to each team, and players the two teams share.
 * The progress dialog opened before each first request is closed by the network callbacks, and a
 * 401 reply ends the session.
 */
package com.selnerel.FantasySports11.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.selnerel.FantasySports11.Adapter.teamCompareAdapter;
import com.selnerel.FantasySports11.Adapter.teamCompareCommonAdapter;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.teamCompareGetSet;
import com.selnerel.FantasySports11.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamCompareActivity extends AppCompatActivity {

    /**
     * Log tag used by the network callbacks in Details.
     */
    String TAG= "Team Compare";
    GlobalVariables gv;
    UserSessionManager session;
    MainActivity ma;
    ConnectionDetector cd;
    RequestQueue requestQueue;
    Vibrator vibrate;

    /**
     * Read once from the Intent in onCreate and sent unchanged with every teamcompare call,
     * including retries.
     */
    int teamid1, teamid2, oppnentid, challengeid;
    CircleImageView myUserImage, oppUserImage;
    TextView myUserTeamName, myRank, myPoints, oppUserTeamName, oppRank, oppPoints, teamCompareText, pointsDiff;
    TextView diffPlayersResult, commonPlayersResult, captainResult, viceCaptainResult;
    RecyclerView differentPlayers, commonPlayers, captainPlayers, viceCaptainPlayers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_compare);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.title)).setText("Compare Team");

        cd = new ConnectionDetector(getApplicationContext());
        gv = (GlobalVariables) getApplicationContext();
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        session = new UserSessionManager(getApplicationContext());
        // Used only to show and dismiss the shared progress dialog around the network request.
        ma = new MainActivity();
        vibrate = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // getExtras() must not be null here or onCreate throws; a missing int key reads as 0 and
        // is still sent to the server.
        teamid1 = getIntent().getExtras().getInt("teamid1");
        teamid2 = getIntent().getExtras().getInt("teamid2");
        oppnentid = getIntent().getExtras().getInt("oppnentid");
        challengeid = getIntent().getExtras().getInt("challengeid");


        Log.i("teamid1", String.valueOf(teamid1));
        Log.i("teamid2", String.valueOf(teamid2));
        Log.i("oppnentid", String.valueOf(oppnentid));
        Log.i("challengeid", String.valueOf(challengeid));

        myUserImage = (CircleImageView) findViewById(R.id.myUserImage);
        oppUserImage = (CircleImageView) findViewById(R.id.oppUserImage);

        myUserTeamName = (TextView) findViewById(R.id.myUserTeamName);
        myRank = (TextView) findViewById(R.id.myRank);
        myPoints = (TextView) findViewById(R.id.myPoints);

        oppUserTeamName = (TextView) findViewById(R.id.oppUserTeamName);
        oppRank = (TextView) findViewById(R.id.oppRank);
        oppPoints = (TextView) findViewById(R.id.oppPoints);

        teamCompareText = (TextView) findViewById(R.id.teamCompareText);
        pointsDiff = (TextView) findViewById(R.id.pointsDiff);

        Picasso.with(this).load(getIntent().getExtras().getString("myImage")).into(myUserImage);
        Picasso.with(this).load(getIntent().getExtras().getString("oppImage")).into(oppUserImage);

        myUserTeamName.setText(getIntent().getExtras().getString("myName"));
        // Rank is shown with a leading hash, so a missing rank extra shows as "#0".
        myRank.setText("#"+String.valueOf(getIntent().getExtras().getInt("myRank")));
        myPoints.setText(String.valueOf(getIntent().getExtras().getDouble("myPoints")));

        oppUserTeamName.setText(getIntent().getExtras().getString("oppName"));
        oppRank.setText("#"+String.valueOf(getIntent().getExtras().getInt("oppRank")));
        oppPoints.setText(String.valueOf(getIntent().getExtras().getDouble("oppPoints")));

        // Header verdict comes from the extras alone, not from the server reply; for example
        // myPoints 52.5 and oppPoints 60.0 give -7.5, which takes the last branch and shows "Your
        // opponent won by " with "7.5 Pts".
        double differnce = getIntent().getExtras().getDouble("myPoints")-getIntent().getExtras().getDouble("oppPoints");
        if (differnce>0){
            teamCompareText.setText("You won by ");
            // String concatenation uses Java's default double text, so a whole difference prints
            // as e.g. "10.0 Pts".
            pointsDiff.setText(differnce+" Pts");
        }else if (differnce==0){
            teamCompareText.setText("You and your opponent, both get equal points");
            pointsDiff.setText("");
        }else {
            teamCompareText.setText("Your opponent won by ");
            // Negated so the losing margin is shown as a positive number.
            pointsDiff.setText((differnce*-1)+" Pts");
        }


        diffPlayersResult = (TextView) findViewById(R.id.diffPlayersResult);
        captainResult = (TextView) findViewById(R.id.captainResult);
        commonPlayersResult = (TextView) findViewById(R.id.commonPlayersResult);
        viceCaptainResult = (TextView) findViewById(R.id.viceCaptainResult);

        differentPlayers = (RecyclerView) findViewById(R.id.differentPlayers);
        captainPlayers = (RecyclerView) findViewById(R.id.captainPlayers);
        commonPlayers = (RecyclerView) findViewById(R.id.commonPlayers);
        viceCaptainPlayers = (RecyclerView) findViewById(R.id.viceCaptainPlayers);

        // Each RecyclerView gets its own LinearLayoutManager because one layout manager can be
        // attached to only one RecyclerView at a time.
        differentPlayers.setLayoutManager(new LinearLayoutManager(this));
        captainPlayers.setLayoutManager(new LinearLayoutManager(this));
        commonPlayers.setLayoutManager(new LinearLayoutManager(this));
        viceCaptainPlayers.setLayoutManager(new LinearLayoutManager(this));

        // The progress dialog opened here stays up until a callback in Details dismisses it.
        if (cd.isConnectingToInternet()){
            ma.showProgressDialog(TeamCompareActivity.this);
            Details();
        }else {
            // API 26 and above need a VibrationEffect; older versions use the plain duration
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){ vibrate.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)); }else { vibrate.vibrate(500); }
            AlertDialog.Builder builder = new AlertDialog.Builder(TeamCompareActivity.this);
            builder.setTitle("Internet connection");
            // Not cancelable, so the dialog stays until the user picks Retry or Cancel.
            builder.setCancelable(false);
            builder.setMessage("Please check your internet connection");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Retry does not recheck connectivity; if the device is still offline the
                    // request ends in onFailure, which shows its own retry dialog.
                    ma.showProgressDialog(TeamCompareActivity.this);
                    Details();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int arg1) {
                    // Cancel only closes the dialog; the screen keeps the header filled from the
                    // extras and the four lists stay empty.
                    di.dismiss();
                }
            });
            // show() is guarded so an exception thrown while showing the dialog is only logged.
            try{
                builder.show();
            }catch (Exception e){

                e.printStackTrace();
            }
        }

    }

    /**
     * Sends the comparison request and handles the reply asynchronously. A 200 with a body fills
     * the UI, a 401 logs the user out, and any other code or a transport failure shows a retry
     * dialog that calls this method again.
     */
    public void Details(){
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Log.i("matchkey", gv.getMatchKey());
        Log.i("challengeid", String.valueOf(gv.getChallengeId()));

        // Besides the fields read from the Intent, the request needs the session's user id and the
        // match key kept in the global application state.
        Call<ArrayList<teamCompareGetSet>> call = apiService.teamcompare(session.getUserId(), teamid1, teamid2, gv.getMatchKey(), oppnentid, challengeid);
        // enqueue returns at once; the callback methods below update the views.
        call.enqueue(new Callback<ArrayList<teamCompareGetSet>>() {
            @Override
            public void onResponse(Call<ArrayList<teamCompareGetSet>>call, Response<ArrayList<teamCompareGetSet>> response) {
                Log.i(TAG, "Number of movies received: complete");
                Log.i(TAG, "Number of movies received: "+response.toString());
                // Only a 200 with a non-null body is rendered; a 200 with no body falls through to
                // the generic error branch.
                if (response.code()==200 && response.body()!=null){
                    // Dismissed before parsing, so a parse error leaves no spinner behind the
                    // error dialog.
                    ma.dismissProgressDialog();
                    try {
                        Log.i(TAG, "Number of movies received: "+String.valueOf(response.body().size()));
                        ArrayList<teamCompareGetSet> teamcompares = response.body();

                        // Only the first list element is read, and only the first captain and
                        // vice-captain entries; points_1 is treated as the user's side and
                        // points_2 as the opponent's. An empty list here throws and lands in the
                        // catch below.
                        double captain1 = teamcompares.get(0).getCaptain().get(0).getPoints_1();
                        double captain2 = teamcompares.get(0).getCaptain().get(0).getPoints_2();
                        double vicecaptain1 = teamcompares.get(0).getVicecaptain().get(0).getPoints_1();
                        double vicecaptain2 = teamcompares.get(0).getVicecaptain().get(0).getPoints_2();

                        // Each unique entry carries both sides' points, so both totals are summed
                        // in one pass; entries worth 12 and 0 and then 5 and 9 give 17 and 9.
                        double diffsection1 = 0, diffsection2 = 0;
                        for (teamCompareGetSet.CaptainGetSet p : teamcompares.get(0).getUnique()){
                            diffsection1 = diffsection1+p.getPoints_1();
                            diffsection2 = diffsection2+p.getPoints_2();
                        }

                        // Shared players score the same for both teams, so a single total is
                        // enough.
                        double commonPoints = 0;
                        for (teamCompareGetSet.CommonGetSet p : teamcompares.get(0).getCommon()){
                            commonPoints =commonPoints+p.getPoints();
                        }

                        // Example: captain1 30.0 and captain2 24.0 give "Your captain scored 6.0
                        // Pts more"; equal values take the last branch.
                        if (captain1>captain2){
                            captainResult.setText("Your captain scored "+(captain1-captain2)+" Pts more");
                        }else if (captain1<captain2){
                            captainResult.setText("Your opponent captain scored "+(captain2-captain1)+" Pts more");
                        }else {
                            captainResult.setText("Both captain scored equal points");
                        }

                        if (vicecaptain1>vicecaptain2){
                            viceCaptainResult.setText("Your vice-captain scored "+(vicecaptain1-vicecaptain2)+" Pts more");
                        }else if (vicecaptain1<vicecaptain2){
                            viceCaptainResult.setText("Your opponent vice-captain scored "+(vicecaptain2-vicecaptain1)+" Pts more");
                        }else {
                            viceCaptainResult.setText("Both vice-captain scored equal points");
                        }

                        // Same three-way rule as the captain section, applied to the totals summed
                        // from the unique players.
                        if (diffsection1>diffsection2){
                            diffPlayersResult.setText("Your players scored "+(diffsection1-diffsection2)+" Pts more");
                        }else if (diffsection1<diffsection2){
                            diffPlayersResult.setText("Your opponent players scored "+(diffsection2-diffsection1)+" Pts more");
                        }else {
                            diffPlayersResult.setText("You and your opponent both scored equal points");
                        }

                        // The shared total is shown as a bare number with no comparison text.
                        commonPlayersResult.setText(String.valueOf(commonPoints));

                        // Captain, vice-captain and unique lists share one adapter type; the
                        // common list uses its own adapter for single-score rows.
                        captainPlayers.setAdapter(new teamCompareAdapter(TeamCompareActivity.this, teamcompares.get(0).getCaptain()));
                        viceCaptainPlayers.setAdapter(new teamCompareAdapter(TeamCompareActivity.this, teamcompares.get(0).getVicecaptain()));
                        differentPlayers.setAdapter(new teamCompareAdapter(TeamCompareActivity.this, teamcompares.get(0).getUnique()));
                        commonPlayers.setAdapter(new teamCompareCommonAdapter(TeamCompareActivity.this, teamcompares.get(0).getCommon()));

                    }catch (Exception e){
                        e.printStackTrace();
                        AlertDialog.Builder builder = new AlertDialog.Builder(TeamCompareActivity.this);
                        builder.setTitle("Something went wrong");
                        builder.setCancelable(false);
                        builder.setMessage("Something went wrong, Please try again");
                        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Retries from this dialog do not reopen the progress dialog.
                                Details();
                            }
                        });
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The progress dialog was already dismissed above, so Cancel here
                                // only calls dismiss again and leaves the lists empty.
                                ma.dismissProgressDialog();
                            }
                        });
                        try{
                            builder.show();
                        }catch (Exception e1){
                            e1.printStackTrace();
                        }
                    }
                }else if (response.code()==401){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){ vibrate.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)); }else { vibrate.vibrate(500); }
                    session.logoutUser();
                    startActivity(new Intent(TeamCompareActivity.this, LoginActivity.class));
                    // finishAffinity closes this activity and the ones beneath it in the task, so
                    // Back cannot return to screens that need the old session.
                    finishAffinity();
                }else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){ vibrate.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)); }else { vibrate.vibrate(500); }
                    Log.i(TAG, "Responce code "+response.code());
                    AlertDialog.Builder builder = new AlertDialog.Builder(TeamCompareActivity.this);
                    builder.setTitle("Something went wrong");
                    builder.setCancelable(false);
                    builder.setMessage("Something went wrong, Please try again");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Details();
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // In this branch the progress dialog from onCreate is still open until
                            // Cancel dismisses it.
                            ma.dismissProgressDialog();
                        }
                    });
                    try {
                        builder.show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<ArrayList<teamCompareGetSet>> call, Throwable error) {
                Log.i(TAG, error.toString());
                // Dismissed before the retry dialog so the two dialogs are not stacked.
                ma.dismissProgressDialog();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){ vibrate.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)); }else { vibrate.vibrate(500); }
                AlertDialog.Builder builder = new AlertDialog.Builder(TeamCompareActivity.this);
                builder.setTitle("Something went wrong");
                builder.setCancelable(false);
                builder.setMessage("Something went wrong, Please try again");
                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Details();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ma.dismissProgressDialog();
                    }
                });
                try {
                    builder.show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * On API 21 and above, makes the status and navigation bars transparent and draws the gradient
     * drawable as the window background behind them.
     */
    public void setStatusBarGradiant(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            Window window = activity.getWindow();
            Drawable background = activity.getResources().getDrawable(R.drawable.gredientheader);
            // The bar colors set below only take effect when the window draws the system bar
            // backgrounds itself.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(activity.getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
            View decor = getWindow().getDecorView();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the Volley queue created in onCreate before the activity is torn down.
        requestQueue.stop();
        super.onDestroy();
    }
}
