/*
 * Lists leagues as rows with a name and a remotely loaded logo, and opens ChooseLeagueTeamActivity
 * for the tapped league. The click passes the league's id as series_id and its series key as
 * series_key.
 */
package com.selnerel.FantasySports11.cardsGame.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.cardsGame.Activity.ChooseLeagueTeamActivity;
import com.selnerel.FantasySports11.cardsGame.GetSet.LeaguesGetSet;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class leaguesAdapter extends RecyclerView.Adapter<leaguesAdapter.MyViewHolder> {

    Context context;
    ArrayList<LeaguesGetSet> list;

    public leaguesAdapter(Context context, ArrayList<LeaguesGetSet> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.leagues_single, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder,final int position) {


        holder.leagueName.setText(list.get(position).getName());
        // Picasso loads the logo asynchronously; a new load into the same image view replaces any
        // request still pending for it, so a recycled row does not show the previous league's logo
        // once loading finishes.
        Picasso.with(context).load(list.get(position).getLogo()).into(holder.leagueLogo);

        // The listener captures the bind-time position and reads the list only when tapped, so the
        // extras come from whatever item sits at that index at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ChooseLeagueTeamActivity.class).putExtra("series_id",list.get(position).getId()).putExtra("series_key",list.get(position).getSeries_key()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView leagueName;
        ImageView leagueLogo;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            leagueLogo = itemView.findViewById(R.id.leagueLogo);
            leagueName = itemView.findViewById(R.id.leagueName);
        }
    }
}
