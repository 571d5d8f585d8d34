/*
 * Lists an innings' fall of wickets in a RecyclerView, one row per dismissal showing the batsman's
 * name, the overs at dismissal and a score-and-wicket pair. LiveScoreCardAdapter creates it with
 * the fall-of-wicket list of the innings being rendered.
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

public class LiveScoreFallOfWicketsAdapter extends RecyclerView.Adapter<LiveScoreFallOfWicketsAdapter.Viewholder> {


    Context context;
    /**
     * Held by reference; a null list makes getItemCount throw.
     */
    ArrayList<ScorecardGetSet.FallOfWicket> list;

    public LiveScoreFallOfWicketsAdapter(Context context, ArrayList<ScorecardGetSet.FallOfWicket> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Parent is passed with attachToRoot false so the row keeps its XML layout params but is
        // attached by RecyclerView.
        View view=LayoutInflater.from(context).inflate(R.layout.live_score_fall_of_wickets_item,parent,false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {

        holder.name.setText(list.get(position).getName());
        holder.overs.setText(list.get(position).getOversAtDismissal());
        // Joins score and wicket number with a hyphen, e.g. score 45 at wicket number 2 shows
        // "45-2".
        holder.runs.setText(list.get(position).getScoreAtDismissal()+"-"+list.get(position).getNumber());






    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    class Viewholder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder and reused when rows are recycled.
         */
        TextView name,runs,overs;

        public Viewholder(View itemView) {
            super(itemView);

            name=itemView.findViewById(R.id.name);
            runs=itemView.findViewById(R.id.runs);
            overs=itemView.findViewById(R.id.overs);


            }
    }
}
