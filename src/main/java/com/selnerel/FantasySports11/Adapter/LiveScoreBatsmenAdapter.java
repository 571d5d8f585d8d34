/*
 * Shows one row per batsman of an innings in a RecyclerView, binding name, how out, runs, balls,
 * fours, sixes and strike rate from each ScorecardGetSet.Batsman. LiveScoreCardAdapter creates one
 * for each rendered innings and passes that innings' batsmen list, which this adapter keeps by
 * reference so the row count tracks it.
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

public class LiveScoreBatsmenAdapter extends RecyclerView.Adapter<LiveScoreBatsmenAdapter.Viewholder> {


    Context context;
    /**
     * Not copied; a null list makes getItemCount throw when the RecyclerView first lays out.
     */
    ArrayList<ScorecardGetSet.Batsman> list;

    public LiveScoreBatsmenAdapter(Context context, ArrayList<ScorecardGetSet.Batsman> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's XML layout params are honoured.
        View view=LayoutInflater.from(context).inflate(R.layout.live_score_batsmen_item,parent,false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {

        // Values are shown exactly as the getters return them, in the same row for each batsman at
        // this position.
        holder.strikeRate.setText(list.get(position).getStrikeRate());
        holder.sixes.setText(list.get(position).getSixes());
        holder.fours.setText(list.get(position).getFours());
        holder.ball.setText(list.get(position).getBalls());
        holder.runs.setText(list.get(position).getRuns());
        holder.hows_out.setText(list.get(position).getHowOut());
        holder.name.setText(list.get(position).getName());




    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    class Viewholder extends RecyclerView.ViewHolder {

        /**
         * Cached once in the holder constructor so rebinding a recycled row does no further view
         * lookups.
         */
        TextView strikeRate,sixes,fours,ball,runs,hows_out,name;

        public Viewholder(View itemView) {
            super(itemView);

            strikeRate=itemView.findViewById(R.id.strikeRate);
            sixes=itemView.findViewById(R.id.sixes);
            fours=itemView.findViewById(R.id.fours);
            ball=itemView.findViewById(R.id.ball);
            runs=itemView.findViewById(R.id.runs);
            hows_out=itemView.findViewById(R.id.hows_out);
            name=itemView.findViewById(R.id.name);


            }
    }
}
