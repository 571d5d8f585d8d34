/*
 * Shows one row per bowler of an innings in a RecyclerView, binding name, overs, maidens, runs,
 * wickets and economy rate from each ScorecardGetSet.Bowler. LiveScoreCardAdapter builds one of
 * these for each rendered innings and hands it that innings' bowler list, which is kept by
 * reference so the row count follows that list.
 */
package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.GetSet.ScorecardGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

public class LiveScoreBallerAdapter extends RecyclerView.Adapter<LiveScoreBallerAdapter.Viewholder> {


    Context context;
    /**
     * Shared with the caller, not copied; getItemCount reads its size directly, so a null list
     * throws as soon as the RecyclerView asks for the count.
     */
    ArrayList<ScorecardGetSet.Bowler> list;

    public LiveScoreBallerAdapter(Context context, ArrayList<ScorecardGetSet.Bowler> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to RecyclerView.
        View view=LayoutInflater.from(context).inflate(R.layout.live_score_baller_item,parent,false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {

        // Each getter value goes straight into setText, so the row shows the model's values with
        // no formatting of its own.
        holder.economyRate.setText(list.get(position).getEconomyRate());
        holder.wickets.setText(list.get(position).getWickets());
        holder.runs.setText(list.get(position).getRuns());
        holder.maidens.setText(list.get(position).getMaidens());
        holder.overs.setText(list.get(position).getOvers());
        holder.name.setText(list.get(position).getName());




    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    class Viewholder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder so that binding only sets text on cached views.
         */
        TextView economyRate,wickets,runs,maidens,overs,name;


        public Viewholder(View itemView) {
            super(itemView);

            economyRate=itemView.findViewById(R.id.economyRate);
            wickets=itemView.findViewById(R.id.wickets);
            runs=itemView.findViewById(R.id.runs);
            maidens=itemView.findViewById(R.id.maidens);
            overs=itemView.findViewById(R.id.overs);
            name=itemView.findViewById(R.id.name);


            }
    }
}
