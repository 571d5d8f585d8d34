/*
 * Binds each round of a two-player card result to a RecyclerView row. For every item it compares
 * the item's user ids with the session's id to decide which side goes in which column, turns the
 * compared field key into a readable label, marks the winning side and alternates row backgrounds.
 * The list is held by reference and read on every bind, so changes to it show only after the
 * adapter is notified.
 */
package com.selnerel.FantasySports11.cardsGame.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.cardsGame.GetSet.cardResultDataGetSet;

import java.util.ArrayList;

public class cardResultsAdapter extends RecyclerView.Adapter<cardResultsAdapter.MyViewHolder_cards> {

    Context context;
    ArrayList<cardResultDataGetSet> list;

    /**
     * Supplies getMyId(), the value each item's userid1 and wonuser are compared against.
     */
    UserSessionManager session;

    public cardResultsAdapter(Context context, ArrayList<cardResultDataGetSet> list) {
        this.context = context;
        this.list = list;
        session = new UserSessionManager(context);
    }

    @NonNull
    @Override
    public MyViewHolder_cards onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder_cards(LayoutInflater.from(parent.getContext()).inflate(R.layout.player_selection_card_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder_cards holder, int position) {
        // When userid1 is the session id, player 1 fills player1Name; otherwise the columns swap
        // and player 1's data goes to player2Name. Each label reads name(value), so a name "Ravi"
        // with fieldvalue1 "45" shows "Ravi(45)". getUserid1() must not return null, since equals
        // is called on it.
        if (list.get(position).getUserid1().equals(session.getMyId())) {

            holder.player1Name.setText(list.get(position).getPlayer_name1() + "(" + list.get(position).getFieldvalue1() + ")");
            // The raw key is set first as a fallback; the switch below overwrites it only for keys
            // it lists, so an unlisted key shows exactly as sent.
            holder.playerKey.setText(list.get(position).getField());
            holder.player2Name.setText(list.get(position).getPlayer_name2() + "(" + list.get(position).getFieldvalue2() + ")");

        } else {
            holder.player2Name.setText(list.get(position).getPlayer_name1() + "(" + list.get(position).getFieldvalue1() + ")");
            holder.playerKey.setText(list.get(position).getField());
            holder.player1Name.setText(list.get(position).getPlayer_name2() + "(" + list.get(position).getFieldvalue2() + ")");

        }

        // Matching is exact and case-sensitive, so "strikeRate_batting" becomes "Batting Strike
        // Rate" but "StrikeRate_batting" keeps its raw text. A null field throws here.
        switch (list.get(position).getField()) {
            case "economy":
                holder.playerKey.setText("Economy Rate");
                break;
            case "wickets_4":
                holder.playerKey.setText("4 Wickets");
                break;
            case "wickets_5":
                holder.playerKey.setText("5 Wickets");
                break;
            case "notOut":
                holder.playerKey.setText("Not Out");
                break;
            case "runs_4":
                holder.playerKey.setText("Four's");
                break;
            case "runs_6":
                holder.playerKey.setText("Six's");
                break;
            case "average":
                holder.playerKey.setText("Bowling Average");
                break;
            case "runs":
                holder.playerKey.setText("Runs");
                break;
            case "catches":
                holder.playerKey.setText("Catches");
                break;
            case "bestFigure":
                holder.playerKey.setText("Best Figures");
                break;
            case "runs_100":
                holder.playerKey.setText("100 Runs");
                break;
            case "matches":
                holder.playerKey.setText("Matches");
                break;
            case "strikeRate_batting":
                holder.playerKey.setText("Batting Strike Rate");
                break;
            case "highestScore":
                holder.playerKey.setText("Highest Score");
                break;
            case "strikeRate_bowling":
                holder.playerKey.setText("Bowling Strike Rate");
                break;
            case "wickets":
                holder.playerKey.setText("Wickets");
                break;
            case "runs_50":
                holder.playerKey.setText("50 Runs");
                break;
            case "stumping":
                holder.playerKey.setText("Stumping");
                break;

        }

        // Both branches set both badges because holders are recycled and keep the visibility of
        // the row they last showed. Any wonuser other than the session id, including an empty
        // value, puts the badge on the second player.
        if (list.get(position).getWonuser().equals(session.getMyId())) {
            holder.wonPlayer1.setVisibility(View.VISIBLE);
            holder.wonPlayer2.setVisibility(View.GONE);
        } else {
            holder.wonPlayer1.setVisibility(View.GONE);
            holder.wonPlayer2.setVisibility(View.VISIBLE);

        }

        // Stripes rows by position: 0 is white, 1 light gray, 2 white again. Context.getColor(int)
        // needs API 23 or higher.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(context.getColor(R.color.white));
        } else {
            holder.itemView.setBackgroundColor(context.getColor(R.color.light_gray));
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the five text views once per inflated row so each bind reuses them.
     */
    class MyViewHolder_cards extends RecyclerView.ViewHolder {

        TextView player1Name, player2Name, playerKey, wonPlayer1, wonPlayer2;

        public MyViewHolder_cards(@NonNull View itemView) {
            super(itemView);
            player1Name = itemView.findViewById(R.id.player1Name);
            playerKey = itemView.findViewById(R.id.playerKey);
            player2Name = itemView.findViewById(R.id.player2Name);
            wonPlayer1 = itemView.findViewById(R.id.wonPlayer1);
            wonPlayer2 = itemView.findViewById(R.id.wonPlayer2);
        }
    }
}
