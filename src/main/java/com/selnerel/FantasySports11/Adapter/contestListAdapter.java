/*
 * Builds match rows for a list whose mode is the type string: "0" shows a live countdown to the
 * start time, "1" shows live or review status, and "2" shows final status. getView fills in team
 * names, logos, counts and any winning amount, then sets a click listener. The listener copies the
 * match's details into the shared GlobalVariables before it opens ChallengesActivity for type "0"
 * or LiveChallengeActivity otherwise, so the opened screen reads the match from that shared state.
 * In countdown mode each row keeps its CountDownTimer as its view tag, so the timer can be
 * cancelled when the row is recycled.
 */
package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnerel.FantasySports11.Activity.ChallengesActivity;
import com.selnerel.FantasySports11.Activity.LiveChallengeActivity;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.GetSet.ContestMatchListGetSet;
import com.selnerel.FantasySports11.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class contestListAdapter extends BaseAdapter {
    Context context;
    GlobalVariables gv;
    ArrayList<ContestMatchListGetSet> matchList;
    /**
     * type must be "0", "1" or "2" for the time label to be set; any other value leaves that label
     * as laid out and makes a tap open LiveChallengeActivity.
     */
    String type,TAG="Match list";
    public contestListAdapter(Context context, String type, ArrayList<ContestMatchListGetSet> matchList) {
        this.context = context;
        this.type = type;
        this.matchList = matchList;
    }



    @Override
    public int getCount() {
        return matchList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; convertView is used only to cancel its old
        // countdown.
        View rowView = layoutInflater.inflate(R.layout.match_list, null);
        // gv is read from the application context here, and the click listener below writes the
        // chosen match into it.
        gv=(GlobalVariables) context.getApplicationContext();
        TextView team1name = (TextView) rowView.findViewById(R.id.team1);
        TextView team2name = (TextView) rowView.findViewById(R.id.team2);
        TextView series = (TextView) rowView.findViewById(R.id.seriesName);
        final TextView timeLeft = (TextView) rowView.findViewById(R.id.timeLeft);
        ImageView logoTeam1 = (ImageView) rowView.findViewById(R.id.logo1);
        ImageView logoTeam2 = (ImageView) rowView.findViewById(R.id.logo2);
        TextView tvNumTeamJoin = (TextView) rowView.findViewById(R.id.numJoined);
        TextView tvNumTeam = (TextView) rowView.findViewById(R.id.numteam);
        TextView team1fullname = (TextView) rowView.findViewById(R.id.team1fullname);
        TextView team2fullname = (TextView) rowView.findViewById(R.id.team2fullname);
        ImageView ivTimeIcon = (ImageView) rowView.findViewById(R.id.timeIcon);
        LinearLayout matchData = (LinearLayout) rowView.findViewById(R.id.matchData);
        TextView winningamount = (TextView) rowView.findViewById(R.id.winningAmount);
        matchData.setVisibility(View.VISIBLE);
        team1name.setText(matchList.get(position).getTeam1display().toUpperCase());
        team2name.setText(matchList.get(position).getTeam2display().toUpperCase());
        team1fullname.setText(matchList.get(position).getTeam1fullname());
        team2fullname.setText(matchList.get(position).getTeam2fullname());
        if(type.equals("0"))
        {
            // The current wall-clock time in Asia/Calcutta is rebuilt as a string and parsed with
            // the same device-zone format as start_date, so start_date is in effect read as Indian
            // time whatever the device's zone is. The fields are not zero-padded, but
            // SimpleDateFormat still parses them because non-digit separators sit between the
            // numeric fields.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minutes = calendar.get(Calendar.MINUTE);
            int seconds=calendar.get(Calendar.SECOND);
            int month = calendar.get(Calendar.MONTH)+1;
            String currennt_date=calendar.get(Calendar.YEAR) + "-" +
                    month + "-" + calendar.get(Calendar.DAY_OF_MONTH) + " " + hour + ":" +
                    minutes+":"+seconds;
            String date=matchList.get(position).getStart_date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date currentTime = null;
            Date startDate=null;
            // If start_date does not parse, startDate stays null and the row gets no countdown.
            try {
                currentTime = sdf.parse(currennt_date);
                startDate=sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // For example, with a start time of 20:00:00 and a current time of 18:30:00 on the
            // same day, the difference is 5,400,000 ms, and the first tick shows "01h:30m left". A
            // zero or negative difference makes the timer finish at once with no tick, so the
            // label keeps its layout text.
            final long diffInMs = startDate == null ? 0 : startDate.getTime() - currentTime.getTime();
            // The display format is chosen from the time remaining
            final CountDownTimer timer=new CountDownTimer(diffInMs,1000) {
                @Override
                public void onTick(long l) {

                    // The branch depends on the remaining l, so a timer started at 65 minutes
                    // turns to the "m:s" form below an hour. At l = 125,000 this branch shows
                    // "02m:05s left".
                    if(l < 3600000) {
                        String sec=String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(l))+"m:"+
                                String.format("%02d",TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(
                                        TimeUnit.MILLISECONDS.toMinutes(l)))+"s left";
                        timeLeft.setText(String.format(sec));
                    }
                    else if(l < 14400000) {
                        // From one hour up to four hours, whole hours and the leftover minutes are
                        // shown; for example, 9,000,000 ms gives "02h:30m left".
                        String sec=String.format("%02d",TimeUnit.MILLISECONDS.toHours(l))+"h:"+
                                String.format("%02d",TimeUnit.MILLISECONDS.toMinutes(l)-
                                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l)))+"m left";
                        timeLeft.setText(String.format(sec));
                    }
                    else if(l<172800000){//less than 2 days
                        // From four hours up to two days, only whole hours are shown; for example,
                        // 100,000,000 ms gives "27h left".
                        String sec=String.format("%02d",TimeUnit.MILLISECONDS.toHours(l))+
                                "h left";
                        timeLeft.setText(String.format(sec));
                    }
                    else{
                        // Two days or more shows whole days with no space before "days"; for
                        // example, 200,000,000 ms gives "02days left".
                        String sec=String.format("%02d",TimeUnit.MILLISECONDS.toDays(l))+ "days left";
                        timeLeft.setText(String.format(sec));
                    }
                }

                @Override
                public void onFinish() {
                }

            }.start();
            // The list drops the row it passes back as convertView, so that row's countdown stops.
            if (convertView != null) ((CountDownTimer) convertView.getTag()).cancel();
            // Tagging the new row with its timer lets a later getView that receives this row as
            // convertView reach and cancel it.
            rowView.setTag(timer);
        }
        else if(type.equals("1")){
            // For type "1", "IsReviewed" and "pending" get fixed labels and icons; any other
            // status is shown as raw text in green with the list icon.
            if(matchList.get(position).getFinal_status().equals("IsReviewed")) {
                timeLeft.setText("In Review");
                ivTimeIcon.setImageResource(R.drawable.ic_list);
                timeLeft.setTextColor(context.getResources().getColor(R.color.greencolor));
            }else if(matchList.get(position).getFinal_status().equals("pending")) {
                timeLeft.setText("Live");
                ivTimeIcon.setImageResource(R.drawable.ic_play);
                timeLeft.setTextColor(context.getResources().getColor(R.color.red));
            }else{
                timeLeft.setText(matchList.get(position).getFinal_status());
                ivTimeIcon.setImageResource(R.drawable.ic_list);
                timeLeft.setTextColor(context.getResources().getColor(R.color.greencolor));
            }
        }
        else if(type.equals("2")){
            // For type "2", three known statuses map to labels, and "winnerdeclared" also clears
            // the icon; any other status is shown as raw text with the ban icon.
            if(matchList.get(position).getFinal_status().equals("winnerdeclared")) {
                timeLeft.setText("Completed");
                ivTimeIcon.setImageDrawable(null);
                timeLeft.setTextColor(context.getResources().getColor(R.color.red));
            }else if(matchList.get(position).getFinal_status().equals("IsAbandoned")) {
                timeLeft.setText("Abandoned");
                ivTimeIcon.setImageResource(R.drawable.ic_ban);
                timeLeft.setTextColor(context.getResources().getColor(R.color.changeColor));
            }else if(matchList.get(position).getFinal_status().equals("IsCanceled")) {
                timeLeft.setText("Cancelled");
                ivTimeIcon.setImageResource(R.drawable.ic_ban);
                timeLeft.setTextColor(context.getResources().getColor(R.color.changeColor));
            }else{
                timeLeft.setText(matchList.get(position).getFinal_status());
                ivTimeIcon.setImageResource(R.drawable.ic_ban);
                timeLeft.setTextColor(context.getResources().getColor(R.color.changeColor));
            }
        }
        series.setText(matchList.get(position).getSeries_name());
        // Picasso loads both logos into the image views without blocking getView.
        Picasso.with(context).load(matchList.get(position).getTeam1logo()).into(logoTeam1);
        Picasso.with(context).load(matchList.get(position).getTeam2logo()).into(logoTeam2);
        // Joining with "" passes setText a String, so a numeric count is never taken as a resource
        // id by setText(int).
        tvNumTeam.setText(""+matchList.get(position).getTotalTeams());
        tvNumTeamJoin.setText(""+matchList.get(position).getTotalcontest());

        // The empty check runs first, so parseDouble never sees "". For example, "0.00" hides the
        // line and "500" shows "Winning Amount: ₹ 500"; a non-numeric value would throw
        // NumberFormatException.
        if(matchList.get(position).getTotal_winning_amount().equals("") || Double.parseDouble(matchList.get(position).getTotal_winning_amount()) == 0) {
            winningamount.setVisibility(View.GONE);
        }
        else {
            winningamount.setVisibility(View.VISIBLE);
            winningamount.setText("Winning Amount: \u20b9 "+matchList.get(position).getTotal_winning_amount());
        }
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The details go into the shared GlobalVariables because the Intents below carry
                // no match data of their own.
                gv.setTeam1(matchList.get(position).getTeam1display().toUpperCase());
                gv.setTeam2(matchList.get(position).getTeam2display().toUpperCase());
                gv.setMatchKey(matchList.get(position).getMatchkey());
                gv.setTeam1Image(matchList.get(position).getTeam1logo());
                gv.setTeam2image(matchList.get(position).getTeam2logo());
                gv.setMatchTime(matchList.get(position).getStart_date());
                gv.setSeries(matchList.get(position).getSeries_name());
                if(type.equals("0"))
                {
                    Intent intent=new Intent(context, ChallengesActivity.class);
                    intent.putExtra("pos",1);
                    context.startActivity(intent);
                }
                else
                {
                    // Rows that are not upcoming also store the full team names and a readable
                    // status. The status wording is close to the row labels but differs for
                    // "IsReviewed" ("Under Review") and "pending" ("In Progress").
                    gv.setTeam1fullname(matchList.get(position).getTeam1fullname());
                    gv.setTeam2namefull(matchList.get(position).getTeam2fullname());
                    if(matchList.get(position).getFinal_status().equals("IsReviewed"))
                    {
                        gv.setStatus("Under Review");
                    }
                    else if(matchList.get(position).getFinal_status().equals("pending"))
                    {
                        gv.setStatus("In Progress");
                    }
                    else if(matchList.get(position).getFinal_status().equals("winnerdeclared"))
                    {
                        gv.setStatus("Completed");
                    }else if(matchList.get(position).getFinal_status().equals("IsAbandoned"))
                    {
                        gv.setStatus("Abandoned");
                    }else if(matchList.get(position).getFinal_status().equals("IsCanceled"))
                    {
                        gv.setStatus("Cancelled");
                    }else{
                        gv.setStatus(matchList.get(position).getFinal_status());
                    }
                    context.startActivity(new Intent(context,LiveChallengeActivity.class));
                }
            }
        });
        return rowView;
    }
}
