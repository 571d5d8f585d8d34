/*
 * Shows player-against-player comparison rows, with player 1 on one side and player 2 on the
 * other. Each side shows an image, player name, team name, a short role label and points. Binding
 * turns the role strings "keeper", "batsman", "allrounder" and "bowler" into "WK", "BAT", "AR" and
 * "BOWL". It reads everything from CaptainGetSet items, and the list is kept by reference.
 */
package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.GetSet.teamCompareGetSet;
import com.selnerel.FantasySports11.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class teamCompareAdapter  extends RecyclerView.Adapter<teamCompareAdapter.MyViewHolder> {

    Context context;
    ArrayList<teamCompareGetSet.CaptainGetSet> list;

    public teamCompareAdapter(Context context, ArrayList<teamCompareGetSet.CaptainGetSet> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.compare_team_player, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Each image shows the avtar drawable until Picasso finishes loading, and keeps showing it
        // if the load fails.
        Picasso.with(context).load(list.get(position).getPlayer_image_1()).placeholder(R.drawable.avtar).into(holder.imageT1);
        Picasso.with(context).load(list.get(position).getPlayer_image_2()).placeholder(R.drawable.avtar).into(holder.imageT2);
        holder.playerNameT1.setText(list.get(position).getPlayer_1());
        holder.teamNameT1.setText(list.get(position).getTeam_1());
        // getRole_1 must not be null, because equals is called on it. A role outside the four
        // known strings sets no text, so the view keeps whatever label it held before.
        if (list.get(position).getRole_1().equals("keeper")) {
            holder.roleT1.setText("WK");
        }else if (list.get(position).getRole_1().equals("batsman")){
            holder.roleT1.setText("BAT");
        }else if (list.get(position).getRole_1().equals("allrounder")){
            holder.roleT1.setText("AR");
        }else if (list.get(position).getRole_1().equals("bowler")){
            holder.roleT1.setText("BOWL");
        }
        // String.valueOf turns the points value into text whatever its type.
        holder.pointsT1.setText(String.valueOf(list.get(position).getPoints_1()));

        holder.playerNameT2.setText(list.get(position).getPlayer_2());
        holder.teamNameT2.setText(list.get(position).getTeam_2());
        // Player 2's role gets the same mapping, and getRole_2 must not be null either.
        if (list.get(position).getRole_2().equals("keeper")) {
            holder.roleT2.setText("WK");
        }else if (list.get(position).getRole_2().equals("batsman")){
            holder.roleT2.setText("BAT");
        }else if (list.get(position).getRole_2().equals("allrounder")){
            holder.roleT2.setText("AR");
        }else if (list.get(position).getRole_2().equals("bowler")){
            holder.roleT2.setText("BOWL");
        }
        holder.pointsT2.setText(String.valueOf(list.get(position).getPoints_2()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * All ten views are found once when the row is inflated and reused on every later bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        CircleImageView imageT1, imageT2;
        TextView playerNameT1, teamNameT1, roleT1, pointsT1, playerNameT2, teamNameT2, roleT2, pointsT2;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageT1 = itemView.findViewById(R.id.imageT1);
            imageT2 = itemView.findViewById(R.id.imageT2);
            playerNameT1 = itemView.findViewById(R.id.playerNameT1);
            teamNameT1 = itemView.findViewById(R.id.teamNameT1);
            roleT1 = itemView.findViewById(R.id.roleT1);
            pointsT1 = itemView.findViewById(R.id.pointsT1);
            playerNameT2 = itemView.findViewById(R.id.playerNameT2);
            teamNameT2 = itemView.findViewById(R.id.teamNameT2);
            roleT2 = itemView.findViewById(R.id.roleT2);
            pointsT2 = itemView.findViewById(R.id.pointsT2);
        }
    }
}
