/*
 * Lists the user's joined contests in a list view, building one row per call. Each row shows the
 * prize, entry fee, spots, first prize, winners, rank, points and team name. Tapping a row stores
 * its challenge id on the GlobalVariables application object and passes it as an extra. Rows with
 * an empty duotype open LiveDetailsActivity; other rows open LiveDetailsDuoActivity with the duo
 * type as well.
 */
package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnerel.FantasySports11.Activity.LiveDetailsActivity;
import com.selnerel.FantasySports11.Activity.LiveDetailsDuoActivity;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.JoinedChallengesGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

public class LiveChallengeListAdapter extends BaseAdapter  {
    Context context;
    ArrayList<JoinedChallengesGetSet> list;
    GlobalVariables gv;
    UserSessionManager session;
    ConnectionDetector cd;

    public LiveChallengeListAdapter(Context context, ArrayList<JoinedChallengesGetSet> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.live_challenge_list, null);

        cd = new ConnectionDetector(context);
        session = new UserSessionManager(context);
        // The application context must be a GlobalVariables instance, or this cast throws.
        gv = (GlobalVariables) context.getApplicationContext();

        TextView prizeMoney = (TextView) view.findViewById(R.id.prizeMoney);
        TextView num_Winners = (TextView) view.findViewById(R.id.num_Winners);
        TextView entryFee = (TextView) view.findViewById(R.id.entryFee);
        TextView winAmount = (TextView) view.findViewById(R.id.winAmount);
        TextView rank = (TextView) view.findViewById(R.id.rank);
        TextView points = (TextView) view.findViewById(R.id.points);
        TextView firstprize = (TextView) view.findViewById(R.id.firstprize);
        TextView totalSpots = (TextView) view.findViewById(R.id.totalSpots);
        TextView teamName = (TextView) view.findViewById(R.id.teamName);

        // A win amount of 0 marks a practice contest. Otherwise intValue truncates, so 1500.75
        // shows as "₹ 1500".
        if(list.get(position).getWin_amount()!=0) {
            Double win_amount = new Double(list.get(position).getWin_amount());
            prizeMoney.setText("\u20B9 " + win_amount.intValue());
        }else {
            prizeMoney.setText("Net Practice");
        }

        // The entry fee is truncated the same way: 49.5 shows as "₹ 49".
        Double amount = new Double(list.get(position).getEntryfee());
        entryFee.setText("\u20B9 " + amount.intValue());

        totalSpots.setText(String.valueOf(list.get(position).getMaximum_user()));
        // With one winner, the first prize is the whole win amount. Otherwise it is the first
        // price-card entry parsed as a double, so "500" shows as "₹500.0"; an empty price card
        // would throw on get(0).
        if (list.get(position).getTotalwinners() == 1) {
            firstprize.setText("\u20B9" + list.get(position).getWin_amount());
        } else {
            String price = list.get(position).getPrice_card().get(0).getPrice();
            firstprize.setText("\u20B9" + Double.parseDouble(price));
        }

        // totalwinning is a numeric string; a null or non-numeric value makes parseDouble throw,
        // and only a positive amount shows the winnings line.
        if (Double.parseDouble(list.get(position).getTotalwinning())>0) {
            winAmount.setText("Your Winning \u20B9" + list.get(position).getTotalwinning());
            winAmount.setVisibility(View.VISIBLE);
        } else {
            winAmount.setVisibility(View.GONE);
        }

        // "Amount" contests show the winner count, and both inner branches print that count. Other
        // contest types show the winning percentage instead, so 40 becomes "40 %".
        if (list.get(position).getContest_type().equals("Amount")) {
            if (list.get(position).getTotalwinners() == 1) {
                num_Winners.setText("1");
            } else {
                num_Winners.setText(String.valueOf(list.get(position).getTotalwinners()));
            }
        } else {
            num_Winners.setText(list.get(position).getWinning_percentage() + " %");
        }

        rank.setText("#" + list.get(position).getUserrank());
        points.setText("" + list.get(position).getUserpoints());
        // An empty duotype marks a single-team entry, so the team number is appended: team 2 gives
        // the name followed by " (T 2)".
        if (list.get(position).getDuotype().equals("")) {
            teamName.setText(session.getTeamName() + " (T " + list.get(position).getUserteamnumber() + ")");
        } else {
            teamName.setText(session.getTeamName());
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list.get(position).getDuotype().equals("")) {
                    gv.setChallengeId(list.get(position).getChallenge_id());
                    Intent i = new Intent(context, LiveDetailsActivity.class);
                    i.putExtra("challenge_id", (list.get(position).getChallenge_id()));
                    context.startActivity(i);

                } else {
                    gv.setChallengeId(list.get(position).getChallenge_id());
                    Intent i = new Intent(context, LiveDetailsDuoActivity.class);
                    i.putExtra("challenge_id", (list.get(position).getChallenge_id()));
                    i.putExtra("duoType", list.get(position).getDuotype());
                    context.startActivity(i);
                }
            }
        });

        return view;
    }
}
