/*
 * Lists the prize for each rank. Each row shows the rank from the start position and a rupee
 * amount scaled to crore or lakh units. Every getView inflates a new row and alternates the
 * background between white and a second colour by position.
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

public class PriceCardAdapter extends BaseAdapter {
    Context context;
    ArrayList<priceCardGetSet> list;

    public PriceCardAdapter(Context context, ArrayList<priceCardGetSet> list) {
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
        convertView = inflater.inflate(R.layout.price_card, null);

        TextView rank = (TextView) convertView.findViewById(R.id.rank);
        TextView price = (TextView) convertView.findViewById(R.id.price);



        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);
        formatter.applyPattern("##,##,###.##");

        rank.setText("Rank: " + list.get(position).getStart_position());
        // The price arrives as a string and must hold a number; Double.parseDouble throws on any
        // other text.
        Double arrive_p = Double.parseDouble((list.get(position).getPrice()));
        // Amounts of at least 10,000,000 show in crore and amounts of at least 100,000 show in
        // lakh, by plain division. "25000000" gives "₹ 2.5 Crore", "150000" gives "₹ 1.5 Lac", and
        // "500" falls through to "₹ 500.0", because a double keeps its decimal part when printed.
        if (Math.abs(arrive_p / 10000000) >= 1) {
            String digi = (arrive_p / 10000000) + " Crore";
            price.setText("\u20B9 " + digi);
        } else if (Math.abs(arrive_p / 100000) >= 1) {
            String digi = (arrive_p / 100000) + " Lac";
            price.setText("\u20B9 " + digi);
        } else {
            String digi = "" + (arrive_p / 1);
            price.setText("\u20B9 " + digi);
        }

        // Even positions, starting at 0, are white and odd ones use the otherteam colour; both
        // cases set a colour every time.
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
