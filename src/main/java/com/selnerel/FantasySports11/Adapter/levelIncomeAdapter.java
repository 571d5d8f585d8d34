/*
 * Lists affiliate levels in a RecyclerView, one row per level showing "Level N" and its total user
 * count. MyViewHolder finds the two text views once per row, and onBindViewHolder fills them for
 * each position. A tap on a level whose total is not zero opens
 * AffialiteLevelIncomeUserDetailsActivity, passing the level number and that level's user data as
 * extras.
 */
package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Activity.AffialiteLevelIncomeUserDetailsActivity;
import com.selnerel.FantasySports11.GetSet.AffiliateLevelIncomeGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

public class levelIncomeAdapter extends RecyclerView.Adapter<levelIncomeAdapter.MyViewHolder> {

    Context context;
    ArrayList<AffiliateLevelIncomeGetSet> list;

    public levelIncomeAdapter(Context context, ArrayList<AffiliateLevelIncomeGetSet> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public levelIncomeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row the RecyclerView's layout params
        // without attaching it, because the RecyclerView adds the row itself.
        return new levelIncomeAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_level_affialite, parent, false));
    }

    @Override
    public void onBindViewHolder(levelIncomeAdapter.MyViewHolder holder, int position) {
        holder.levelName.setText("Level "+list.get(position).getLevel());
        holder.totalUsers.setText(""+list.get(position).getTotal());


        // A new listener is set on every bind and replaces the one left from the holder's previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only levels with users open the detail screen
                if(list.get(position).getTotal() != 0) {

                    context.startActivity(new Intent(context, AffialiteLevelIncomeUserDetailsActivity.class).putExtra("Level", list.get(position).getLevel()).putExtra("LevelData", list.get(position).getUsers()));
                }


            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView levelName,totalUsers;

        public MyViewHolder(View itemView) {
            super(itemView);

            levelName = (TextView) itemView.findViewById(R.id.levelName);
            totalUsers = (TextView) itemView.findViewById(R.id.totalUsers);

        }
    }
}
