package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.GetSet.ChallengeTopTeamListGetSet;

import java.util.ArrayList;

public class ChallengesTopTeamsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ChallengesTopTeamsListAdapter(Context context, String type, ArrayList<ChallengeTopTeamListGetSet> list, int totalwinners) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
