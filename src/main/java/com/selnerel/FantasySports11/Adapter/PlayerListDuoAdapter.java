/*
 * Shows a list of players for a Duo contest, one row per entry, and turns a row tap into joining
 * the contest with that player. getView fills each row from the list and from the team names and
 * challenge id held in the app-wide GlobalVariables, and it reuses the row view it is given when
 * there is one. Tapping the image opens the player's stats. Tapping the row either starts
 * JoinContestActivity or shows a toast, depending on the player's own selected flag and on the
 * adapter-wide flag passed to the constructor.
 */
package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnerel.FantasySports11.Activity.JoinContestActivity;
import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Activity.PlayerStatsActivity;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.JoinChallengeBalanceGetSet;
import com.selnerel.FantasySports11.GetSet.SelectedPlayersGetSet;
import com.selnerel.FantasySports11.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PlayerListDuoAdapter extends BaseAdapter {
    ArrayList<SelectedPlayersGetSet> list;
    Context context;
    GlobalVariables gv;
    ArrayList<JoinChallengeBalanceGetSet> balancelist;
    UserSessionManager session;
    /**
     * True when the contest is already joined; tapping a player who is not selected then shows a
     * toast instead of opening the join screen.
     */
    boolean selected;
    MainActivity ma;
    String TAG = "GetBalance";
    ConnectionDetector cd;

    public PlayerListDuoAdapter(Context context, ArrayList<SelectedPlayersGetSet> list, boolean selected) {
        this.context = context;
        this.list = list;
        this.selected = selected;
        gv = (GlobalVariables) context.getApplicationContext();
        // ma is used only to show error toasts from the row click handler.
        ma = new MainActivity();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so each view state set below must be set again on
        // every call, or the previous player's state stays.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.player_list_duo, null);
        }
        gv = (GlobalVariables) context.getApplicationContext();
        TextView playerName = (TextView) convertView.findViewById(R.id.playerName);
        TextView role = (TextView) convertView.findViewById(R.id.role);
        TextView teamName = (TextView) convertView.findViewById(R.id.teamName);
        ImageView img = (ImageView) convertView.findViewById(R.id.img);


        LinearLayout selectedLayout = (LinearLayout) convertView.findViewById(R.id.selectedLL);
        LinearLayout deselectedLayout = (LinearLayout) convertView.findViewById(R.id.deselectedLL);

        // The playing status picks which badge is visible: "-1" hides both, "1" shows only the
        // selected layout, and "0" shows only the deselected one. Any other value sets neither, so
        // a recycled row keeps the visibility it had.
        if (list.get(position).getPlayingstatus().equals("-1")) {
            deselectedLayout.setVisibility(View.GONE);
            selectedLayout.setVisibility(View.GONE);
        } else if (list.get(position).getPlayingstatus().equals("1")) {
            deselectedLayout.setVisibility(View.GONE);
            selectedLayout.setVisibility(View.VISIBLE);
        } else if (list.get(position).getPlayingstatus().equals("0")) {
            deselectedLayout.setVisibility(View.VISIBLE);
            selectedLayout.setVisibility(View.GONE);
        }


        playerName.setText(list.get(position).getName());
        // The team is matched case-insensitively against "team1"; any other value, including
        // "team2", shows the second team's name from GlobalVariables.
        if (list.get(position).getTeam().equalsIgnoreCase("team1")) {
            teamName.setText(gv.getTeam1().toUpperCase());
        } else {
            teamName.setText(gv.getTeam2().toUpperCase());
        }
        role.setText(list.get(position).getRole());

        // Listeners are set again on every bind and capture the final position, so a recycled row
        // opens the player it now shows.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent playerstats = new Intent(context, PlayerStatsActivity.class);
                playerstats.putExtra("key", list.get(position).getId());
                playerstats.putExtra("PlayerName", list.get(position).getName());
                context.startActivity(playerstats);
            }
        });
        // An empty image URL skips Picasso: the row's pending load is cancelled and it shows the
        // layout's avatar, not the picture of the player it showed before.
        if (!list.get(position).getImage().equals(""))
            Picasso.with(context).load(list.get(position).getImage()).into(img);
        else {
            Picasso.with(context).cancelRequest(img);
            img.setImageResource(R.drawable.avtar);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A player already marked selected is refused first; only after that does the
                // adapter-wide flag decide between joining and the already-joined toast.
                if (list.get(position).isSelected()) {
                    ma.showErrorToast(context, "This player is already selected, please choose other");
                } else {
                    // The join screen gets the contest type "Duo", this player's id and the
                    // current challenge id from GlobalVariables.
                    if (selected == false)
                        context.startActivity(new Intent(context, JoinContestActivity.class).putExtra("type", "Duo").putExtra("player_id", list.get(position).getId()).putExtra("challenge_id", gv.getChallengeId()));
                    else
                        ma.showErrorToast(context, "You have already joined this contest");

                }
            }
        });

        return convertView;
    }
}
