/*
 * Builds one list row per joined contest from the JoinedChallengesGetSet at that position, filling
 * in prize, first prize, entry fee, bonus, entry limit and how full the contest is, and wiring a
 * share button and a row tap. getView reads the entry by position and chooses text by contest
 * type. "Amount" contests show spots left out of a fixed maximum, while other types show the
 * joined count against "∞ Spots". Sharing sends a plain-text invite only while spots remain, using
 * team names held in the application-wide GlobalVariables. A row tap stores the challenge id there
 * before opening DetailsActivity, or DetailsDuoActivity when duotype is non-empty.
 */
package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnerel.FantasySports11.Activity.DetailsActivity;
import com.selnerel.FantasySports11.Activity.DetailsDuoActivity;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.JoinedChallengesGetSet;
import com.selnerel.FantasySports11.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class JoinedChallengeListAdapter extends BaseAdapter {

    /**
     * Rows backing the adapter; getCount returns its size and getView reads each entry from it by
     * position, so it must not shrink while the list is shown.
     */
    ArrayList<JoinedChallengesGetSet> list;
    Context context;
    ConnectionDetector cd;
    /**
     * Reassigned on every getView call; the share listener uses it for the user's referral code.
     */
    UserSessionManager session;
    /**
     * The application object, reassigned on every getView call; read for team names and written
     * with the tapped challenge id.
     */
    GlobalVariables gv;

    public JoinedChallengeListAdapter(Context context, ArrayList<JoinedChallengesGetSet> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Entries are read straight from list inside getView rather than through getItem or
        // getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The passed-in convertView is replaced, so each call inflates a fresh challenge_list row
        // instead of reusing one.
        convertView = inflater.inflate(R.layout.challenge_list, null);
        cd = new ConnectionDetector(context);
        session = new UserSessionManager(context);
        // The cast requires the app's Application class to be GlobalVariables, or a
        // ClassCastException is thrown.
        gv = (GlobalVariables) context.getApplicationContext();


        final TextView prizeMoney = (TextView) convertView.findViewById(R.id.prizeMoney);
        TextView teamsLeft = (TextView) convertView.findViewById(R.id.teamsLeft);
        TextView totalTeams = (TextView) convertView.findViewById(R.id.totalTeams);
        TextView btnJoin = (TextView) convertView.findViewById(R.id.btnJoin);
        final ProgressBar bar = (ProgressBar) convertView.findViewById(R.id.teamEnteredPB);
        ImageView share = (ImageView) convertView.findViewById(R.id.share);
        TextView prizetext = (TextView) convertView.findViewById(R.id.prizetxt);
        TextView confirm = convertView.findViewById(R.id.confirm);
        TextView confirmedMatch = convertView.findViewById(R.id.confirmedMatch);

        TextView bonusPercentage = convertView.findViewById(R.id.bonusPercentage);
        TextView uptoEntries = convertView.findViewById(R.id.uptoentries);
        TextView winningPercentage = convertView.findViewById(R.id.winningpercentage);
        TextView firstprize = convertView.findViewById(R.id.firstprize);




        // A multi_entry of 1 shows the team limit, e.g. a limit of 6 gives "Upto 6 Entries"; any
        // other value means one entry.
        if(list.get(position).getMulti_entry()==1){
            uptoEntries.setText("Upto "+list.get(position).getTeam_limit()+" Entries");
        }else {
            uptoEntries.setText("Single Entry");
        }

        if(list.get(position).getIs_bonus()==1){
            bonusPercentage.setText("Bonus "+ list.get(position).getBonus_percentage()+"%");
        }else {
            bonusPercentage.setText("");
        }

        DecimalFormat formatter = (DecimalFormat)
                DecimalFormat.getInstance(Locale.ENGLISH);
        // Used for spot counts and the entry fee, with at most two fraction digits, so 49 prints
        // as "49" and 1500 as "1,500".
        formatter.applyPattern("##,##,###.##");


           // A prize pool of 0 marks a practice contest. Otherwise the pool scales to crores or
           // lacs: 25000000 gives "₹ 2.5 Crore", 250000 gives "₹ 2.5 Lac", and 50000 stays
           // unscaled as "₹ 50000.0".
           if(list.get(position).getWin_amount()!=0){
               double price = list.get(position).getWin_amount();

               // Math.abs makes a negative amount reach the same thresholds as its positive value.
               double crores = Math.abs(price / 10000000);
               if (crores >= 1.0D) {
                   String s = price / 10000000 + " Crore";
                   prizeMoney.setText("₹ " + s);
               } else {
                   double lacs = Math.abs(price / 100000);
                   if (lacs >= 1.0D) {
                       String s = price / 100000 + " Lac";
                       prizeMoney.setText("₹ " + s);
                   } else {
                       String s = price + "";
                       prizeMoney.setText("₹ " + s);
                   }
               }
           }else {
               prizeMoney.setText("Net Practice");
               prizeMoney.setTextSize(16.0f);
               firstprize.setText("Glory awaits!");
               prizetext.setVisibility(View.GONE);

           }


        // A percentage contest or price card hides the confirmed badge whatever the confirmed flag
        // says; the comparison ignores case.
        if(list.get(position).getContest_type().equalsIgnoreCase("Percentage")||list.get(position).getPricecard_type().equalsIgnoreCase("Percentage")){
            confirmedMatch.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.GONE);
        }else {
            confirmedMatch.setVisibility(View.GONE);
            if (list.get(position).getConfirmed()==1) {
               confirm.setVisibility(View.VISIBLE);
            } else {
               confirm.setVisibility(View.GONE);
            }
        }

        double value =0.0;
        // One winner takes the whole pool; otherwise the first price card entry is the top prize.
        // That entry must exist and its price must parse as a number, or this throws.
        if(list.get(position).getTotalwinners()==1){
          value = list.get(position).getWin_amount();
        }else {
           value = Double.parseDouble(list.get(position).getPrice_card().get(0).getPrice());
        }

        // Same crore/lac scaling as the prize pool, e.g. 100000 becomes "₹ 1.0 Lac".
        double crores = Math.abs(value / 10000000);
        if (crores >= 1.0D) {
            String s = value / 10000000 + " Crore";
            firstprize.setText("₹ " + s);
        } else {
            double lacs = Math.abs(value / 100000);
            if (lacs >= 1.0D) {
                String s = value / 100000 + " Lac";
                firstprize.setText("₹ " + s);
            } else {
                String s = value + "";
                firstprize.setText("₹ " + s);
            }
        }



        // Spots still open, kept final because the share listener reads it; e.g. 100 maximum with
        // 97 joined gives 3, shown as "Only 3 spots left".
        final int left = list.get(position).getMaximum_user() - list.get(position).getJoinedusers();
        // Case-sensitive match, unlike the case-insensitive "Percentage" check above.
        if(list.get(position).getContest_type().equals("Amount")){
            if(left != 0) {
                if(left == 1) {
                    teamsLeft.setText("Only " + formatter.format(left) + " spot left");
                }else {
                    teamsLeft.setText("Only " + formatter.format(left) + " spots left");
                }
            }
            else {
                teamsLeft.setText("Contest Full");
            }
            totalTeams.setText(formatter.format(list.get(position).getMaximum_user())+" Spots");
            bar.setMax(list.get(position).getMaximum_user());
            bar.setProgress(list.get(position).getJoinedusers());

            // Share of spots that win, rounded up: 3 winners of 7 spots is 42.86, shown as "43%
            // Winners".
            winningPercentage.setText((int) Math.ceil(list.get(position).getTotalwinners()*100.0/list.get(position).getMaximum_user())+"% Winners");


        }else{

            // Math.ceil returns a double here, so the text reads like "43.0% Winners".
            winningPercentage.setText(Math.ceil(list.get(position).getWinning_percentage())+"% Winners");


            if(list.get(position).getJoinedusers() == 1) {
                teamsLeft.setText(formatter.format(list.get(position).getJoinedusers())+" spot joined");
            }else {
                teamsLeft.setText(formatter.format(list.get(position).getJoinedusers())+" spots joined");
            }
            totalTeams.setText("\u221E Spots");
            // Max equals progress, so the bar reads full once anyone has joined.
            bar.setMax(list.get(position).getJoinedusers());
            bar.setProgress(list.get(position).getJoinedusers());
        }
        btnJoin.setText("\u20B9 " + formatter.format(list.get(position).getEntryfee()));

        // Share the contest invite while spots are still open
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // left was fixed when the row was bound, so a contest that filled since then still
                // shares.
                if (left != 0) {
                    // The invite carries the contest's refer code and a download link made from
                    // the apk_download_url string plus the user's referral code.
                    String shareBody ="You’ve been challenged! \n" +
                            "\n" +
                            "" + "Think you can beat me? Join the contest on "+context.getResources().getString(R.string.app_name)+" for the " +gv.getTeam1()+ " vs " +gv.getTeam2()+ " " + "match and prove it!\n" +
                            "\n" +
                            "Use Contest Code "+list.get(position).getRefercode()+
                            " & join the action NOW!"+"" +"Visit https://contest-app.example or click "+context.getResources().getString(R.string.apk_download_url)+session.getReferalCode()+" to download the application.";

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                } }
        });

        // Full contests hide the share button, matching the left check in the listener.
        if (left==0){
            share.setVisibility(View.GONE);
        }else {
            share.setVisibility(View.VISIBLE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty duotype opens the standard details screen; any other value is passed on
                // as the duoType extra.
                if (list.get(position).getDuotype().equals("")) {
                    Intent intent = new Intent(context, DetailsActivity.class);
                    // The challenge id is stored in the shared application object as well as sent
                    // as an extra.
                    gv.setChallengeId(list.get(position).getChallenge_id());

                    // The entry fee travels as a string under the key "joinnigB", spelled as it
                    // stands.
                    intent.putExtra("joinnigB", String.valueOf(list.get(position).getEntryfee()));
                    intent.putExtra("challenge_id", list.get(position).getChallenge_id());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, DetailsDuoActivity.class);
                    gv.setChallengeId(list.get(position).getChallenge_id());
                    intent.putExtra("joinnigB", String.valueOf(list.get(position).getEntryfee()));
                    intent.putExtra("duoType", list.get(position).getDuotype());
                    intent.putExtra("challenge_id", list.get(position).getChallenge_id());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }
}
