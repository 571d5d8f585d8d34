/*
 * Shows prize rows like a plain price card, but with a third column holding each rank's percentage
 * text as given. Every getView inflates a fresh row. It writes the rank, the percentage and a
 * rupee amount scaled to crore or lakh, then colours the row by position.
 */
package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnerel.FantasySports11.GetSet.priceCardGetSet;
import com.selnerel.FantasySports11.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class PriceCardPercentageAdapter extends BaseAdapter {
    Context context;
    ArrayList<priceCardGetSet> list;

    public PriceCardPercentageAdapter(Context context, ArrayList<priceCardGetSet> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.price_percent_card, null);

        TextView rank = (TextView) convertView.findViewById(R.id.rank);
        TextView price = (TextView) convertView.findViewById(R.id.price);
        TextView price_percentage = (TextView) convertView.findViewById(R.id.price_percentage);



        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);
        formatter.applyPattern("##,##,###.##");

        rank.setText("Rank: " + list.get(position).getStart_position());
        // The percentage is shown as the raw string from the item, with no formatting or suffix
        // added.
        price_percentage.setText(list.get(position).getPrice_percent());
        // The price must hold a number, since Double.parseDouble throws on other text. A crore is
        // 10,000,000 and a lakh is 100,000, so "35000000" shows "₹ 3.5 Crore" and "250000" shows
        // "₹ 2.5 Lac".
        Double arrive_p = Double.parseDouble((list.get(position).getPrice()));
        if (Math.abs(arrive_p / 10000000) >= 1) {
            String digi = (arrive_p / 10000000) + " Crore";
            price.setText("\u20B9 " + digi);
        } else if (Math.abs(arrive_p / 100000) >= 1) {
            String digi = (arrive_p / 100000) + " Lac";
            price.setText("\u20B9 " + digi);
        } else {
            // Below 100,000 the amount is printed as a double, so "750" shows "₹ 750.0".
            String digi = "" + (arrive_p / 1);
            price.setText("\u20B9 " + digi);
        }


        // Backgrounds alternate between white and otherteam, with position 0 white; each row is
        // new, so both branches are needed only for the colour itself.
        if (position % 2 == 0) {
            Drawable color = new ColorDrawable(context.getResources().getColor(R.color.white));
            convertView.setBackgroundDrawable(color);
        } else {
            Drawable color = new ColorDrawable(context.getResources().getColor(R.color.otherteam));
            convertView.setBackgroundDrawable(color);
        }

        return convertView;
    }
}
