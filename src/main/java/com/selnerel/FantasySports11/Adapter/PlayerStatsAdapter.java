/*
 * Lists one row per past match on a player's stats screen, showing the short match name, the match
 * date, the total points and the selected-by value from each MatchStatsGetSet.
 */
package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnerel.FantasySports11.GetSet.MatchStatsGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

public class PlayerStatsAdapter extends BaseAdapter {

    Context context;
    ArrayList<MatchStatsGetSet> matches;

    public PlayerStatsAdapter(Context context, ArrayList<MatchStatsGetSet> matches) {
        this.context = context;
        this.matches = matches;
    }

    @Override
    public int getCount() {
        return matches.size();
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
        // A new row is inflated on every call and convertView is never reused, so no state left
        // from an earlier row needs resetting.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.player_stats_list, null);

        TextView match_name = (TextView) convertView.findViewById(R.id.match_name);
        TextView match_date = (TextView) convertView.findViewById(R.id.match_date);
        TextView points = (TextView) convertView.findViewById(R.id.points);
        TextView selectedBy = (TextView) convertView.findViewById(R.id.selectedBy);

        match_name.setText(matches.get(position).getShortname());
        match_date.setText(matches.get(position).getMatchdate());
        points.setText(String.valueOf(matches.get(position).getTotal_points()));
        selectedBy.setText(matches.get(position).getSelectper());

        // Odd positions (1, 3, 5) get the tinted background, and even rows keep the layout's own.
        // This works only because each row is freshly inflated, so no tint carries over.
        if(position%2!=0) {
            convertView.setBackgroundColor(Color.parseColor("#83B9AF"));
        }

        return convertView;
    }
}
