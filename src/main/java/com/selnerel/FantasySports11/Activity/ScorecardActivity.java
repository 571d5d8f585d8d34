/*
 * Shows a cricket match scorecard for the match whose key is held in GlobalVariables, fetching it
 * with Volley and rendering it as an accordion of innings. LiveScores requests the match data and
 * parses each JSON innings into a teamScoresGetSet that holds its batting and bowling player
 * lists. It then hands the result to adapter, whose single child per innings nests a
 * battingAdapter list and a bowlingAdapter list. The first load runs from onCreate and later loads
 * from swipe-to-refresh, each gated by a connectivity check that otherwise vibrates and offers a
 * retry dialog. Failures building the request, parsing the reply or reaching the server show a
 * retry dialog, while a 401 reply logs the user out and returns to LoginActivity.
 */
package com.selnerel.FantasySports11.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.ExpandableHeightListView;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.battingPlayersGetSet;
import com.selnerel.FantasySports11.GetSet.bowlingPlayersGetSet;
import com.selnerel.FantasySports11.GetSet.teamScoresGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScorecardActivity extends AppCompatActivity{
    TextView noData;
    /**
     * Application object cast to GlobalVariables; it supplies the match key used in the request
     * URL.
     */
    GlobalVariables gv;
    ConnectionDetector cd;
    ExpandableListView scores;
    RequestQueue requestQueue;
    SwipeRefreshLayout swipeReferesh;
    /**
     * Innings parsed from the latest response, one entry per expandable group; replaced with a new
     * list on every successful reply.
     */
    ArrayList<teamScoresGetSet> teamScores;
    UserSessionManager session;
    /**
     * Used only for its progress-dialog and error-toast helpers.
     */
    MainActivity ma;
    Vibrator vibrate;
    /**
     * Index of the group most recently expanded, or -1 before any group has been expanded; it
     * survives refreshes so the same innings can be reopened.
     */
    int lastExpandedPosition = -1;
    /**
     * Wires up views and listeners before the first load, because LiveScores writes to noData and
     * scores, and the expand listener must already be set when it expands the first group.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scorecard);
        ma=new MainActivity();
        // The cast relies on the manifest declaring GlobalVariables as the application class;
        // otherwise it throws ClassCastException.
        gv=(GlobalVariables)getApplicationContext();
        // One request queue per activity instance; every LiveScores call enqueues onto it.
        requestQueue=Volley.newRequestQueue(ScorecardActivity.this);
        session=new UserSessionManager(getApplicationContext());
        cd=new ConnectionDetector(getApplicationContext());
        vibrate=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        TextView title=(TextView)findViewById(R.id.title);
        title.setText("Scorecard");
        // The back arrow in the layout closes this screen.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        noData=(TextView)findViewById(R.id.noData);
        scores=(ExpandableListView)findViewById(R.id.scores);
        // Accordion behaviour: opening a group closes the previously opened one. Example: group 0
        // is open, the user opens group 1, so 0 is collapsed and lastExpandedPosition becomes 1.
        // Re-expanding the same index, as after a refresh, collapses nothing.
        scores.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                if (lastExpandedPosition != -1 && i != lastExpandedPosition) {
                    scores.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = i;
                // Scrolls the list content back to its top after each expansion.
                scores.scrollTo(0,0);
            }
        });
        swipeReferesh=(SwipeRefreshLayout)findViewById(R.id.swipeReferesh);
        swipeReferesh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is cleared at once; the progress dialog from ma is the loading
                // indicator while the request runs.
                swipeReferesh.setRefreshing(false);
                // Same offline handling as the initial load: vibrate for 500 ms and offer Retry,
                // which skips the connectivity check and requests anyway.
                if (cd.isConnectingToInternet()){
                    ma.showProgressDialog(ScorecardActivity.this);
                    LiveScores();
                }else{
                    // VibrationEffect exists only from API 26; older devices use the deprecated
                    // vibrate(long) overload with the same 500 ms duration.
                    if (Build.VERSION.SDK_INT>=26){
                        vibrate.vibrate(VibrationEffect.createOneShot(500,VibrationEffect.DEFAULT_AMPLITUDE));
                    }else {
                        vibrate.vibrate(500);
                    }
                    AlertDialog.Builder builder=new AlertDialog.Builder(ScorecardActivity.this);
                    builder.setTitle("Internet connection");
                    // Not cancelable, so the dialog closes only through Retry or Cancel.
                    builder.setCancelable(false);
                    builder.setMessage("Please check your internet connection");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ma.showProgressDialog(ScorecardActivity.this);
                            LiveScores();
                        }
                    });
                    // Cancel only dismisses the dialog and leaves the current list or empty screen
                    // in place; a later swipe can try again.
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // show() can throw if the activity's window is no longer valid, for example
                    // after the activity has finished; the exception is logged instead of
                    // crashing.
                    try {
                        builder.show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        // Initial load, with the same connectivity gate and offline dialog as a swipe refresh.
        if (cd.isConnectingToInternet()){
            ma.showProgressDialog(ScorecardActivity.this);
            LiveScores();
        }else{
            if (Build.VERSION.SDK_INT>=26){
                vibrate.vibrate(VibrationEffect.createOneShot(500,VibrationEffect.DEFAULT_AMPLITUDE));
            }else {
                vibrate.vibrate(500);
            }
            AlertDialog.Builder builder=new AlertDialog.Builder(ScorecardActivity.this);
            builder.setTitle("Internet connection");
            builder.setCancelable(false);
            builder.setMessage("Please check your internet connection");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ma.showProgressDialog(ScorecardActivity.this);
                    LiveScores();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            try {
                builder.show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Sends one GET for the current match, then on success rebuilds teamScores and a new adapter
     * and restores the previously expanded group. The response and error listeners dismiss the
     * progress dialog that callers may have shown beforehand.
     */
    public void LiveScores(){
        try {
            // Example: a match key of 123 gives the app_url resource value followed by
            // matchlivedata?matchkey=123.
            String url=getResources().getString(R.string.app_url)+"matchlivedata?matchkey="+ gv.getMatchKey();
            Log.i("url",url);
            StringRequest jsonRequest=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Log.i("Response is",response);
                        // The reply must be a JSON array with one object per innings; anything
                        // else throws JSONException before the dialog is dismissed, so the catch
                        // dismisses it too.
                        JSONArray jsonArray=new JSONArray(response);
                        ma.dismissProgressDialog();
                        // A fresh list each time, so a refresh never appends to the previous
                        // innings.
                        teamScores=new ArrayList<>();
                        // An empty array shows the noData message and hides the list; the old
                        // adapter is left attached but invisible.
                        if (jsonArray.length()==0){
                            noData.setVisibility(View.VISIBLE);
                            scores.setVisibility(View.GONE);
                        }else{
                            noData.setVisibility(View.GONE);
                            scores.setVisibility(View.VISIBLE);
                            for(int k=0; k<jsonArray.length();k++){
                                teamScoresGetSet getSet=new teamScoresGetSet();
                                JSONObject jsonObject=jsonArray.getJSONObject(k);
                                // getString turns numbers into their text form and throws
                                // JSONException for any missing key, so one absent field aborts
                                // the whole parse and shows the error dialog; every value is kept
                                // as a String.
                                getSet.setTotalruns(jsonObject.getString("totalruns"));
                                getSet.setTotalwickets(jsonObject.getString("totalwickets"));
                                getSet.setTotalovers(jsonObject.getString("totalovers"));
                                getSet.setTeamname(jsonObject.getString("teamname"));
                                getSet.setTotalfours(jsonObject.getString("totalfours"));
                                getSet.setTotalsixes(jsonObject.getString("totalsixes"));
                                getSet.setTotalextras(jsonObject.getString("totalextras"));
                                getSet.setTotalwide(jsonObject.getString("totalwide"));
                                getSet.setTotalnoball(jsonObject.getString("totalnoball"));
                                getSet.setTotallegbye(jsonObject.getString("totallegbye"));
                                getSet.setTotalbye(jsonObject.getString("totalbye"));
                                getSet.setTotalpenalty(jsonObject.getString("totalpenalty"));
                                getSet.setInning(jsonObject.getString("inning"));
                                getSet.setMatchformat(jsonObject.getString("matchformat"));
                                // Batting and bowling rows are parsed into separate lists owned by
                                // this innings' getSet.
                                ArrayList<battingPlayersGetSet> battingArray= new ArrayList<>();
                                JSONArray battingPlayers=jsonObject.getJSONArray("batting_players");
                                for(int i=0;i<battingPlayers.length();i++){
                                    battingPlayersGetSet battingPlayer=new battingPlayersGetSet();
                                    JSONObject battingJson=battingPlayers.getJSONObject(i);
                                    battingPlayer.setId(battingJson.getString("id"));
                                    battingPlayer.setPlayer_name(battingJson.getString("player_name"));
                                    battingPlayer.setInnings(battingJson.getString("innings"));
                                    battingPlayer.setBatting(battingJson.getString("batting"));
                                    battingPlayer.setRuns(battingJson.getString("runs"));
                                    battingPlayer.setSix(battingJson.getString("six"));
                                    battingPlayer.setFours(battingJson.getString("fours"));
                                    battingPlayer.setBball(battingJson.getString("bball"));
                                    battingPlayer.setStrike_rate(battingJson.getString("strike_rate"));
                                    battingPlayer.setBatting_status(battingJson.getString("batting_status"));
                                    battingPlayer.setPlaying_status(battingJson.getString("playing_status"));
                                    battingArray.add(battingPlayer);
                                }
                                getSet.setBatting_players(battingArray);
                                ArrayList<bowlingPlayersGetSet> bowlingArray= new ArrayList<>();
                                JSONArray bowlingPlayers=jsonObject.getJSONArray("bowling_players");
                                for(int i=0;i<bowlingPlayers.length();i++){
                                    bowlingPlayersGetSet bowlingPlayer=new bowlingPlayersGetSet();
                                    JSONObject bowlingJson=bowlingPlayers.getJSONObject(i);
                                    bowlingPlayer.setId(bowlingJson.getString("id"));
                                    bowlingPlayer.setPlayer_name(bowlingJson.getString("player_name"));
                                    bowlingPlayer.setInnings(bowlingJson.getString("innings"));
                                    bowlingPlayer.setWicket(bowlingJson.getString("wicket"));
                                    bowlingPlayer.setOvers(bowlingJson.getString("overs"));
                                    bowlingPlayer.setRuns(bowlingJson.getString("runs"));
                                    bowlingPlayer.setMaiden_over(bowlingJson.getString("maiden_over"));
                                    bowlingPlayer.setBalls(bowlingJson.getString("balls"));
                                    bowlingPlayer.setEconomy_rate(bowlingJson.getString("economy_rate"));
                                    bowlingPlayer.setRpb(bowlingJson.getString("rpb"));
                                    bowlingPlayer.setBalldots(bowlingJson.getString("balldots"));
                                    bowlingPlayer.setExtra(bowlingJson.getString("extra"));
                                    bowlingArray.add(bowlingPlayer);
                                }
                                getSet.setBowling_players(bowlingArray);
                                teamScores.add(getSet);
                            }
                            // A new adapter replaces the old one on each successful reply, which
                            // collapses every group, so the previously open group is expanded
                            // again next.
                            scores.setAdapter(new adapter(ScorecardActivity.this,teamScores));
                            // On the first load the first innings (index 0) opens. After a refresh
                            // the group recorded by the expand listener is reopened, and since its
                            // index equals lastExpandedPosition the listener collapses nothing.
                            if (lastExpandedPosition==-1){
                                scores.expandGroup(0);
                            }else{
                                scores.expandGroup(lastExpandedPosition);
                            }
                        }
                    } catch (JSONException e) {
                        // Parse failure: dismiss the progress dialog, vibrate and offer Retry or
                        // Cancel; here Cancel closes the whole screen with finish() rather than
                        // just the dialog.
                        ma.dismissProgressDialog();
                        if (Build.VERSION.SDK_INT>=26){
                            vibrate.vibrate(VibrationEffect.createOneShot(500,VibrationEffect.DEFAULT_AMPLITUDE));
                        }else {
                            vibrate.vibrate(500);
                        }
                        e.printStackTrace();
                        AlertDialog.Builder builder=new AlertDialog.Builder(ScorecardActivity.this);
                        builder.setTitle("Something went wrong");
                        builder.setCancelable(false);
                        builder.setMessage("Something went wrong, Please try again");
                        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Retry sends the request again directly, without a connectivity
                                // check.
                                LiveScores();
                            }
                        });
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        try {
                            builder.show();
                        }catch (Exception er){
                            er.printStackTrace();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley failure, including a timeout or no connection, arrives here; the
                    // progress dialog is dismissed before deciding what to show.
                    ma.dismissProgressDialog();
                    if (Build.VERSION.SDK_INT>=26){
                        vibrate.vibrate(VibrationEffect.createOneShot(500,VibrationEffect.DEFAULT_AMPLITUDE));
                    }else {
                        vibrate.vibrate(500);
                    }
                    Log.i("ErrorResponce",error.toString());
                    // networkResponse is null when no HTTP reply was received, so only a real 401
                    // status takes the logout path.
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null && networkResponse.statusCode == 401) {
                        ma.showErrorToast(ScorecardActivity.this, "Session Timeout");
                        // Clears the stored session and opens LoginActivity. finishAffinity() then
                        // closes this activity and those below it in the task with the same
                        // affinity, so Back cannot return to the scorecard.
                        session.logoutUser();
                        startActivity(new Intent(ScorecardActivity.this, LoginActivity.class));
                        finishAffinity();
                    } else {
                        // Any other error, including a null networkResponse, offers Retry or
                        // Cancel, and Cancel finishes this screen.
                        AlertDialog.Builder builder = new AlertDialog.Builder(ScorecardActivity.this);
                        builder.setTitle("Something went wrong");
                        builder.setCancelable(false);
                        builder.setMessage("Something went wrong, Please try again");
                        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LiveScores();
                            }
                        });
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        try {
                            builder.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }){
                // Volley calls this when sending the request; the value from session.getUserId()
                // goes out as the Authorization header, and a 401 answer is handled in the error
                // listener above.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("Authorization", session.getUserId());
                    return params;
                }
            };
            // Disables Volley's response cache so each load reflects the server's current data
            // rather than a stored copy.
            jsonRequest.setShouldCache(false);
            // Initial timeout value 0, one retry and the default backoff multiplier; with a retry
            // the same request, headers included, may be sent twice.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0,1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonRequest);
        }catch (Exception ex){
            // Failures before the request is queued, such as a missing resource, land here and
            // show the same retry dialog, without vibration.
            ex.printStackTrace();
            AlertDialog.Builder builder=new AlertDialog.Builder(ScorecardActivity.this);
            builder.setTitle("Something went wrong");
            builder.setCancelable(false);
            builder.setMessage("Something went wrong, Please try again");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LiveScores();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            try {
                builder.show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Each group is one innings and has exactly one child, the full batting and bowling card;
     * views read list directly by position.
     */
    class adapter extends BaseExpandableListAdapter{
        Context context;
        ArrayList<teamScoresGetSet> list;

        public adapter(Context context, ArrayList<teamScoresGetSet> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getGroupCount() {
            // One group per parsed innings; LiveScores only attaches this adapter after checking
            // the array is non-empty, so expandGroup(0) has a group to open.
            return list.size();
        }

        @Override
        public int getChildrenCount(int i) {
            // Always one child: the whole scorecard for that innings.
            return 1;
        }

        @Override
        public Object getGroup(int i) {
            // getGroup, getChild and the ID methods return fixed values; the views below read list
            // by index instead.
            return null;
        }

        @Override
        public Object getChild(int i, int i1) {
            return null;
        }

        @Override
        public long getGroupId(int i) {
            return 0;
        }

        @Override
        public long getChildId(int i, int i1) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            // Every ID is 0, so IDs are reported as unstable.
            return false;
        }

        @Override
        public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.scorecard_parent, null);
            TextView teamName=(TextView)v.findViewById(R.id.teamName);
            TextView teamRuns=(TextView)v.findViewById(R.id.teamRuns);
            TextView teamOvers=(TextView)v.findViewById(R.id.teamOvers);
            ImageView icon=(ImageView)v.findViewById(R.id.icon);
            // b is the expanded flag: collapsed rows get the right arrow and black border, and the
            // expanded row gets the down arrow and primary border.
            if(!b){
                icon.setImageDrawable(getDrawable(R.drawable.ic_right));
                v.setBackground(getDrawable(R.drawable.black_border));
            }else{
                icon.setImageDrawable(getDrawable(R.drawable.ic_down));
                v.setBackground(getDrawable(R.drawable.primary_border));
            }
            // Only the exact format string test adds the innings number. Example: team A in inning
            // 2 shows A (Inning -2); other formats show just A.
            if(list.get(i).getMatchformat().equals("test")){
                teamName.setText(list.get(i).getTeamname()+" (Inning -"+list.get(i).getInning()+")");
            }else{
                teamName.setText(list.get(i).getTeamname());
            }
            // Score as runs-wickets, with overs in brackets. Example: totalruns 245, totalwickets
            // 6 and totalovers 50 give 245-6 and (50).
            teamRuns.setText(list.get(i).getTotalruns()+"-"+list.get(i).getTotalwickets());
            teamOvers.setText("("+list.get(i).getTotalovers()+")");
            return v;
        }

        /**
         * Fills one innings card: the extras line, the bowling column headers for the format, and
         * the two nested player lists.
         */
        @Override
        public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.scorecard_child, null);
            ExpandableHeightListView battingList=(ExpandableHeightListView)v.findViewById(R.id.battingList);
            ExpandableHeightListView bowlingList=(ExpandableHeightListView)v.findViewById(R.id.bowlingList);
            TextView extraRuns=(TextView)v.findViewById(R.id.extraRuns);
            TextView extraBreakUp=(TextView)v.findViewById(R.id.extraBreakUp);
            TextView overTitle=(TextView)v.findViewById(R.id.overTitle);
            TextView maidenTitle=(TextView)v.findViewById(R.id.maidenTitle);
            TextView economyText=(TextView)v.findViewById(R.id.economyText);

            extraRuns.setText(list.get(i).getTotalextras());
            // Example: noball 2, wide 5, bye 1, legbye 3 and penalty 0 give (nb 2, wd 5, b 1, lb
            // 3, pen 0) beside the extras total.
            extraBreakUp.setText("(nb "+list.get(i).getTotalnoball()+", wd "+list.get(i).getTotalwide()+ ", b "+list.get(i).getTotalbye()+", lb "+list.get(i).getTotallegbye()+", pen "+list.get(i).getTotalpenalty()+")");

            // For the 100-ball format the headers switch to balls and runs per ball and the maiden
            // header is hidden, matching the columns bowlingAdapter fills. Other formats keep the
            // layout's own headers, because the view is freshly inflated.
            if(list.get(i).getMatchformat().equals("100-ball")){
                overTitle.setText("B");
                maidenTitle.setVisibility(View.GONE);
                economyText.setText("RPB");
            }

            battingList.setExpanded(true);
            bowlingList.setExpanded(true);
            battingList.setAdapter(new battingAdapter(context,list.get(i).getBatting_players()));
            // The innings' format is passed down so each bowling row fills the same columns as
            // these headers.
            bowlingList.setAdapter(new bowlingAdapter(context,list.get(i).getBowling_players(),list.get(i).getMatchformat()));
            return v;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            return false;
        }
    }
    /**
     * Rows for one innings' batters, read by position from the list built in LiveScores.
     */
    class battingAdapter extends BaseAdapter{
        Context context;
        ArrayList<battingPlayersGetSet> list;

        public battingAdapter(Context context, ArrayList<battingPlayersGetSet> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Picks one of three displays, checked in order: not batted, still in, or out.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.scorecard_batting, null);
            TextView name=(TextView)v.findViewById(R.id.name);
            TextView batting_status=(TextView)v.findViewById(R.id.batting_status);
            TextView runs=(TextView)v.findViewById(R.id.runs);
            TextView bowlPlayed=(TextView)v.findViewById(R.id.bowlPlayed);
            TextView fours=(TextView)v.findViewById(R.id.fours);
            TextView sixs=(TextView)v.findViewById(R.id.sixs);
            TextView strikeRate=(TextView)v.findViewById(R.id.strikeRate);
            name.setText(list.get(i).getPlayer_name());
            // batting equal to 0 is tested first, so a player who has not batted shows DNP and
            // dashes even if batting_status is empty.
            if(list.get(i).getBatting().equals("0")){
                batting_status.setText("DNP");
                runs.setText("-");
                bowlPlayed.setText("-");
                fours.setText("-");
                sixs.setText("-");
                strikeRate.setText("-");
            } else if(list.get(i).getBatting_status().equals("")||list.get(i).getBatting_status().equals("Not Out")){
                batting_status.setText("Batting");
                // Colour is only set here; other rows keep the layout's colour because every row
                // is freshly inflated.
                batting_status.setTextColor(getColor(R.color.greencolor));
                runs.setText(list.get(i).getRuns());
                bowlPlayed.setText(list.get(i).getBball());
                fours.setText(list.get(i).getFours());
                sixs.setText(list.get(i).getSix());
                strikeRate.setText(list.get(i).getStrike_rate());
            }else {
                // Any other status text is shown exactly as received, with the same stat columns.
                batting_status.setText(list.get(i).getBatting_status());
                runs.setText(list.get(i).getRuns());
                bowlPlayed.setText(list.get(i).getBball());
                fours.setText(list.get(i).getFours());
                sixs.setText(list.get(i).getSix());
                strikeRate.setText(list.get(i).getStrike_rate());
            }


            return v;
        }
    }
    /**
     * Rows for one innings' bowlers; format decides which columns they fill.
     */
    class bowlingAdapter extends BaseAdapter{
        Context context;
        ArrayList<bowlingPlayersGetSet> list;
        String format;

        public bowlingAdapter(Context context, ArrayList<bowlingPlayersGetSet> list, String format) {
            this.context = context;
            this.list = list;
            this.format = format;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.scorecard_bowling, null);
            TextView name=(TextView)v.findViewById(R.id.name);
            TextView overs=(TextView)v.findViewById(R.id.overs);
            TextView maidenOvers=(TextView)v.findViewById(R.id.maidenOvers);
            TextView runs=(TextView)v.findViewById(R.id.runs);
            TextView wickets=(TextView)v.findViewById(R.id.wickets);
            TextView economy=(TextView)v.findViewById(R.id.economy);
            name.setText(list.get(i).getPlayer_name());
            // For 100-ball the overs column shows balls, the economy column shows runs per ball,
            // and the maiden column is hidden. Example: balls 20 and rpb 1.25 appear where overs
            // and economy would be.
            if (format.equals("100-ball")){
                economy.setText(list.get(i).getRpb());
                overs.setText(list.get(i).getBalls());
                maidenOvers.setVisibility(View.GONE);
            }else {
                overs.setText(list.get(i).getOvers());
                maidenOvers.setText(list.get(i).getMaiden_over());
                // The maiden column is made visible explicitly for every other format.
                maidenOvers.setVisibility(View.VISIBLE);
                economy.setText(list.get(i).getEconomy_rate());
            }
            // Runs conceded and wickets are shown the same way for every format.
            runs.setText(list.get(i).getRuns());
            wickets.setText(list.get(i).getWicket());
            return v;
        }
    }
}
