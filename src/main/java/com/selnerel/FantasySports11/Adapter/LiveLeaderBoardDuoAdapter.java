/*
 * Binds live leaderboard rows that show each entry's player name instead of its team name. The
 * team number is hidden, and each row shows rank, points, a movement arrow and an optional
 * winnings label, with colors alternating by position. Rows get no click handling and no profile
 * dialog.
 */
package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.JoinTeamGetSet;
import com.selnerel.FantasySports11.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LiveLeaderBoardDuoAdapter extends RecyclerView.Adapter<LiveLeaderBoardDuoAdapter.MyViewHolder> {

    Context context;
    ArrayList<JoinTeamGetSet> list;
    int challenge_id,size=1;
    UserSessionManager session;
    GlobalVariables gv;
    MainActivity ma;
    Vibrator vibrate;
    String TAG ="Edit team";
    ConnectionDetector cd;


    public LiveLeaderBoardDuoAdapter(Context context, ArrayList<JoinTeamGetSet> list, int challenge_id) {
        this.context = context;
        this.list = list;
        this.challenge_id=challenge_id;
        session = new UserSessionManager(context);
        gv = (GlobalVariables) context.getApplicationContext();
        ma = new MainActivity();
        vibrate = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        cd = new ConnectionDetector(context);
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_leaderboard,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveLeaderBoardDuoAdapter.MyViewHolder holder, int position) {

        // The image loads at its own size, without the resize the other adapters use. An empty URL
        // cancels any pending load and shows the default avatar.
        if(!list.get(position).getImage().equals("")){
            Picasso.with(context).load(list.get(position).getImage()).into(holder.userImage);
        } else {
            Picasso.with(context).cancelRequest(holder.userImage);
            holder.userImage.setImageResource(R.drawable.avtar);
        }
        // Shows getName, not getTeamname, while the owner check below still compares team names.
        holder.teamName.setText(list.get(position).getName());
        // The team number is hidden on every bind, so the shared layout's field never shows here.
        holder.teamNumber.setVisibility(View.GONE);
        holder.rank.setText("Rank #"+list.get(position).getGetcurrentrank());
        holder.points.setText(""+list.get(position).getPoints());

        // Any arrow name other than up-arrow or equal-arrow shows the down arrow.
        if(list.get(position).getArrowname().equals("up-arrow"))
        {
            holder.indicatorIcon.setImageResource(R.drawable.up_arrow);
        }
        else if(list.get(position).getArrowname().equals("equal-arrow"))
        {
            holder.indicatorIcon.setImageResource(R.drawable.up_down_arrow);
        }
        else
        {
            holder.indicatorIcon.setImageResource(R.drawable.down_arrow);
        }


        // A non-empty amount is shown, with You Won in red when the session's team name matches
        // ignoring case. An empty amount hides the label, and there is no winning-zone state here.
        if(!list.get(position).getWiningamount().equals("")){
            if((session.getTeamName().equalsIgnoreCase(list.get(position).getTeamname())))
           {
               holder.winAmount.setText("You Won \u20B9" +list.get(position).getWiningamount());
               holder.winAmount.setTextColor(context.getResources().getColor(R.color.red));
           }
            else {
               holder.winAmount.setText("Won \u20B9"+list.get(position).getWiningamount());
               holder.winAmount.setTextColor(context.getResources().getColor(R.color.MainTextColor));
           }
            holder.winAmount.setVisibility(View.VISIBLE);
        }
        else {
            holder.winAmount.setVisibility(View.GONE);
        }



        // Even positions get myteam and odd ones otherteam, so row 4 is myteam and row 5
        // otherteam.
        if(position%2==0)
        {
            holder.itemView.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.myteam)));

        }else{
            holder.itemView.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.otherteam)));

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row views of the shared live_leaderboard layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userImage;
        final TextView teamName,teamNumber,winAmount,rank,points;
        ImageView indicatorIcon;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            userImage=itemView.findViewById(R.id.userImage);
            teamName=itemView.findViewById(R.id.teamName);
            teamNumber=itemView.findViewById(R.id.teamNumber);
            winAmount=itemView.findViewById(R.id.winAmount);
            rank=itemView.findViewById(R.id.rank);
            points=itemView.findViewById(R.id.points);
            indicatorIcon=itemView.findViewById(R.id.indicatorIcon);
        }
    }



}
