/*
 * Feeds a ViewPager with one page per joined match, capped at eight pages. instantiateItem
 * inflates a match_list page and fills in team names, logos, series, counts and winnings. It then
 * derives a status code from status and final_status: "0" upcoming with a live countdown, "1" live
 * or in review, "2" finished. Each upcoming page keeps its CountDownTimer in the page view's tag,
 * and destroyItem cancels it when the page is dropped. Tapping a page copies the match into the
 * application-wide GlobalVariables. An upcoming match then opens ChallengesActivity; any other
 * opens LiveChallengeActivity, after a readable status label is stored.
 */
package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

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

public class JoinedMatchesViewPageAdapter extends PagerAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Matches shown as pages; only the first eight are ever bound.
     */
    ArrayList<ContestMatchListGetSet> matchList;
    GlobalVariables gv;

    public JoinedMatchesViewPageAdapter(Context context, ArrayList<ContestMatchListGetSet> matchList) {
        this.context = context;
        this.matchList=matchList;
    }

    @Override
    public int getCount() {
        // A list longer than eight is cut to its first eight matches.
        if (matchList.size() > 8) {
            return  8;
        } else {
            return  matchList.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough; that view must be a LinearLayout for the cast.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent; it joins the pager only through container.addView at the end.
        final View view = inflater.inflate(R.layout.match_list, null);

        gv=(GlobalVariables)context.getApplicationContext();

        TextView team1fullname = (TextView) view.findViewById(R.id.team1fullname);
        TextView team2fullname = (TextView) view.findViewById(R.id.team2fullname);
        TextView team1 = (TextView) view.findViewById(R.id.team1);
        TextView team2 = (TextView) view.findViewById(R.id.team2);
        TextView seriesName = (TextView) view.findViewById(R.id.seriesName);
        final TextView timeLeft = (TextView) view.findViewById(R.id.timeLeft);
        ImageView logo1 = (ImageView) view.findViewById(R.id.logo1);
        ImageView logo2 = (ImageView) view.findViewById(R.id.logo2);
        TextView numJoined = (TextView) view.findViewById(R.id.numJoined);
        TextView numTeams = (TextView) view.findViewById(R.id.numteam);
        LinearLayout matchData = (LinearLayout)view.findViewById(R.id.matchData);
        ImageView timeIcon = (ImageView)view.findViewById(R.id.timeIcon);
        TextView winningAmount = (TextView)view.findViewById(R.id.winningAmount);


        matchData.setVisibility(View.VISIBLE);
        team1.setText(matchList.get(position).getTeam1display().toUpperCase());
        team2.setText(matchList.get(position).getTeam2display().toUpperCase());

        // total_winning_amount is a string that must parse as a number; zero hides the winnings
        // line.
        if(Double.parseDouble(matchList.get(position).getTotal_winning_amount())==0.0){
            winningAmount.setVisibility(View.GONE);
        }else {

            winningAmount.setText("Winning Amount: \u20B9 "+matchList.get(position).getTotal_winning_amount());
            winningAmount.setVisibility(View.VISIBLE);
        }


        team1fullname.setText(matchList.get(position).getTeam1fullname());
        team2fullname.setText(matchList.get(position).getTeam2fullname());

        // Only a "closed" match with a listed final status moves off "0". Any other combination,
        // such as a closed match with an unlisted final status, stays "0" and is shown as upcoming
        // with a countdown.
        boolean statusCheck = matchList.get(position).getStatus().equals("opened");
        // "0" = upcoming, "1" = live or in review, "2" = finished
        String status = "0";

        if (!statusCheck) {

            if (matchList.get(position).getStatus().equals("closed") && (matchList.get(position).getFinal_status().equals("pending") ||
                    matchList.get(position).getFinal_status().equals("IsReviewed"))) {
                status = "1";
            } else if (matchList.get(position).getStatus().equals("closed") && (matchList.get(position).getFinal_status().equals("winnerdeclared") ||
                    matchList.get(position).getFinal_status().equals("IsAbandoned") || matchList.get(position).getFinal_status().equals("IsCanceled") )) {
                status = "2";
            }
        }

        if (status.equals("0")) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));


            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int mi = cal.get(Calendar.MINUTE);
            int se = cal.get(Calendar.SECOND);
            // Current Asia/Calcutta time written as text and parsed back with the same pattern;
            // the fields are not zero-padded, but the parser accepts single digits for numeric
            // fields.
            String curTime = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE) + " " + hour + ":" + mi + ":" + se;
            String start_date = matchList.get(position).getStart_date();

            // start_date must be "yyyy-MM-dd HH:mm:ss" in Asia/Calcutta time, or it will not
            // parse.
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            parser.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));

            Date d1 = null;
            Date d2 = null;
            try {
                d1 = parser.parse(curTime);
                d2 = parser.parse(start_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The gap is fixed at bind time, and each page starts its own timer ticking once a
            // second.
            // A start_date that does not parse gives no countdown. The page keeps its timer in its
            // tag so that destroyItem can stop it.
            final long diffInMs = d2 == null ? 0 : d2.getTime() - d1.getTime();
                // A start time already passed gives a zero or negative duration. The timer then
                // finishes without ticking, and the empty onFinish leaves timeLeft showing its
                // layout text.
                view.setTag(new CountDownTimer(diffInMs, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // The format is chosen from the time remaining, so it narrows as the
                        // start nears. Under 1 hour it is "MMm:SSs", under 4 hours "HHh:MMm",
                        // under 48 hours "HHh", and otherwise days. For example, 90 minutes left
                        // shows "01h:30m", and a 5-hour gap turns to "HHh:MMm" at 4 hours.
                        if (millisUntilFinished < 3600000) {
                            timeLeft.setText(String.format(
                                    String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)) + "m:" +
                                            String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))) + "s"));

                        } else if(millisUntilFinished < 14400000){
                            timeLeft.setText(String.format(
                                    String.format("%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished)) + "h:" +
                                            String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))) + "m"));

                        } else if(millisUntilFinished < 172800000){
                            // Between 4 and 48 hours only whole hours show, e.g. 30 hours 20
                            // minutes gives "30h".
                            timeLeft.setText(String.format(
                                    String.format("%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished)) + "h"));

                        }else{
                            // From 48 hours up only whole days show, e.g. 50 hours gives "02days".
                            timeLeft.setText(String.format(
                                    String.format("%02d", TimeUnit.MILLISECONDS.toDays(millisUntilFinished)) + "days"));

                        }
                    }

                    public void onFinish() {

                    }
                }.start());
            // Upcoming pages always use the red text and clock icon, whatever the countdown shows.
            timeLeft.setTextColor(context.getResources().getColor(R.color.red));
            timeIcon.setImageResource(R.drawable.ic_clock);



        }else if (status.equals("1")) {
            // Status "1" comes only from "pending" or "IsReviewed", shown as "Live" or "In
            // Review".
            if (matchList.get(position).getFinal_status().equals("IsReviewed")) {
                timeLeft.setText("In Review");
                timeIcon.setImageResource(R.drawable.ic_list);
                timeLeft.setTextColor(context.getResources().getColor(R.color.greencolor));
            } else if (matchList.get(position).getFinal_status().equals("pending")) {
                timeLeft.setText("Live");
                timeIcon.setImageResource(R.drawable.ic_play);
                timeLeft.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                timeLeft.setText(matchList.get(position).getFinal_status());
                timeIcon.setImageResource(R.drawable.ic_list);
                timeLeft.setTextColor(context.getResources().getColor(R.color.greencolor));
            }
        } else if (status.equals("2")) {
            // Each finished outcome gets its own label; an unlisted final status would show raw
            // under the ban icon.
            if (matchList.get(position).getFinal_status().equals("winnerdeclared")) {
                timeLeft.setText("Completed");
                timeIcon.setImageDrawable(null);
                timeLeft.setTextColor(context.getResources().getColor(R.color.red));
            } else if (matchList.get(position).getFinal_status().equals("IsAbandoned")){
                timeLeft.setText("Abandoned");
                timeIcon.setImageResource(R.drawable.ic_ban);
                timeLeft.setTextColor(context.getResources().getColor(R.color.changeColor));
            }
            else if (matchList.get(position).getFinal_status().equals("IsCanceled")) {
                timeLeft.setText("Cancelled");
                timeIcon.setImageResource(R.drawable.ic_ban);
                timeLeft.setTextColor(context.getResources().getColor(R.color.changeColor));
            } else {
                timeLeft.setText(matchList.get(position).getFinal_status());
                timeIcon.setImageResource(R.drawable.ic_ban);
                timeLeft.setTextColor(context.getResources().getColor(R.color.changeColor));
            }
        }

        // Concatenating with "" turns the counts into text for setText.
        numTeams.setText(matchList.get(position).getTotalTeams()+"");
        numJoined.setText(matchList.get(position).getTotalcontest()+"");
        seriesName.setText(matchList.get(position).getSeries_name());
        // Picasso fetches both logos asynchronously, so they may appear after the page is shown.
        Picasso.with(context)
                .load(matchList.get(position).getTeam1logo())
                .into(logo1);
        Picasso.with(context)
                .load(matchList.get(position).getTeam2logo())
                .into(logo2);

        // A final copy of status, so the click listener can read the code chosen at bind time.
        final String finalType = status;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The match's details go into the shared application object before either activity
                // is started.
                gv.setTeam1(matchList.get(position).getTeam1display().toUpperCase());
                gv.setTeam2(matchList.get(position).getTeam2display().toUpperCase());
                gv.setMatchKey(matchList.get(position).getMatchkey());
                gv.setTeam1Image(matchList.get(position).getTeam1logo());
                gv.setTeam2image(matchList.get(position).getTeam2logo());
                gv.setMatchTime(matchList.get(position).getStart_date());
                gv.setSeries(matchList.get(position).getSeries_name());
                if (finalType.equals("0")) {
                    Intent intent = new Intent(context, ChallengesActivity.class);
                    // ChallengesActivity receives "pos" as 1 for every upcoming match.
                    intent.putExtra("pos", 1);
                    context.startActivity(intent);
                } else {
                    gv.setTeam1fullname(matchList.get(position).getTeam1fullname());
                    gv.setTeam2namefull(matchList.get(position).getTeam2fullname());
                    // Maps final_status to a display label, e.g. "pending" becomes "In Progress";
                    // an unlisted value is stored unchanged.
                    if (matchList.get(position).getFinal_status().equals("IsReviewed")) {
                        gv.setStatus("Under Review");
                    } else if (matchList.get(position).getFinal_status().equals("pending")) {
                        gv.setStatus("In Progress");
                    } else if (matchList.get(position).getFinal_status().equals("winnerdeclared")) {
                        gv.setStatus("Completed");
                    }
                    else if (matchList.get(position).getFinal_status().equals("IsAbandoned")){
                        gv.setStatus("Abandoned");
                    }
                    else if (matchList.get(position).getFinal_status().equals("IsCanceled")) {
                        gv.setStatus("Cancelled");
                    }
                    else {
                        gv.setStatus(matchList.get(position).getFinal_status());
                    }
                    Intent intent = new Intent(context, LiveChallengeActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // The page must be added to the container here; the pager only tracks what instantiateItem
        // returns.
        container.addView(view);

        return view;
    }

    /**
     * The container must be a ViewPager and object must be the page returned by instantiateItem.
     * That page view is removed, and its countdown, if it has one, stopped.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Only upcoming pages carry a timer in their tag, so the others skip the cancel.
        if (((View) object).getTag() != null) ((CountDownTimer) ((View) object).getTag()).cancel();
        ((ViewPager) container).removeView((LinearLayout) object);
    }
}
