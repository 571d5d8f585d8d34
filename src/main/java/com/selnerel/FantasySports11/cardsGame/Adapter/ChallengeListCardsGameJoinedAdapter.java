/*
 * Lists challenges the user has already played. Each row shows the entry fee, a won or lost
 * result, the contest time reformatted for display, and both players' photo, team and name with
 * points. Win or loss comes from comparing the row's winner name with user 1's name, so user 1
 * stands for the viewing user. Tapping a row records the challenge id on the application object
 * and opens CardResultsActivity with the same id as the new_contest_id extra.
 */
package com.selnerel.FantasySports11.cardsGame.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.challengesGetSet;
import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.cardsGame.Activity.CardResultsActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ChallengeListCardsGameJoinedAdapter extends RecyclerView.Adapter<ChallengeListCardsGameJoinedAdapter.MyViewHolder> {
    ArrayList<challengesGetSet> list;
    Context context;
    Vibrator vibrate;
    MainActivity ma;
    GlobalVariables gv;
    UserSessionManager session;
    ConnectionDetector cd;

    public ChallengeListCardsGameJoinedAdapter(Context context,ArrayList<challengesGetSet> list) {
        this.list = list;
        this.context = context;
        vibrate = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        ma = new MainActivity();
        gv = (GlobalVariables) context.getApplicationContext();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
    }

    @NonNull
    @Override
    public ChallengeListCardsGameJoinedAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.challenge_list_card_games_joined, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int pos) {
        final int adapterPosition =holder.getAdapterPosition();
        NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
        DecimalFormat df = (DecimalFormat)nf;
        // df is nf itself, so the pattern applies to the nf.format calls for the fee and prize
        // below.
        df.applyPattern("##,##,###.##");

        holder.entryFee.setText("₹ "+nf.format(list.get(adapterPosition).getEntryfee()));

        Log.d("Winner Team", "Winner " + list.get(adapterPosition).getWinnerteam());

        // equals is called on the winner name, so it must not be null; any value other than user
        // 1's exact name shows You Lost in red.
        if (list.get(adapterPosition).getWinnerteam().equals(list.get(adapterPosition).getUser1name())){
            holder.result.setText("You Won ₹ "+nf.format(list.get(adapterPosition).getWin_amount()));
            holder.result.setTextColor(context.getColor(R.color.greencolor));
        }else {
            holder.result.setText("You Lost");
            holder.result.setTextColor(context.getColor(R.color.red));
        }

        // Timestamps arrive as year-month-day with 24-hour time and are shown as abbreviated
        // month, day, year and 12-hour time with AM/PM; neither format is given a locale, so month
        // names follow the device default.
        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfOutPut = new SimpleDateFormat("MMM dd,yyyy hh:mm a");

        try {
            holder.contestDate.setText(sdfOutPut.format(sdfInput.parse(list.get(adapterPosition).getCreated_at())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Both images load in the background through Picasso into their circle views.
        Picasso.with(context).load(list.get(adapterPosition).getImage1()).into(holder.imagePlayer1);
        holder.teamPlayer1.setText(list.get(adapterPosition).getTeam1name());
        // Names carry points in brackets, e.g. a user with 120 points shows as "name (120)".
        holder.namePlayer1.setText(list.get(adapterPosition).getUser1name()+" ("+list.get(adapterPosition).getPoint1()+")");

        Picasso.with(context).load(list.get(adapterPosition).getImage2()).into(holder.imagePlayer2);
        holder.teamPlayer2.setText(list.get(adapterPosition).getTeam2name());
        holder.namePlayer2.setText(list.get(adapterPosition).getUser2name()+" ("+list.get(adapterPosition).getPoint2()+")");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id goes both to the application object and, as a string, to the
                // new_contest_id extra, the same key WinnerActivity uses when it opens
                // CardResultsActivity.
                gv.setChallengeId(list.get(adapterPosition).getId());
                context.startActivity(new Intent(context, CardResultsActivity.class).putExtra("new_contest_id", String.valueOf(list.get(adapterPosition).getId())));
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the views of one finished-challenge row, looked up once when the row is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView contestDate;
        CircleImageView imagePlayer1;
        TextView teamPlayer1;
        TextView namePlayer1;
        CircleImageView imagePlayer2;
        TextView teamPlayer2;
        TextView namePlayer2;
        TextView entryFee;
        TextView result;

        public MyViewHolder(View itemView)
        {
            super(itemView);
            contestDate = itemView.findViewById(R.id.contestDate);
            imagePlayer1 = itemView.findViewById(R.id.imagePlayer1);
            teamPlayer1 = itemView.findViewById(R.id.teamPlayer1);
            namePlayer1 = itemView.findViewById(R.id.namePlayer1);
            imagePlayer2 = itemView.findViewById(R.id.imagePlayer2);
            teamPlayer2 = itemView.findViewById(R.id.teamPlayer2);
            namePlayer2 = itemView.findViewById(R.id.namePlayer2);
            entryFee = itemView.findViewById(R.id.entryFee);
            result = itemView.findViewById(R.id.result);
        }
    }

}
