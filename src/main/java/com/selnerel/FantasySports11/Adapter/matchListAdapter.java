/*
 * Binds each match to a card row showing its series, team names and logos, a countdown to the
 * start time, lineup, giveaway and reminder marks, and the top prize. onBindViewHolder fills the
 * row and sets up its clicks. If the launch status is pending, a tap only shows a toast. Otherwise
 * a tap copies the match into the shared GlobalVariables object and opens ChallengesActivity, but
 * only while the item's selected flag is true; the countdown's onFinish clears that flag. The bell
 * dialog calls bellFu, which sends a GET through the adapter's single Volley queue and, once the
 * reply parses, stores the new reminder flag in the list item and redraws the list.
 */
package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selnerel.FantasySports11.Activity.ChallengesActivity;
import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.MatchListGetSet;
import com.selnerel.FantasySports11.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list is held by reference, so bellFu and the countdown write their changes straight into the
 * caller's items.
 */
public class matchListAdapter extends RecyclerView.Adapter<matchListAdapter.MyViewHolder> {
    String TAG = "Match list";
    Context context;
    ArrayList<MatchListGetSet> matchList;
    GlobalVariables gv;
    RequestQueue requestQueue;
    UserSessionManager sessionManager;
    ConnectionDetector cd;
    MainActivity ma;
    String type;
    String stype;

    public matchListAdapter(Context context, String type, ArrayList<MatchListGetSet> matchList, String stype) {
        this.context = context;
        this.type = type;
        this.stype = stype;
        this.matchList = matchList;
        // The application context must be a GlobalVariables instance, or this cast throws
        // ClassCastException when the adapter is built.
        gv = (GlobalVariables) context.getApplicationContext();
        sessionManager = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        ma = new MainActivity();
        // One queue is made per adapter instance, and every reminder request from bellFu goes
        // through it.
        requestQueue = Volley.newRequestQueue(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_list, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return matchList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {



        Log.d("notification", matchList.get(position).getMatch_notification() + "hi");
        Log.d("notification", "hello");

        // Set visible first; the prize block at the end of binding sets it INVISIBLE again when
        // there is no positive amount.
        holder.grandLeague.setVisibility(View.VISIBLE);


        holder.seriesName.setText(matchList.get(position).getSeriesname());
        holder.team1fullname.setText(matchList.get(position).getTeam1fullname());
        holder.team2fullname.setText(matchList.get(position).getTeam2fullname());
        // Picasso loads both logos asynchronously into the row's image views, so the images may
        // appear after the text.
        Picasso.with(context).load(matchList.get(position).getTeam1logo()).into(holder.logo1);
        Picasso.with(context).load(matchList.get(position).getTeam2logo()).into(holder.logo2);
        holder.team1.setText(matchList.get(position).getTeam1name());
        holder.team2.setText(matchList.get(position).getTeam2name());


        // The current time is read as wall-clock fields in the Asia/Calcutta zone, whatever the
        // device zone is.
        final Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        int hour24hrs = cal.get(Calendar.HOUR_OF_DAY);
        int minutes = cal.get(Calendar.MINUTE);
        int seconds = cal.get(Calendar.SECOND);

        // Fields are not zero-padded, for example minute 7 becomes "7". SimpleDateFormat still
        // parses them, because the "-", " " and ":" separators mark where each number ends.
        String currentDate = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH) + " " + hour24hrs + ":" + minutes + ":" + seconds;
        String dateStart = matchList.get(position).getTime_start();
        Log.i("matchtime", matchList.get(position).getTime_start());

        // Both strings are parsed in the device's default zone, so the zone cancels out. diff is
        // the gap between the two wall-clock readings, which means time_start is in effect treated
        // as Asia/Calcutta time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;
        Date d2 = null;
        // time_start must match "yyyy-MM-dd HH:mm:ss". A ParseException is only printed, and the
        // Date it was meant to fill stays null: such a row gets no countdown and stays open.
        try {
            d1 = format.parse(currentDate);
            d2 = format.parse(dateStart);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //in milliseconds
        long diff = d2 == null ? 0 : d2.getTime() - d1.getTime();
        // The display format follows the time left: under 1 h (3,600,000 ms) the row shows mm:ss,
        // under 4 h (14,400,000) hh:mm, under 48 h (172,800,000) whole hours, and anything longer
        // shows days. For example, 5,400,000 ms left gives toHours 1 and toMinutes 90, so
        // 90 - 60 = 30 and the text is "01h:30m".
        // If the start time has already passed, diff is zero or negative and CountDownTimer goes
        // straight to onFinish without ticking. The holder's timer of its previous row is stopped.
        if (holder.mCountDownTimer != null) holder.mCountDownTimer.cancel();
        // The timer keeps references to this holder and position. Its ticks write into the row
        // that the holder currently shows, and onFinish changes the item at the captured position.
        if (d2 != null) holder.mCountDownTimer = new CountDownTimer(diff, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds are the total seconds minus the whole minutes. For example, 754,000 ms
                // gives 12 minutes and 754 - 720 = 34 seconds, so the text is "12m:34s".
                if (millisUntilFinished < 3600000) {
                    holder.timeLeft.setText(String.format(String.format("%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)) + "m:" + String.format("%02d",
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))) + "s");

                } else if (millisUntilFinished < 14400000) {

                    holder.timeLeft.setText(String.format(String.format("%02d",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished)) + "h:" + String.format("%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)))) + "m");
                } else if (millisUntilFinished < 172800000) {

                    // Only whole hours are shown, truncated. For example, 36,000,000 ms gives
                    // "10h".
                    holder.timeLeft.setText(String.format(String.format("%02d",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished)) + "h"));
                } else {
                    // Days are truncated too. For example, 200,000,000 ms gives toDays 2 and the
                    // text "02days".
                    holder.timeLeft.setText(String.format(String.format("%02d",
                            TimeUnit.MILLISECONDS.toDays(millisUntilFinished)) + "days"));
                }

            }

            @Override
            public void onFinish() {

                // Once the flag is cleared, a tap on this row shows "Match Started!" and no longer
                // opens ChallengesActivity. The row is not redrawn here.
                matchList.get(position).setSelected(false);
            }
        }.start();
        // playing11_status, setReminder and giveAway must be non-null, because equals is called on
        // them. Only "1" shows the lineup and giveaway marks.
        if (matchList.get(position).getPlaying11_status().equals("1")) {
            holder.linesup.setVisibility(View.VISIBLE);
        } else {
            holder.linesup.setVisibility(View.GONE);
        }
        // "0" means no reminder and tints the bell grey. Any other value tints it with the main
        // text color.
        if (matchList.get(position).getSetReminder().equals("0")) {
            holder.matchBell.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.gray_font_color)));
        } else {
            holder.matchBell.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.MainTextColor)));
        }
        if (matchList.get(position).getGiveAway().equals("1")) {
            holder.give_away.setVisibility(View.VISIBLE);
        } else {

            holder.give_away.setVisibility(View.GONE);
        }


        // The bell is hidden on every bind, and its click listener below is still attached.
        holder.matchBell.setVisibility(View.GONE);
        holder.matchBell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new bottom sheet is built on each tap, and its switch is preset from the
                // item's stored reminder flag.
                final BottomSheetDialog dialog = new BottomSheetDialog(context);
                dialog.setContentView(R.layout.homebellstatus);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.float_transparent)));
                final ImageView closeImage = (ImageView) dialog.findViewById(R.id.closeImgPop);
                final TextView tName = (TextView) dialog.findViewById(R.id.tName);
                final Switch s = (Switch) dialog.findViewById(R.id.switchMultiple);
                if (matchList.get(position).getSetReminder().equals("0")) {
                    s.setChecked(false);
                } else {
                    s.setChecked(true);
                }
                tName.setText("Match - " + matchList.get(position).getTeam1name() + " vs " + matchList.get(position).getTeam2name());
                // The listener is attached after the switch is preset, so setting its starting
                // state sends no request.
                s.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checking the switch sends status "1" and unchecking it sends "2". The
                        // dialog closes after either.
                        if (isChecked) {
                            bellFu(matchList.get(position).getMatchkey(), position, "1");
                        } else {
                            bellFu(matchList.get(position).getMatchkey(), position, "2");
                        }
                        dialog.dismiss();
                    }
                });
                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });
                // An exception thrown while showing the dialog is only printed, and the tap then
                // has no effect.
                try {


                    dialog.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        // "pending" covers the row with enabledBG and turns a tap into a toast. Any other status
        // makes the row open the match.
        if (matchList.get(position).getLaunch_status().equals("pending")) {
            holder.enabledBG.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ma.showErrorToast(context, "Contest for this match will open soon. stay tuned!");
                }
            });
        } else {
            holder.enabledBG.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The flag stays true until this row's countdown reaches onFinish.
                    if (matchList.get(position).isSelected()) {
                        Log.i("matchkey", matchList.get(position).getMatchkey());
                        // The match key, upper-cased team names, start time, series and logos go
                        // into the shared application object. Name, believer status and
                        // notification go to ChallengesActivity as intent extras.
                        gv.setMatchKey(matchList.get(position).getMatchkey());
                        gv.setTeam1(matchList.get(position).getTeam1name().toUpperCase());
                        gv.setTeam2(matchList.get(position).getTeam2name().toUpperCase());
                        gv.setMatchTime(matchList.get(position).getTime_start());
                        gv.setSeries(matchList.get(position).getSeries());
                        gv.setTeam1Image(matchList.get(position).getTeam1logo());
                        gv.setTeam2image(matchList.get(position).getTeam2logo());
                        Intent intent = new Intent(context, ChallengesActivity.class);
                        intent.putExtra("name", matchList.get(position).getName());
                        intent.putExtra("believer_status", matchList.get(position).getBeliever_status());
                        intent.putExtra("match_notification", matchList.get(position).getMatch_notification());
                        context.startActivity(intent);
                    } else {
                        ma.showToast(context, "Match Started!");
                    }
                }
            });
        }
        // For example, a toss winner of "TeamA" with decision "bat" gives "TeamA bat First".
        // lineupStatusNoToss is hidden in both branches.
        if (matchList.get(position).getPlaying11_status().equals("1")) {
            holder.lineupStatus.setVisibility(View.VISIBLE);
            holder.lineupStatusNoToss.setVisibility(View.GONE);
            holder.tossStatus.setText(matchList.get(position).getTosswinner_team() + " " + matchList.get(position).getToss_decision() + " First");
        } else {
            holder.lineupStatus.setVisibility(View.GONE);
            holder.lineupStatusNoToss.setVisibility(View.GONE);
        }
        if (matchList.get(position).getMaximum_winning_amount() != null) {
            // The amount is a numeric string; a non-numeric value throws NumberFormatException
            // during binding.
            if (Double.parseDouble(matchList.get(position).getMaximum_winning_amount()) > 0) {
                holder.grandLeague.setVisibility(View.VISIBLE);
                // The progress bar gets its max and progress from the item, but it stays hidden.
                holder.progress_contest.setVisibility(View.GONE);
                holder.progress_contest.setMax(matchList.get(position).getMax_users());
                holder.progress_contest.setProgress(matchList.get(position).getTotal_joined());
                // The cast drops any fraction, so 1500.75 becomes 1500.
                int maximum_win_int = (int) Double.parseDouble(matchList.get(position).getMaximum_winning_amount());
                // A crore is 10,000,000 and a lac is 100,000, each shown as a whole number. For
                // example, 25,000,000 gives "₹ 2 Crore". 1,500,000 gives crore 0, so lac 15 and "₹
                // 15 Lac". 50,000 gives "₹ 50000".
                int crore = maximum_win_int / 10000000;
                if (Math.abs(crore) >= 1) {
                    String crore_amount = String.valueOf(crore) + " Crore";
                    holder.grandLeagueAmount.setText("\u20b9 " + crore_amount);
                } else {
                    int lac = maximum_win_int / 100000;
                    if (Math.abs(lac) >= 1) {
                        String lac_amount = String.valueOf(lac) + " Lac";
                        holder.grandLeagueAmount.setText("\u20b9 " + lac_amount);
                    } else {
                        String lac_amount = "" + maximum_win_int;
                        holder.grandLeagueAmount.setText("\u20b9 " + lac_amount);
                    }
                }
            } else {
                holder.grandLeague.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.grandLeague.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Sends a reminder change for one match. status "1" turns the reminder on and "2" turns it
     * off, and pos is the list index whose flag is updated when the reply comes back.
     */
    public void bellFu(final String matchKey, final int pos, final String status) {

        try {
            final String geturl = context.getResources().getString(R.string.app_url);
            // The match key and status are added to the query string exactly as given.
            String url = geturl + "setMatchReminder?matchkey=" + matchKey + "&status="+status;
            Log.i("url", url.toString());
            StringRequest strRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                Log.i("Response is", response);
                                JSONObject objres = new JSONObject(response);
                                // The toast appears only when success is true. A reply without a
                                // boolean "success" throws here, so the flag below is not updated.
                                if (objres.getBoolean("success")) {
                                    ma.showToast(context, objres.getString("msg"));
                                }

                                // The flag is stored whenever "success" is present, whether it is
                                // true or false. Status "2" stores "0" and any other status stores
                                // "1".
                                if (status.equals("2")) {
                                    matchList.get(pos).setSetReminder("0");
                                } else {
                                    matchList.get(pos).setSetReminder("1");
                                }
                                // Every row is rebound, so every countdown is cancelled and
                                // started again from the current time.
                                notifyDataSetChanged();

                            } catch (JSONException e) {
                                try {
                                    JSONObject obj = new JSONObject(response);
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError Error) {
                            // On a network or server error the failure is only logged, and the
                            // item keeps its old reminder flag.
                            Log.i("ErrorResponce", Error.toString());

                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    // Volley calls this while sending the request. The Authorization header
                    // carries the user id held by the session manager.
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", sessionManager.getUserId());
                    Log.i("Header", headers.keySet().toString());

                    return headers;
                }
            };
            // Caching is turned off, so each toggle goes to the network.
            strRequest.setShouldCache(false);
            // The timeout is 0 ms and retries use the default count. The multiplier of 1.0 keeps
            // the timeout the same from one retry to the next.
            strRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
            requestQueue.add(strRequest);
        } catch (Exception e) {
            Log.i("Exception", e.getMessage());
        }
    }

    /**
     * Views are looked up once for each inflated row. mCountDownTimer belongs to the holder, so
     * the next bind of a recycled row can cancel the timer that is still running.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView timeLeft;
        TextView seriesName;
        TextView team1fullname;
        TextView team2fullname;
        TextView team1;
        TextView team2;
        TextView dateLeft;
        TextView winningAmount;
        TextView enabledBG;
        ProgressBar progress_contest;
        LinearLayout lineupStatus, lineupStatusNoToss;
        TextView tossStatus;
        ImageView logo1;
        ImageView logo2;
        LinearLayout linesup;
        ImageView matchBell;
        ImageView give_away;
        LinearLayout grandLeague;
        TextView grandLeagueAmount;
        CountDownTimer mCountDownTimer;

        public MyViewHolder(View view) {
            super(view);
            team1 = (TextView) view.findViewById(R.id.team1);
            team2 = (TextView) view.findViewById(R.id.team2);
            team1fullname = (TextView) view.findViewById(R.id.team1fullname);
            team2fullname = (TextView) view.findViewById(R.id.team2fullname);
            seriesName = (TextView) view.findViewById(R.id.seriesName);
            timeLeft = (TextView) view.findViewById(R.id.timeLeft);
            dateLeft = (TextView) view.findViewById(R.id.dateLeft);
            enabledBG = view.findViewById(R.id.enabledBG);
            logo1 = (ImageView) view.findViewById(R.id.logo1);
            logo2 = (ImageView) view.findViewById(R.id.logo2);
            linesup = (LinearLayout) view.findViewById(R.id.linesup);
            winningAmount = view.findViewById(R.id.winningAmount);
            lineupStatus = view.findViewById(R.id.lineupStatus);
            lineupStatusNoToss = view.findViewById(R.id.lineupStatusNoToss);
            grandLeague = view.findViewById(R.id.grandLeague);
            grandLeagueAmount = view.findViewById(R.id.grandLeagueAmount);
            tossStatus = view.findViewById(R.id.tossStatus);
            progress_contest = view.findViewById(R.id.progress_contest);
            matchBell = view.findViewById(R.id.matchBell);
            give_away = view.findViewById(R.id.give_away);

        }
    }
}
