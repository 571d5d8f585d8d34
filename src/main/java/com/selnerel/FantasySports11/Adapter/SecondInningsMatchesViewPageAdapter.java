/*
 * Pages through matches offered for a second-innings contest, one page per match. Each page shows
 * the team names, the logos, a live countdown to the match start and a button that opens its
 * challenges. instantiateItem builds a page, starts a one-second CountDownTimer and stores it in
 * the page's tag. destroyItem reads that tag back to cancel the timer before removing the page, so
 * the two must stay paired. The button copies the match's details into the shared GlobalVariables
 * before opening ChallengesActivity.
 */
package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selnerel.FantasySports11.Activity.ChallengesActivity;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.GetSet.MatchListGetSet;
import com.selnerel.FantasySports11.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class SecondInningsMatchesViewPageAdapter extends PagerAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<MatchListGetSet> matchList;
    GlobalVariables gv;

    public SecondInningsMatchesViewPageAdapter(Context context, ArrayList<MatchListGetSet> matchList) {
        this.context = context;
        this.matchList = matchList;
    }

    @Override
    public int getCount() {
        return matchList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are compared by identity. The cast means the root of second_inning_match must be a
        // LinearLayout, which destroyItem also assumes.
        return view == ((LinearLayout) o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View itemView = inflater.inflate(R.layout.second_inning_match, null);
        // gv is refreshed from the application context here and read later by each page's button
        // listener.
        gv = (GlobalVariables) context.getApplicationContext();

        TextView team1Name = (TextView) itemView.findViewById(R.id.team1);
        TextView team2Name = (TextView) itemView.findViewById(R.id.team2);
        final TextView timeLeft = (TextView) itemView.findViewById(R.id.timeLeft);
        ImageView logo1 = (ImageView) itemView.findViewById(R.id.logo1);
        ImageView logo2 = (ImageView) itemView.findViewById(R.id.logo2);
        Button button = (Button) itemView.findViewById(R.id.btnSecondInning);

        team1Name.setText(matchList.get(position).getTeam1name().toUpperCase());
        team2Name.setText(matchList.get(position).getTeam2name().toUpperCase());
        Picasso.with(context).load(matchList.get(position).getTeam1logo()).into(logo1);
        Picasso.with(context).load(matchList.get(position).getTeam2logo()).into(logo2);

        // The current time is read in the Asia/Calcutta zone and rebuilt as a string in the same
        // layout as the match start time, so both strings parse with one format and one zone.
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
// Current Date
        int mHour, mMinute, mSec;

//time format
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        mSec = c.get(Calendar.SECOND);
//date format
        String newDate = c.get(Calendar.YEAR) + "-"
                + (c.get(Calendar.MONTH) + 1) + "-"
                + c.get(Calendar.DAY_OF_MONTH) + " ";

        newDate = newDate + String.valueOf(mHour) + ":" + String.valueOf(mMinute) + ":" + String.valueOf(mSec);
        final String oldDate = matchList.get(position).getTime_start();
        SimpleDateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dFormat.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        Date convertedSupportDateCurrent = null;
        Date convertedSupportDate = null;
        // On a parse failure the exception is only printed and a date stays null: the page then
        // gets no countdown.
        try {
            convertedSupportDateCurrent = dFormat.parse(newDate);
            convertedSupportDate = dFormat.parse(oldDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // pd is the number of milliseconds from now until the match start. For example, a start an
        // hour and a half away gives pd = 5,400,000.
        long pd = convertedSupportDate == null ? 0 : convertedSupportDate.getTime() - convertedSupportDateCurrent.getTime();
        // A start time already passed gives zero or negative millis, so CountDownTimer finishes
        // without a tick and the text keeps its layout value. The page keeps its timer in its tag
        // so that destroyItem can stop it.
        itemView.setTag(new CountDownTimer(pd, 1000) {
            // The bands are: under one hour (3,600,000), under four hours (14,400,000), under two
            // days (172,800,000), and then days. So 754,000 gives "12m : 34s left" and 5,430,000
            // gives "01h : 30m left". 90,000,000 gives "25h left", and 200,000,000 gives "02days
            // left" because toDays truncates.
            public void onTick(long ms) {
                // The format is picked from the remaining ms, so it narrows as the start nears.

                if (ms < 3600000) {
                    // showing only minute ,seconds,
                    timeLeft.setText(String.format(
                            String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(ms)) + "m : "
                                    + String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(ms)
                                    - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                                    .toMinutes(ms)))
                                    + "s left"));

                } else if (ms < 14400000) {
                    // showing hour minutes

                    timeLeft.setText(String.format(
                            String.format("%02d", TimeUnit.MILLISECONDS.toHours(ms)) + "h : "
                                    + String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(ms)
                                    - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS
                                    .toHours(ms)))
                                    + "m left"));

                } else if (ms < 172800000) {
                    // showing hours only
                    timeLeft.setText(String.format(
                            String.format("%02d", TimeUnit.MILLISECONDS.toHours(ms)) + "h left"));

                } else {
                    // showing days only
                    timeLeft.setText(String.format(
                            String.format("%02d", TimeUnit.MILLISECONDS.toDays(ms))
                                    + "days left"));

                }
            }

            // Nothing runs at the end, so the text from the last tick stays on the page.
            public void onFinish() {
            }
        }.start());

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The match details are stored in GlobalVariables before ChallengesActivity
                // starts, with the team names upper-cased as on the page.
                gv.setTeam1(matchList.get(position).getTeam1name().toUpperCase());
                gv.setTeam2(matchList.get(position).getTeam2name().toUpperCase());
                gv.setMatchKey(matchList.get(position).getMatchkey());
                gv.setTeam1Image(matchList.get(position).getTeam1logo());
                gv.setTeam2image(matchList.get(position).getTeam2logo());
                gv.setMatchTime((matchList.get(position).getTime_start()));
                gv.setSeries(matchList.get(position).getSeriesname());
                Intent intent = new Intent(context, ChallengesActivity.class);
                intent.putExtra("pos", 1);
                context.startActivity(intent);

            }
        });

        // The page is added to the container here, as PagerAdapter requires, and the same view is
        // returned as the page's key object.
        container.addView(itemView);

        return itemView;
    }

    /**
     * Cancels the page's timer before removing the page; without this, the ticks would keep
     * updating a detached view. The tag must hold the timer set in instantiateItem, or the cast
     * fails.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((CountDownTimer) ((View) object).getTag()).cancel();
        ((ViewPager) container).removeView((LinearLayout) object);
    }
}
