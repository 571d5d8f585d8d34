/*
 * Binds a live leaderboard in which row 0 is treated as the user's own team: it is highlighted
 * with the enabledBG view and the myteam color and cannot be clicked. Every other row opens
 * TeamCompareActivity with the ids, images, names, points and ranks of row 0 and of the tapped
 * row, plus the challenge id. Each row shows the avatar, name with team number, rank, points, a
 * movement arrow and a winnings label when an amount is present.
 */
package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Activity.TeamCompareActivity;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.JoinTeamGetSet;
import com.selnerel.FantasySports11.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LiveLeaderBoardAdapter1 extends RecyclerView.Adapter<LiveLeaderBoardAdapter1.MyViewHolder> {
    Context context;
    ArrayList<JoinTeamGetSet> list;
    int challenge_id;
    UserSessionManager session;
    GlobalVariables gv;
    MainActivity ma;
    ConnectionDetector cd;
    String teamiid;

    public LiveLeaderBoardAdapter1(Context context, ArrayList<JoinTeamGetSet> list, int challenge_id,String teamiid) {
        this.context = context;
        this.list = list;
        this.challenge_id=challenge_id;
        this.teamiid=teamiid;
        session = new UserSessionManager(context);
        gv = (GlobalVariables) context.getApplicationContext();
        ma = new MainActivity();
        cd = new ConnectionDetector(context);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_leaderboard,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Takes the holder's adapter position rather than the position argument; the click
        // listener captures this value.
        final int i=holder.getAdapterPosition();


        if(!list.get(i).getImage().equals("")){
            // An empty URL cancels any pending load instead, so a load from a recycled row cannot
            // replace the default avatar.
            Picasso.with(context).load(list.get(i).getImage()).resize(100,100).into(holder.userImage);
        } else {
            Picasso.with(context).cancelRequest(holder.userImage);
            holder.userImage.setImageResource(R.drawable.avtar);
        }

        // Team 3 named Kings shows as Kings (T3); 120 points show as 120 Points.
        holder.teamName.setText(list.get(i).getTeamname()+" (T"+list.get(i).getTeamnumber()+")");
        holder.rank.setText("#"+list.get(i).getGetcurrentrank());
        holder.points.setText(list.get(i).getPoints()+" Points");

        // Any arrow name other than up-arrow or equal-arrow shows the down icon.
        if(list.get(i).getArrowname().equals("up-arrow"))
        {
            holder.indicatorIcon.setImageResource(R.drawable.ic_up);
        }
        else if(list.get(i).getArrowname().equals("equal-arrow"))
        {
            holder.indicatorIcon.setImageResource(R.drawable.ic_up_down1);
        }
        else
        {
            holder.indicatorIcon.setImageResource(R.drawable.ic_down);
        }


        if(!list.get(i).getWiningamount().equals("")){
            // The owner match here is case-sensitive, unlike the other two leaderboard adapters.
            // The label is hidden when the amount is empty.
            if((session.getTeamName().equals(list.get(i).getTeamname())))
           {
               holder.winAmount.setText("You Won \u20B9" +list.get(i).getWiningamount());
           }
            else {
               holder.winAmount.setText("Won \u20B9"+list.get(i).getWiningamount());
           }
            holder.winAmount.setVisibility(View.VISIBLE);
        }
        else {
            holder.winAmount.setVisibility(View.GONE);
        }



        // Row 0 is the reference team for every comparison, so it gets the highlight and no click
        // handler.
        if(i==0)
        {
            holder.itemView.setBackgroundColor(context.getColor(R.color.myteam));
            holder.enabledBG.setVisibility(View.VISIBLE);
            // a recycled holder may still carry the compare listener
            holder.itemView.setOnClickListener(null);

        }
        else{
            holder.itemView.setBackgroundColor(context.getColor(R.color.otherteam));
            holder.enabledBG.setVisibility(View.GONE);


            // The my* extras come from row 0 and the opp* extras, teamid2 and oppnentid from the
            // tapped row i.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,TeamCompareActivity.class);
                    intent.putExtra("teamid1",list.get(0).getTeamid());
                    intent.putExtra("teamid2",list.get(i).getTeamid());
                    intent.putExtra("oppnentid",list.get(i).getUserid());
                    intent.putExtra("challengeid",challenge_id);
                    intent.putExtra("myImage",list.get(0).getImage());
                    intent.putExtra("myName",list.get(0).getTeamname());
                    intent.putExtra("myPoints",list.get(0).getPoints());
                    intent.putExtra("myRank",list.get(0).getGetcurrentrank());

                    intent.putExtra("oppImage",list.get(i).getImage());
                    intent.putExtra("oppName",list.get(i).getTeamname());
                    intent.putExtra("oppPoints",list.get(i).getPoints());
                    intent.putExtra("oppRank",list.get(i).getGetcurrentrank());
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row views, including enabledBG, which marks the highlighted row 0.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userImage;
        final TextView teamName,winAmount,rank,points,enabledBG;
        ImageView indicatorIcon;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            userImage=itemView.findViewById(R.id.userImage);
            teamName=itemView.findViewById(R.id.teamName);
            rank=itemView.findViewById(R.id.rank);
            winAmount=itemView.findViewById(R.id.winAmount);
            points=itemView.findViewById(R.id.points);
            indicatorIcon=itemView.findViewById(R.id.indicatorIcon);
            enabledBG=itemView.findViewById(R.id.enabledBG);


        }
    }







}
