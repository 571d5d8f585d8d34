/*
 * Fills prize rows in a RecyclerView, each with a rank range and a rupee amount.
 * onCreateViewHolder inflates the row and MyViewHolder keeps its two text views. onBindViewHolder
 * then fills them from the item at that position.
 */
package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.GetSet.priceCardGetSet;
import com.selnerel.FantasySports11.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class PriceCardRecyclerAdapter extends RecyclerView.Adapter<PriceCardRecyclerAdapter.MyViewHolder> {
    Context context;
    ArrayList<priceCardGetSet> list;

    public PriceCardRecyclerAdapter(Context context, ArrayList<priceCardGetSet> list) {
        this.context = context;
        this.list = list;
    }

    public long getItemId(int position) {
        return 0;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.price_card_recycler, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);
        formatter.applyPattern("##,##,###.##");
        // Positions are stored as strings and must parse as ints. The range starts one after
        // min_position: min "3" with max "5" shows "Rank: 4-5", while min "0" with max "1" shows
        // just "Rank: 1".
        if (Integer.parseInt(list.get(position).getMin_position()) + 1 != (Integer.parseInt(list.get(position).getMax_position()))) {

            holder.rank.setText("Rank: " + (Integer.parseInt(list.get(position).getMin_position()) + 1) + "-" + list.get(position).getMax_position());
        } else {
            holder.rank.setText("Rank: " + list.get(position).getMax_position());
        }

        // The amount is formatted, not scaled. The English locale uses commas for grouping and a
        // point for decimals, and the pattern allows up to two decimals, so "1500" shows "₹
        // 1,500".
        Double arrive_p = Double.parseDouble((list.get(position).getPrice()));
        holder.price.setText("\u20B9 " + formatter.format((arrive_p)));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the rank and price views once per holder, so binding only has to set text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView rank, price;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            rank = (TextView) itemView.findViewById(R.id.rank);
            price = (TextView) itemView.findViewById(R.id.price);
        }
    }
}
