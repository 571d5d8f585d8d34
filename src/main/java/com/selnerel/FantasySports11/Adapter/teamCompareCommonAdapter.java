/*
 * Shows a list of player entries as mirrored two-sided rows, filling a T1 side and a T2 side from
 * the same entry, with a single points figure per row. RecyclerView calls onCreateViewHolder to
 * inflate a compare_team_player_common row, then onBindViewHolder for each visible position, and
 * getItemCount sets how many positions exist.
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

public class teamCompareCommonAdapter extends RecyclerView.Adapter<teamCompareCommonAdapter.MyViewHolder> {
    Context context;
    /**
     * The constructor keeps the caller's list reference rather than a copy, so getItemCount always
     * reflects that list's current size.
     */
    ArrayList<teamCompareGetSet.CommonGetSet> list;

    public teamCompareCommonAdapter(Context context, ArrayList<teamCompareGetSet.CommonGetSet> list) {
        this.context = context;
        this.list = list;
    }
    @NonNull
    @Override
    public teamCompareCommonAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot is required because RecyclerView adds the returned view
        // to the parent itself.
        return new teamCompareCommonAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.compare_team_player_common, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull teamCompareCommonAdapter.MyViewHolder holder, int position) {
        // Both images load the same URL from the entry; the avtar drawable shows until Picasso
        // finishes loading.
        Picasso.with(context).load(list.get(position).getPlayer_image()).placeholder(R.drawable.avtar).into(holder.imageT1);
        Picasso.with(context).load(list.get(position).getPlayer_image()).placeholder(R.drawable.avtar).into(holder.imageT2);


        holder.playerNameT1.setText(list.get(position).getPlayer());
        holder.teamNameT1.setText(list.get(position).getTeam());
        // Role codes map keeper to WK, batsman to BAT, allrounder to AR and bowler to BOWL; equals
        // is case-sensitive, so any other string sets no role text here.
        if(list.get(position).getRole().equals("keeper")){
            holder.roleT1.setText("WK");
        } else if(list.get(position).getRole().equals("batsman")){
            holder.roleT1.setText("BAT");
        } else if(list.get(position).getRole().equals("allrounder")){
            holder.roleT1.setText("AR");
        } else if(list.get(position).getRole().equals("bowler")){
            holder.roleT1.setText("BOWL");
        }
        // The points value is converted with String.valueOf because a bare int passed to
        // setText(int) would be read as a string resource id.
        holder.points.setText(String.valueOf(list.get(position).getPoints()));
        holder.playerNameT2.setText(list.get(position).getPlayer());
        holder.teamNameT2.setText(list.get(position).getTeam());
        // The same mapping runs again for the T2 label, so both role labels in a row always show
        // the same code.
        if(list.get(position).getRole().equals("keeper")){
            holder.roleT2.setText("WK");
        } else if(list.get(position).getRole().equals("batsman")){
            holder.roleT2.setText("BAT");
        } else if(list.get(position).getRole().equals("allrounder")){
            holder.roleT2.setText("AR");
        } else if(list.get(position).getRole().equals("bowler")){
            holder.roleT2.setText("BOWL");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Holds the nine views found once per inflated row, so each later bind reuses them instead of
     * searching the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imageT1, imageT2;
        TextView playerNameT1, teamNameT1, roleT1, points, playerNameT2, teamNameT2, roleT2;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            imageT1 = itemView.findViewById(R.id.imageT1);
            imageT2 = itemView.findViewById(R.id.imageT2);
            playerNameT1 = itemView.findViewById(R.id.playerNameT1);
            teamNameT1= itemView.findViewById(R.id.teamNameT1);
            roleT1 = itemView.findViewById(R.id.roleT1);
            points = itemView.findViewById(R.id.points);
            playerNameT2 = itemView.findViewById(R.id.playerNameT2);
            teamNameT2 = itemView.findViewById(R.id.teamNameT2);
            roleT2 = itemView.findViewById(R.id.roleT2);
        }
    }
}
