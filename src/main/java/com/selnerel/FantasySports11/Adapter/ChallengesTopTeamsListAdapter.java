/*
 * Turns each entry of a contest's top-team list into one row, in list order, filling three text
 * views in onBindViewHolder. The list and the winner count are fixed when the adapter is built.
 * Changes to that same list object show only after the usual RecyclerView notify calls.
 */
package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.GetSet.ChallengeTopTeamListGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

/**
 * The top teams of one contest, nested in its live card (liveContestsAdapter): rank, team and
 * points, the ranks that win (up to totalwinners) in green.
 */
public class ChallengesTopTeamsListAdapter extends RecyclerView.Adapter<ChallengesTopTeamsListAdapter.MyViewHolder> {
    Context context;
    String type;
    ArrayList<ChallengeTopTeamListGetSet> list;
    /**
     * Ranks from 1 up to totalwinners count as winning; with 0, no rank is green.
     */
    int totalwinners;

    public ChallengesTopTeamsListAdapter(Context context, String type, ArrayList<ChallengeTopTeamListGetSet> list, int totalwinners) {
        this.context = context;
        this.type = type;
        this.list = list;
        this.totalwinners = totalwinners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.challenge_top_team, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ChallengeTopTeamListGetSet team = list.get(position);
        // points is a double, so 40 shows as "40.0 Pts". For example, rank 3, team "Aces", number
        // 2 gives "#3" and "Aces (T2)".
        holder.rank.setText("#" + team.getGetcurrentrank());
        holder.teamName.setText(team.getTeamname() + " (T" + team.getTeamnumber() + ")");
        holder.points.setText(team.getPoints() + " Pts");
        // The colour is set in both branches because holders are reused: a row recycled from a
        // winning rank would otherwise stay green. With totalwinners 3, ranks 1 to 3 are green and
        // rank 4 is not.
        holder.rank.setTextColor(context.getResources().getColor(
                team.getGetcurrentrank() <= totalwinners ? R.color.greencolor : R.color.MainTextColor));
    }

    @Override
    public int getItemCount() {
        // a contest sent without its teams shows none
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView rank, teamName, points;

        MyViewHolder(View view) {
            super(view);
            rank = view.findViewById(R.id.rank);
            teamName = view.findViewById(R.id.teamName);
            points = view.findViewById(R.id.points);
        }
    }
}
