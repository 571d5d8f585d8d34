/*
 * Adapter for a team-building screen: each row shows one player from list, while all counts,
 * credit totals and pick limits are computed over the players in list1. getView binds the row,
 * applies captain entries from GlobalVariables in edit mode, recounts roles, teams and credit, and
 * resets then disables players per the composition rules. It also refreshes widgets owned by the
 * hosting CreateTeamActivity, which the context must be: role tabs, counters, the star strip and
 * the continue button. A row tap toggles selection, undoes a pick that breaks a rule with a toast,
 * then calls notifyDataSetChanged so getView re-runs for every visible row.
 */
package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.tabs.TabLayout;
import com.selnerel.FantasySports11.Activity.CreateTeamActivity;
import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Activity.PlayerStatsActivity;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.GetSet.PlayerListGetSet;
import com.selnerel.FantasySports11.GetSet.captainListGetSet;
import com.selnerel.FantasySports11.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;

public class PlayerListAdapter extends BaseAdapter {
    Context context;
    /**
     * list supplies the rows (getCount uses its size); list1 is the pool counted for selections,
     * credit and caps, so a selection on a list row affects those counts only when the same object
     * is also in list1.
     */
    ArrayList<PlayerListGetSet> list, list1;
    GlobalVariables gv;
    /**
     * These are views of the hosting activity, not of a row; getView looks them up again on every
     * call and every row writes the same values into them.
     */
    TextView leftAmount, leftPlayers, team1_size, team2_size;
    TabLayout playersTab;
    /**
     * When true, each getView call first marks the players named in the captain list held by
     * GlobalVariables as selected.
     */
    boolean edit;
    Button btnContinue;
    /**
     * Used only to call showErrorToast, which is handed this adapter's context explicitly.
     */
    MainActivity ma;
    ArrayList<captainListGetSet> Clist;

    /**
     * The lists are stored by reference, so selection and enabled flags set here change the
     * caller's player objects.
     */
    public PlayerListAdapter(Context context, ArrayList<PlayerListGetSet> list, ArrayList<PlayerListGetSet> list1, boolean edit) {
        this.context = context;
        this.list = list;
        this.list1 = list1;
        this.edit = edit;
        ma = new MainActivity();
    }

    @Override
    public int getCount() {
        // Row count comes from list alone; list1 may hold a different number of players.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; getView reads player data from list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A one-element array lets the click listener below, which may only capture effectively
        // final locals, add to this value.
        double leftamnt[] = {0.0};
        // A recycled row is reused as is, so anything not reset below keeps the previous player's
        // state.
        if (convertView == null) {
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.player_list, null);
        }
        // The application object must be a GlobalVariables, or this cast throws.
        gv = (GlobalVariables) context.getApplicationContext();
        final ImageView selectIcon = convertView.findViewById(R.id.select);
        TextView enabledTV = convertView.findViewById(R.id.enabledBG);
        TextView playerName = convertView.findViewById(R.id.playerName);
        TextView point = convertView.findViewById(R.id.point);
        TextView credit = convertView.findViewById(R.id.credit);
        TextView role = convertView.findViewById(R.id.role);

        TextView team = convertView.findViewById(R.id.teamName);
        ImageView profileimg = (ImageView) convertView.findViewById(R.id.img);
        CardView cardView = (CardView) convertView.findViewById(R.id.carbackround);
        TextView teamcolour = (TextView) convertView.findViewById(R.id.teamcolour);

        playerName.setText(list.get(position).getName());
        point.setText(list.get(position).getPoints());
        team.setText(list.get(position).getTeamname().toUpperCase());
        credit.setText(list.get(position).getCredit());
        role.setText("Sel By : " + list.get(position).getPlayer_selection_percentage() + "%");
        teamcolour.setText(list.get(position).getTeamname());
        // Casting the context to CreateTeamActivity throws ClassCastException if the adapter is
        // hosted by any other context.
        leftPlayers = ((CreateTeamActivity) context).findViewById(R.id.leftPlayers);
        leftAmount = ((CreateTeamActivity) context).findViewById(R.id.leftAmount);
        team1_size = ((CreateTeamActivity) context).findViewById(R.id.team1);
        team2_size = ((CreateTeamActivity) context).findViewById(R.id.team2);
        btnContinue = ((CreateTeamActivity) context).findViewById(R.id.btnContinue);
        LinearLayout counterll = ((CreateTeamActivity) context).findViewById(R.id.counterll);
        playersTab = ((CreateTeamActivity) context).findViewById(R.id.playersTab);

        LinearLayout deselectedll = (LinearLayout) convertView.findViewById(R.id.deselectedLL);
        LinearLayout selectedll = (LinearLayout) convertView.findViewById(R.id.selectedLL);


        // Status "-1" hides both indicators, "1" shows only the selected one and "0" only the
        // deselected one; any other value leaves whatever a recycled row showed.
        if (list.get(position).getPlayingstatus().equals("-1")) {
            deselectedll.setVisibility(View.GONE);
            selectedll.setVisibility(View.GONE);
        } else if (list.get(position).getPlayingstatus().equals("1")) {
            deselectedll.setVisibility(View.GONE);
            selectedll.setVisibility(View.VISIBLE);
        } else if (list.get(position).getPlayingstatus().equals("0")) {
            deselectedll.setVisibility(View.VISIBLE);
            selectedll.setVisibility(View.GONE);
        }

        // position is final so the listener opens the stats screen for this row's player, passing
        // its id and name as extras.
        profileimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, PlayerStatsActivity.class);
                i.putExtra("key", list.get(position).getId());
                i.putExtra("PlayerName", list.get(position).getName());
                context.startActivity(i);
            }
        });

        // With an empty URL no load is issued, so the ImageView keeps the drawable it already has.
        if (!list.get(position).getImage().equals("")) {
            Picasso.with(context).load(list.get(position).getImage()).into(profileimg);
        }

        //get captain and vice captain list and move to selected players list of team
        if (edit) {
            // Each captain entry marks the list1 player with the same id as selected; if several
            // list1 entries share that id, only the last one is marked, and ids with no match are
            // ignored.
            Clist = new ArrayList<>();
            Clist = gv.getCaptainList();
            for (captainListGetSet model : Clist) {
                int indexvalue = -1;
                for (int i = 0; i < list1.size(); i++) {
                    if (list1.get(i).getId().equals(model.getId())) {
                        indexvalue = i;
                    }
                }
                if (indexvalue >= 0) list1.get(indexvalue).setSelected(true);
            }

            // Selected list1 players are counted per side, matching the exact strings "team1" and
            // "team2"; any other team value counts toward neither label.
            int team1_counter = 0;
            int team2_counter = 0;

            for (PlayerListGetSet obj : list1) {
                if (obj.isSelected()) {
                    if (obj.getTeam().equals("team1"))
                        team1_counter = team1_counter + 1;
                    if (obj.getTeam().equals("team2"))
                        team2_counter = team2_counter + 1;
                }
            }

            team1_size.setText(team1_counter + "");
            team2_size.setText(team2_counter + "");

            // k sums the credit of selected list1 players and leftAmount shows 100 - k to one
            // decimal, e.g. selections of 9.0 and 8.5 give 82.5; with no selection it shows "100",
            // and with an empty list1 it is left unchanged.
            float k = 0;
            boolean isSelected = false;
            for (PlayerListGetSet obj : list1) {
                if (obj.isSelected()) {
                    k = k + Float.parseFloat(obj.getCredit());
                    leftamnt[0] = leftamnt[0] + Double.parseDouble(list.get(position).getCredit());
                    leftAmount.setText(String.format("%.1f", 100 - k));
                    isSelected = true;
                }
                if (!isSelected) {
                    leftAmount.setText("100");
                }
            }
            // An empty list is stored back into gv, so the marking pass above only sees captain
            // entries placed there since the last call.
            Clist = new ArrayList<>();
            gv.setCaptainList(Clist);
        }

        // team1 rows get a white card with black team text and team2 rows the reverse; any other
        // team value keeps the colours of a recycled row.
        if(list.get(position).getTeam().equalsIgnoreCase("team1"))
        {
            cardView.setCardBackgroundColor(Color.parseColor("#ffffff"));
            teamcolour.setTextColor(Color.parseColor("#000000"));
        }
        else if(list.get(position).getTeam().equalsIgnoreCase("team2"))
        {
            cardView.setCardBackgroundColor(Color.parseColor("#000000"));

            teamcolour.setTextColor(Color.parseColor("#ffffff"));
        }



        // The enabled flag set here for an unselected player can be switched back on by the list1
        // reset below before it is read, when the same object is in list1.
        if (list.get(position).isSelected()) {
            list.get(position).setEnabled(true);
            convertView.setBackground(new ColorDrawable(context.getResources().getColor(R.color.color_d)));
            selectIcon.setImageDrawable(context.getDrawable(R.drawable.ic_minus_circle));
        } else {
            list.get(position).setEnabled(false);

            // Both team branches give unselected rows a white background; a row whose team is
            // neither keeps its previous background.
            if(list.get(position).getTeam().equalsIgnoreCase("team2"))
            {
                convertView.setBackground(new ColorDrawable(context.getResources().getColor(R.color.white)));

            }
            else if(list.get(position).getTeam().equalsIgnoreCase("team1"))
            {
                convertView.setBackground(new ColorDrawable(context.getResources().getColor(R.color.white)));

            }
            selectIcon.setImageDrawable(context.getDrawable(R.drawable.ic_plus_circle));
        }

        // count the selected players and enable or disable the remaining ones

        int keeper = 0, batsman = 0, bowler = 0, arounder = 0, sel = 0, team1_counter = 0, team2_counter = 0;
        // Remaining credit starts from a budget of 100 and drops by each selected list1 player's
        // credit.
        float creditLeft = 100;

        // One pass over list1 counts selected players in total, per team and per role; roles match
        // only the exact strings "keeper", "batsman", "bowler" and "allrounder", so any other role
        // counts toward sel only.
        for (PlayerListGetSet obj : list1) {
            if (obj.isSelected()) {
                sel = sel + 1;
                creditLeft = creditLeft - Float.parseFloat(obj.getCredit());
                if (obj.getTeam().equals("team1"))
                    team1_counter = team1_counter + 1;
                if (obj.getTeam().equals("team2"))
                    team2_counter = team2_counter + 1;
                if (obj.getRole().equals("keeper"))
                    keeper++;
                if (obj.getRole().equals("batsman"))
                    batsman++;
                if (obj.getRole().equals("bowler"))
                    bowler++;
                if (obj.getRole().equals("allrounder"))
                    arounder++;
            }
        }

        // Every unselected player is re-enabled first, so the rules below start from a clean state
        // on each call and only ever switch players off; selected players keep their flag.
        for (PlayerListGetSet obj : list1) {
            if (!obj.isSelected()) {
                if (!obj.isEnabled()) {
                    obj.setEnabled(true);
                }
            }
        }

        // Per-role caps: at 6 batsmen, 6 bowlers, 4 all-rounders or 4 keepers, the unselected
        // players of that role can no longer be picked.
        if (batsman == 6) {
            for (PlayerListGetSet obj : list1) {
                if (obj.getRole().equals("batsman") && !obj.isSelected()) {
                    obj.setEnabled(false);
                }
            }
        }

        // This re-enable comes before all the combined rules below, so those rules can still
        // disable batsmen at a count of 5; the same holds for the bowler, all-rounder and keeper
        // re-enables.
        if (batsman == 5) {
            for (PlayerListGetSet obj : list1) {
                if (obj.getRole().equals("batsman") && !obj.isSelected()) {
                    obj.setEnabled(true);
                }
            }
        }

        if (bowler == 6) {
            for (PlayerListGetSet obj : list1) {
                if (obj.getRole().equals("bowler") && !obj.isSelected()) {
                    obj.setEnabled(false);
                }
            }
        }

        if (bowler == 5) {
            for (PlayerListGetSet obj : list1) {
                if (obj.getRole().equals("bowler") && !obj.isSelected()) {
                    obj.setEnabled(true);
                }
            }
        }

        if (arounder == 4) {
            for (PlayerListGetSet obj : list1) {
                if (obj.getRole().equals("allrounder") && !obj.isSelected()) {
                    obj.setEnabled(false);
                }
            }
        }

        if (arounder == 3) {
            for (PlayerListGetSet obj : list1) {
                if (obj.getRole().equals("allrounder") && !obj.isSelected()) {
                    obj.setEnabled(true);
                }
            }
        }

        if (keeper == 4) {
            for (PlayerListGetSet obj : list1) {
                if (obj.getRole().equals("keeper") && !obj.isSelected()) {
                    obj.setEnabled(false);
                }
            }
        }

        if (keeper == 3) {
            for (PlayerListGetSet obj : list1) {
                if (obj.getRole().equals("keeper") && !obj.isSelected()) {
                    obj.setEnabled(true);
                }
            }
        }

        // This block and the next three cover the keeper/all-rounder pairs 4+1, 3+2, 2+3 and 1+4:
        // once the two roles together reach 5, unselected players of both roles are disabled.
        if (keeper == 4 && arounder == 1) {
            for (PlayerListGetSet obj : list1) {
                if (obj.getRole().equals("allrounder") && !obj.isSelected()) {
                    obj.setEnabled(false);
                }
            }

            for (PlayerListGetSet obj : list1) {
                if (obj.getRole().equals("keeper") && !obj.isSelected()) {
                    obj.setEnabled(false);
                }
            }
        }

        if (keeper == 3 && arounder == 2) {
            for (PlayerListGetSet obj : list1) {
                if (obj.getRole().equals("allrounder") && !obj.isSelected()) {
                    obj.setEnabled(false);
                }
            }

            for (PlayerListGetSet obj : list1) {
                if (obj.getRole().equals("keeper") && !obj.isSelected()) {
                    obj.setEnabled(false);
                }
            }
        }

        if (keeper == 2 && arounder == 3) {
            for (PlayerListGetSet obj : list1) {
                if (obj.getRole().equals("keeper") && !obj.isSelected()) {
                    obj.setEnabled(false);
                }
            }

            for (PlayerListGetSet obj : list1) {
                if (obj.getRole().equals("allrounder") && !obj.isSelected()) {
                    obj.setEnabled(false);
                }
            }
        }

        if (keeper == 1 && arounder == 4) {
            for (PlayerListGetSet obj : list1) {
                if (obj.getRole().equals("keeper") && !obj.isSelected()) {
                    obj.setEnabled(false);
                }
            }

            for (PlayerListGetSet obj : list1) {
                if (obj.getRole().equals("allrounder") && !obj.isSelected()) {
                    obj.setEnabled(false);
                }
            }
        }

        // With more than 2 keepers and more than 3 of batsmen or bowlers, keepers and that role
        // are closed; batsmen win when both exceed 3, e.g. keeper 3, batsman 4, bowler 2 closes
        // keepers and batsmen but leaves bowlers open.
        if (keeper > 2 && (batsman > 3 || bowler > 3)) {
            for (PlayerListGetSet obj : list1) {
                if (obj.getRole().equals("keeper") && !obj.isSelected()) {
                    obj.setEnabled(false);
                }
            }

            if (batsman > 3) {
                for (PlayerListGetSet obj : list1) {
                    if (obj.getRole().equals("batsman") && !obj.isSelected()) {
                        obj.setEnabled(false);
                    }
                }
            } else {
                for (PlayerListGetSet obj : list1) {
                    if (obj.getRole().equals("bowler") && !obj.isSelected()) {
                        obj.setEnabled(false);
                    }
                }
            }
        }

        // Same pattern with more than 3 keepers and exactly 3 batsmen or bowlers; batsmen are
        // checked first, so bowlers are closed only when batsmen are not at 3.
        if (keeper > 3 && (batsman == 3 || bowler == 3)) {
            for (PlayerListGetSet obj : list1) {
                if (obj.getRole().equals("keeper") && !obj.isSelected()) {
                    obj.setEnabled(false);
                }
            }

            if (batsman == 3) {
                for (PlayerListGetSet obj : list1) {
                    if (obj.getRole().equals("batsman") && !obj.isSelected()) {
                        obj.setEnabled(false);
                    }
                }
            } else {
                for (PlayerListGetSet obj : list1) {
                    if (obj.getRole().equals("bowler") && !obj.isSelected()) {
                        obj.setEnabled(false);
                    }
                }
            }
        }

        // With 2 or more keepers and more than 4 batsmen or bowlers, keepers and that role are
        // closed, e.g. keeper 2, bowler 5 closes keepers and bowlers.
        if (keeper > 1 && (batsman > 4 || bowler > 4)) {
            for (PlayerListGetSet obj : list1) {
                if (obj.getRole().equals("keeper") && !obj.isSelected()) {
                    obj.setEnabled(false);
                }
            }
            if (batsman > 4) {
                for (PlayerListGetSet obj : list1) {
                    if (obj.getRole().equals("batsman") && !obj.isSelected()) {
                        obj.setEnabled(false);
                    }
                }
            } else {
                for (PlayerListGetSet obj : list1) {
                    if (obj.getRole().equals("bowler") && !obj.isSelected()) {
                        obj.setEnabled(false);
                    }
                }
            }
        }

        // The next three blocks repeat the keeper rules with all-rounders in place of keepers,
        // using the same batsman and bowler thresholds.
        if (arounder > 3 && (batsman == 3 || bowler == 3)) {
            for (PlayerListGetSet obj : list1) {
                if (obj.getRole().equals("allrounder") && !obj.isSelected()) {
                    obj.setEnabled(false);
                }
            }

            if (batsman == 3) {
                for (PlayerListGetSet obj : list1) {
                    if (obj.getRole().equals("batsman") && !obj.isSelected()) {
                        obj.setEnabled(false);
                    }
                }
            } else {
                for (PlayerListGetSet obj : list1) {
                    if (obj.getRole().equals("bowler") && !obj.isSelected()) {
                        obj.setEnabled(false);
                    }
                }
            }
        }

        if (arounder > 2 && (batsman > 3 || bowler > 3)) {
            for (PlayerListGetSet obj : list1) {
                if (obj.getRole().equals("allrounder") && !obj.isSelected()) {
                    obj.setEnabled(false);
                }
            }

            if (batsman > 3) {
                for (PlayerListGetSet obj : list1) {
                    if (obj.getRole().equals("batsman") && !obj.isSelected()) {
                        obj.setEnabled(false);
                    }
                }
            } else {
                for (PlayerListGetSet obj : list1) {
                    if (obj.getRole().equals("bowler") && !obj.isSelected()) {
                        obj.setEnabled(false);
                    }
                }
            }
        }

        if (arounder > 1 && (batsman > 4 || bowler > 4)) {
            for (PlayerListGetSet obj : list1) {
                if (obj.getRole().equals("allrounder") && !obj.isSelected()) {
                    obj.setEnabled(false);
                }
            }
            if (batsman > 4) {
                for (PlayerListGetSet obj : list1) {
                    if (obj.getRole().equals("batsman") && !obj.isSelected()) {
                        obj.setEnabled(false);
                    }
                }
            } else {
                for (PlayerListGetSet obj : list1) {
                    if (obj.getRole().equals("bowler") && !obj.isSelected()) {
                        obj.setEnabled(false);
                    }
                }
            }
        }

        // At 8 picks with no bowler, only bowlers stay open, and with no batsman only batsmen do;
        // if both are zero both loops run and every unselected player is closed.
        if (sel == 8) {
            if (bowler == 0) {
                for (PlayerListGetSet obj : list1) {
                    if (!obj.getRole().equals("bowler")) {
                        if (!obj.isSelected()) {
                            obj.setEnabled(false);
                        }
                    }
                }
            }
            if (batsman == 0) {
                for (PlayerListGetSet obj : list1) {
                    if (!obj.getRole().equals("batsman")) {
                        if (!obj.isSelected()) {
                            obj.setEnabled(false);
                        }
                    }
                }
            }
        }

        // Team caps: once 7 players from one side are selected, the rest of that side is closed.
        if (team1_counter == 7) {
            for (PlayerListGetSet obj : list1) {
                if (obj.getTeam().equals("team1") && !obj.isSelected()) {
                    obj.setEnabled(false);
                }
            }
        }

        if (team2_counter == 7) {
            for (PlayerListGetSet obj : list1) {
                if (obj.getTeam().equals("team2") && !obj.isSelected()) {
                    obj.setEnabled(false);
                }
            }
        }

        // A player is closed when his credit is strictly above what is left, e.g. with 7.5 left a
        // 8.0 player is closed and a 7.5 player stays open.
        for (PlayerListGetSet obj : list1) {
            if (Float.parseFloat(obj.getCredit()) > creditLeft) {
                if (!obj.isSelected())
                    obj.setEnabled(false);
            }
        }

        // With 11 picks every unselected player is closed; since every rule here skips selected
        // players, a selected one can still be tapped to drop him.
        if (sel == 11) {
            for (PlayerListGetSet obj : list1) {
                if (!obj.isSelected()) {
                    obj.setEnabled(false);
                }
            }
        }


        //Setting count to tabs
        playersTab.getTabAt(0).setText("WK (" + keeper + ")");
        // With the tab 0 label above, tabs 1 to 3 receive the batsman, all-rounder and bowler
        // counts, so the tab order must be keeper, batsman, all-rounder, bowler.
        playersTab.getTabAt(1).setText("BAT (" + batsman + ")");
        playersTab.getTabAt(2).setText("AR (" + arounder + ")");
        playersTab.getTabAt(3).setText("BOWL (" + bowler + ")");
        // The selected-player counter shows sel counted over list1, not over list.
        leftPlayers.setText(String.valueOf(sel));


        // The flag read here is what the list1 pass left on this player when he is also in list1;
        // a disabled view does not fire its click listener, so closed rows ignore taps.
        if (!list.get(position).isEnabled()) {
            convertView.setEnabled(false);
            enabledTV.setVisibility(View.GONE);
            // View.setForeground exists from API 23, so older versions show the enabledTV overlay
            // instead of a tinted foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                convertView.setForeground(new ColorDrawable(context.getResources().getColor(R.color.playerenable)));
            } else {
                enabledTV.setVisibility(View.VISIBLE);
            }
        } else {
            convertView.setEnabled(true);
            enabledTV.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                convertView.setForeground(new ColorDrawable(context.getResources().getColor(R.color.playerenableother)));
            }
        }

        //star implementation
        int zero_stars = 11 - sel;

        // Clearing first keeps stars from piling up, as every getView call rebuilds the strip: sel
        // filled stars then 11 - sel empty ones, e.g. sel 4 gives four filled stars, the last
        // labelled 4, then seven empty ones, the last labelled 11.
        counterll.removeAllViews();

        for (int i = 0; i < sel; i++) {
            RelativeLayout rl = new RelativeLayout(context);
            // Each star sits in a 33 by 28 dp box converted to pixels by pxFromDp.
            rl.setLayoutParams(new LinearLayout.LayoutParams(pxFromDp(33, context), pxFromDp(28, context)));
            ImageView iView = new ImageView(context);
            iView.setImageDrawable(context.getResources().getDrawable(R.drawable.star_selected));
            rl.addView(iView);
            TextView tv = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            tv.setLayoutParams(params);
            tv.setText(String.valueOf(sel));
            tv.setTextSize(11);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(context.getResources().getColor(R.color.white));
            // Only the last filled star gets the count text; with sel 0 this loop adds nothing.
            if (i == sel - 1) {
                rl.addView(tv);
            }
            counterll.addView(rl);
        }
        for (int i = 0; i < zero_stars; i++) {
            RelativeLayout rl = new RelativeLayout(context);
            rl.setLayoutParams(new LinearLayout.LayoutParams(pxFromDp(33, context), pxFromDp(28, context)));
            ImageView iView = new ImageView(context);
            iView.setImageDrawable(context.getResources().getDrawable(R.drawable.star_deselcted));
            rl.addView(iView);
            TextView tv = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            tv.setLayoutParams(params);
            // The last empty star is labelled with the team size of 11.
            tv.setText(String.valueOf(11));
            tv.setTextSize(11);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(context.getResources().getColor(R.color.MainTextColor));
            if (i == zero_stars - 1) {
                rl.addView(tv);
            }
            counterll.addView(rl);
        }

        // Only counts 11 and 10 change the button; a tap changes sel by at most one, so leaving 11
        // passes through 10 and greys the button again, while other counts keep its last state.
        if (sel == 11) {
            btnContinue.setEnabled(true);
            btnContinue.setTextColor(context.getResources().getColor(R.color.white));
            btnContinue.setBackgroundDrawable(context.getDrawable(R.drawable.btn_accent));
        } else if (sel == 10) {
            btnContinue.setEnabled(false);
            btnContinue.setTextColor(context.getResources().getColor(R.color.PrimaryColorOne));
            btnContinue.setBackgroundDrawable(context.getDrawable(R.drawable.btn_gray));
        }


        // Deselecting is accepted as is; a new pick is first applied and then undone if a rule
        // fails, so every count below already includes the tapped player.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).isSelected()) {
                    list.get(position).setSelected(false);
                } else {
                    list.get(position).setSelected(true);

                    // Role caps are checked on counts over list, while the minimum-composition
                    // rules below use the list1 counts.
                    int keeper = 0, batsman = 0, bowler = 0, arounder = 0;
                    for (PlayerListGetSet obj : list) {
                        if (obj.isSelected()) {
                            if (obj.getRole().equals("keeper"))
                                keeper++;
                            if (obj.getRole().equals("batsman"))
                                batsman++;
                            if (obj.getRole().equals("bowler"))
                                bowler++;
                            if (obj.getRole().equals("allrounder"))
                                arounder++;
                        }
                    }

                    int keeper1 = 0, batsman1 = 0, bowler1 = 0, arounder1 = 0;
                    for (PlayerListGetSet obj : list1) {
                        if (obj.isSelected()) {
                            if (obj.getRole().equals("keeper"))
                                keeper1++;
                            if (obj.getRole().equals("batsman"))
                                batsman1++;
                            if (obj.getRole().equals("bowler"))
                                bowler1++;
                            if (obj.getRole().equals("allrounder"))
                                arounder1++;
                        }
                    }

                    int sel = 0, team1_counter = 0, team2_counter = 0;

                    for (PlayerListGetSet obj : list1) {
                        if (obj.isSelected()) {
                            sel = sel + 1;
                            if (obj.getTeam().equals("team1"))
                                team1_counter = team1_counter + 1;
                            if (obj.getTeam().equals("team2"))
                                team2_counter = team2_counter + 1;
                        }
                    }

                    float credit = 0;
                    for (PlayerListGetSet obj : list1) {
                        if (obj.isSelected()) {
                            credit += Float.parseFloat(obj.getCredit());
                        }
                    }

                    // This check is not part of the chain below, which still runs on counts taken
                    // before the undo, so another rule can add a second toast.
                    if (credit > 100) {
                        list.get(position).setSelected(false);
                        ma.showErrorToast(context, "Not enough credit");
                    }

                    Log.i("Cr ", String.valueOf(credit));

                    // Rules run in order: at most 11 players, role caps, 7 per team, then minimum
                    // composition keyed on sel.
                    if (sel > 11) {
                        list.get(position).setSelected(false);
                        ma.showErrorToast(context, "You can select maximum 11 players in your team");
                    } else if (keeper > 4 || batsman > 6 || bowler > 6 || arounder > 4) {
                        list.get(position).setSelected(false);
                        if (keeper > 4)
                            ma.showErrorToast(context, "You can choose maximum 4 wicketkeeper");
                        else if (batsman > 6)
                            ma.showErrorToast(context, "You can choose maximum 6 batsman");
                        if (bowler > 6)
                            ma.showErrorToast(context, "You can choose maximum 6 bowlers");
                        if (arounder > 4)
                            ma.showErrorToast(context, "You can choose maximum 4 All-rounders");
                    } else if (team1_counter > 7 || team2_counter > 7) {
                        list.get(position).setSelected(false);
                        ma.showErrorToast(context, "You can select maximum of 7 players from a team");
                    } else {
                        // At 11 picks the team needs at least 3 bowlers, 3 batsmen, 1 keeper and 1
                        // all-rounder; the first missing role is reported, e.g. 2 bowlers undoes
                        // the pick with the bowler message.
                        if (sel > 10 && (bowler1 < 3 || batsman1 < 3 || keeper1 < 1 || arounder1 < 1)) {
                            if (bowler1 < 3) {
                                list.get(position).setSelected(false);
                                ma.showErrorToast(context, "Choose atleast 3 bowlers");
                            } else if (batsman1 < 3) {
                                list.get(position).setSelected(false);
                                ma.showErrorToast(context, "Choose atleast 3 batsman");
                            } else if (keeper1 == 0) {
                                list.get(position).setSelected(false);
                                ma.showErrorToast(context, "Choose atleast 1 wicket-keeper");
                            } else if (arounder1 < 1) {
                                list.get(position).setSelected(false);
                                ma.showErrorToast(context, "Choose atleast 1 All-rounder");
                            }
                        } else if (sel > 9 && ((keeper1 == 0 && arounder1 == 0) || bowler1 == 1 || batsman1 == 1)) {
                            if (keeper1 == 0) {
                                list.get(position).setSelected(false);
                                ma.showErrorToast(context, "Choose atleast 1 wicket-keeper");
                            } else if (arounder1 == 0) {
                                list.get(position).setSelected(false);
                                ma.showErrorToast(context, "Choose atleast 1 All-rounder");
                            } else if (bowler1 == 1) {
                                list.get(position).setSelected(false);
                                ma.showErrorToast(context, "Choose atleast 3 Bowlers");
                            } else if (batsman1 == 1) {
                                list.get(position).setSelected(false);
                                ma.showErrorToast(context, "Choose atleast 3 Batsman");
                            }
                        } else if (sel > 8) {
                            if (bowler1 == 0 || batsman1 == 0) {
                                if (bowler1 == 0) {
                                    list.get(position).setSelected(false);
                                    ma.showErrorToast(context, "Choose atleast 3 Bowlers");
                                } else if (batsman1 == 0) {
                                    list.get(position).setSelected(false);
                                    ma.showErrorToast(context, "Choose atleast 3 Batsman");
                                }
                            }
                        } else if (sel > 7) {
                            if ((keeper1 <= 1 && arounder1 <= 1) || (bowler1 <= 5 && batsman1 <= 5)) {
                                if ((keeper1 <= 2 && arounder1 <= 2) || (bowler1 <= 4 && batsman1 <= 4)) {
                                    if (arounder1 > 3 && (bowler1 > 3 || batsman1 > 3)) {
                                        if (bowler1 > 3) {
                                            list.get(position).setSelected(false);
                                            ma.showErrorToast(context, "Choose atleast 3 Batsman");
                                        } else if (batsman1 > 3) {
                                            list.get(position).setSelected(false);
                                            ma.showErrorToast(context, "Choose atleast 3 Bowlers");
                                        }
                                    }
                                } else if (bowler1 > 4) {
                                    list.get(position).setSelected(false);
                                    ma.showErrorToast(context, "Choose atleast 3 Batsman");
                                } else if (batsman1 > 4) {
                                    list.get(position).setSelected(false);
                                    ma.showErrorToast(context, "Choose atleast 3 Bowlers");
                                }
                            } else if (bowler1 > 5) {
                                list.get(position).setSelected(false);
                                ma.showErrorToast(context, "Choose atleast 3 Batsman");
                            } else if (batsman1 > 5) {
                                list.get(position).setSelected(false);
                                ma.showErrorToast(context, "Choose atleast 3 Bowlers");
                            }
                        } else if (sel > 6) {
                            if (bowler1 == 0 && batsman1 == 0) {
                                if (bowler1 == 0) {
                                    list.get(position).setSelected(false);
                                    ma.showErrorToast(context, "Choose atleast 3 Bowlers");
                                } else if (batsman1 == 0) {
                                    list.get(position).setSelected(false);
                                    ma.showErrorToast(context, "Choose atleast 3 Batsman");
                                }
                            }
                        } else if (sel > 5) {
                            if (keeper1 > 2 && arounder1 > 2) {
                                list.get(position).setSelected(false);
                                ma.showErrorToast(context, "Choose atleast 3 Batsman");
                            }
                        } else if (credit > 100) {
                            list.get(position).setSelected(false);
                            ma.showErrorToast(context, "Not enough credit");
                        }
                    }
                }

                // The recount runs after a pick, an undo or a removal, so the credit and team
                // labels match the final selection, e.g. credits 9, 9.5 and 8 leave 73.5.
                int team1_counter1 = 0, team2_counter1 = 0;
                float k = 0;
                for (PlayerListGetSet obj : list1) {
                    if (obj.isSelected()) {
                        k = k + Float.parseFloat(obj.getCredit());
                        leftamnt[0] = leftamnt[0] + Double.parseDouble(list.get(position).getCredit());
                        if (obj.getTeam().equals("team1"))
                            team1_counter1 = team1_counter1 + 1;
                        if (obj.getTeam().equals("team2"))
                            team2_counter1 = team2_counter1 + 1;
                    }
                }
                leftAmount.setText(String.format("%.1f", 100 - k));

                team1_size.setText(team1_counter1 + "");
                team2_size.setText(team2_counter1 + "");

                // Re-binding every visible row re-runs getView, which recomputes enabled flags,
                // tabs, stars and the continue button; without it those stay as they were before
                // the tap.
                PlayerListAdapter.this.notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Converts dp to pixels by scaling with display density and truncating, e.g. 33 dp at density
     * 2.75 gives 90.75, returned as 90.
     */
    public static int pxFromDp(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
