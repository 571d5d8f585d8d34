/*
 * Binds a list of joined live contests into rows of a RecyclerView, one row per
 * JoinedChallengesGetSet. onBindViewHolder formats the contest's prize, joined count, winner
 * percentage, the user's team, points and rank, and the win status. It also fills a nested list
 * with the contest's top teams. Taps on a row or its winners section store the challenge id in the
 * shared GlobalVariables and open LiveDetailsActivity. Number formatting uses one Locale.ENGLISH
 * formatter per bind.
 */
package com.selnerel.FantasySports11.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Activity.LiveDetailsActivity;
import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.ChallengeTopTeamListGetSet;
import com.selnerel.FantasySports11.GetSet.JoinedChallengesGetSet;
import com.selnerel.FantasySports11.GetSet.MyTeamsGetSet;
import com.selnerel.FantasySports11.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class liveContestsAdapter extends RecyclerView.Adapter<liveContestsAdapter.MyViewHolder> {
    Context context;
    String TAG = "myTeams";
    ArrayList<JoinedChallengesGetSet> list;
    ConnectionDetector cd;
    GlobalVariables gv;
    UserSessionManager session;
    MainActivity ma;
    Dialog progressDialog;
    /**
     * Holds the teams of whichever row was bound last; each bind replaces it before handing it to
     * that row's nested adapter.
     */
    ArrayList<ChallengeTopTeamListGetSet> innerlist;
    ArrayList<MyTeamsGetSet> selectedteamList;

    /**
     * The application context is cast to GlobalVariables, so the app's Application class must be
     * that type. The list is kept by reference, so getItemCount and each bind read the caller's
     * current contents.
     */
    public liveContestsAdapter(Context context, ArrayList<JoinedChallengesGetSet> list) {
        this.context = context;
        this.list = list;
        cd = new ConnectionDetector(context);
        gv = (GlobalVariables) context.getApplicationContext();
        session = new UserSessionManager(context);
        ma = new MainActivity();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent only for layout parameters; RecyclerView attaches it
        // itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.challenge_list_live, parent, false));

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        NumberFormat formatter=NumberFormat.getInstance(Locale.ENGLISH);
        // df is the same object as formatter, so the pattern applied here governs every
        // formatter.format call below.
        DecimalFormat df=(DecimalFormat) formatter;
        // DecimalFormat keeps only the last grouping interval, so grouping is by threes with at
        // most two decimals: 1234567 becomes "1,234,567" and 2500.5 becomes "2,500.5".
        df.applyPattern("##,##,###.##");
        //If contest is amount, winning percentage must be calculated

        if(list.get(position).getContest_type().equals("Amount"))
        {
            //In numWinners text view, we display the number of joined users
            if(list.get(position).getJoinedusers()==1)
            {
                // A single joiner is written as a literal "1". Larger counts go through the
                // grouping formatter, so 12000 shows as "12,000".
                holder.numWinners.setText("1");
            }else {
                holder.numWinners.setText("" + formatter.format(list.get(position).getJoinedusers()));
            }
            //In percentage text view, we display total winners as a percentage of maximum users
            int maximumUserPercent=list.get(position).getTotalwinners()*100/list.get(position).getMaximum_user();
            // Integer division truncates the percentage. For example, 3 total winners out of 7
            // maximum users gives 300/7 = 42, shown as "42%".
            String maxuserpercentage=maximumUserPercent+"%";
            holder.percentage.setText(maxuserpercentage);
        }
        else
        {
            // Contests that are not of type "Amount" show the percentage supplied with the
            // contest, unchanged.
            holder.percentage.setText(list.get(position).getWinning_percentage()+"%");
            holder.numWinners.setText(""+formatter.format(list.get(position).getJoinedusers()));
        }
        // With a non-empty price card, the first entry's price is shown as the top prize. A null
        // or empty card falls back to the whole win amount.
        if(list.get(position).getPrice_card()!= null && list.get(position).getPrice_card().size()!=0)
        {
            holder.prize1.setText("₹" + list.get(position).getPrice_card().get(0).getPrice());
        }else{
            holder.prize1.setText("₹" + formatter.format(list.get(position).getWin_amount()));
        }
        holder.joinedWith.setText("Team " + list.get(position).getUserteamnumber());
        holder.pointsGained.setText("" + list.get(position).getUserpoints());
        holder.rank.setText("#" + list.get(position).getUserrank());
        holder.entryFee.setText("₹" + list.get(position).getEntryfee());
        // Only a totalwinning that is neither "" nor "0" counts as an actual win. Otherwise the
        // rank is compared with the number of winners. Rank 5 with 10 winners shows "In Winning
        // Zone" in green, while rank 11 shows "Not In Winning Zone" in red.
        if (!list.get(position).getTotalwinning().equals("") && !list.get(position).getTotalwinning().equals("0")) {
            holder.wonAmount.setText("You won ₹" + list.get(position).getTotalwinning());
            holder.wonAmount.setTextColor(context.getResources().getColor(R.color.greencolor));
        }
        else
        {
            if(list.get(position).getUserrank()<=list.get(position).getTotalwinners()){
                holder.wonAmount.setText("In Winning Zone");
                holder.wonAmount.setTextColor(context.getResources().getColor(R.color.greencolor));
            }else{
                holder.wonAmount.setText("Not In Winning Zone");
                holder.wonAmount.setTextColor(context.getResources().getColor(R.color.red));
            }
        }
        // A zero win amount labels the contest as practice and overwrites the prize1 text set
        // above. This block must therefore run after the price-card block, or the practice label
        // would be replaced.
        if (list.get(position).getWin_amount() != 0) {
            holder.prizeMoney.setText("₹" + formatter.format(list.get(position).getWin_amount()));
            holder.prizeMoney.setTextSize(16);
        } else {
            holder.prizeMoney.setText("Net Practice");
            holder.prize1.setText("Glory awaits!");
            holder.prizeMoney.setTextSize(12);
        }
        if (list.get(position).getMulti_entry() == 1) {
            // The multi-entry limit comes from the global max teams value, not from the contest
            // row.
            holder.uptoentries.setText(gv.getMax_teams() + " Entries");
        } else {
            holder.uptoentries.setText("Single Entry");
        }
        if(list.get(position).getIs_bonus()==1)
        {
            holder.bonus.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.bonus.setVisibility(View.GONE);
        }
        if(list.get(position).getConfirmed() ==1)
        {
            holder.confirm.setVisibility(View.VISIBLE);
        }else {
            holder.confirm.setVisibility(View.GONE);
        }

        // Each bind creates a fresh layout manager and adapter for the nested list. The adapter
        // gets the "live" mode and the contest's total winners alongside its teams.
        innerlist = list.get(position).getTeams();
        Log.i("sizeofarray", "" + list.size());
        holder.recycler_view_team_list.setLayoutManager(new LinearLayoutManager(context));
        holder.recycler_view_team_list.setAdapter(new ChallengesTopTeamsListAdapter(context, "live", innerlist,list.get(position).getTotalwinners()));
        // Tapping the winners section opens the details screen with tabPos 0. The challenge id is
        // stored globally and also passed as an extra.
        holder.winnerLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gv.setChallengeId(list.get(position).getChallenge_id());
                Intent intent = new Intent(context, LiveDetailsActivity.class);
                intent.putExtra("challenge_id", list.get(position).getChallenge_id());
                intent.putExtra("tabPos",0);
                context.startActivity(intent);
            }
        });
        // Tapping anywhere else on the row opens the same screen without a tabPos extra.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gv.setChallengeId(list.get(position).getChallenge_id());
                Intent intent = new Intent(context, LiveDetailsActivity.class);
                intent.putExtra("challenge_id", list.get(position).getChallenge_id());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size.
        return list.size();
    }

    /**
     * Looks up each row view once so that binds reuse the references. prize1 maps to
     * R.id.firstprize and percentage maps to R.id.winningpercentage.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll;
        LinearLayout winnerLL;
        TextView prizeMoney, numWinners, bonus, percentage, entryFee, joinedWith, pointsGained, rank, uptoentries, wonAmount, prize1, confirm;
        RecyclerView recycler_view_team_list;

        public MyViewHolder(View view) {
            super(view);
            ll = (LinearLayout) view.findViewById(R.id.ll);
            winnerLL=(LinearLayout) view.findViewById(R.id.winnerLL);
            prizeMoney = (TextView) view.findViewById(R.id.prizeMoney);
            numWinners = (TextView) view.findViewById(R.id.numWinners);
            entryFee = (TextView) view.findViewById(R.id.entryFee);
            joinedWith = (TextView) view.findViewById(R.id.joinedWith);
            pointsGained = (TextView) view.findViewById(R.id.pointsGained);
            rank = (TextView) view.findViewById(R.id.rank);
            wonAmount = (TextView) view.findViewById(R.id.wonAmount);
            recycler_view_team_list = (RecyclerView) view.findViewById(R.id.recycler_view_team_list);
            prize1 = (TextView) view.findViewById(R.id.firstprize);
            bonus = (TextView) view.findViewById(R.id.bonus);
            confirm = (TextView) view.findViewById(R.id.confirm);
            uptoentries = (TextView) view.findViewById(R.id.uptoentries);
            percentage = (TextView) view.findViewById(R.id.winningpercentage);
        }
    }
}
