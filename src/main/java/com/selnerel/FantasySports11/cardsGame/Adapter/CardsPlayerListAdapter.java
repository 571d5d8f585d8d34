/*
 * Shows one selectable row per cricket player for an 11-player card team and enforces team
 * composition and a 100-credit budget. Each getView call counts the selected players in
 * teamPlayers by role, recomputes the enabled flag of every unselected player, and redraws header
 * views of the hosting Activity: role tab labels, player count, star row and continue button. A
 * row click toggles the player's selected flag, reverts the pick with an error toast when it
 * breaks a rule, updates the credit label and calls notifyDataSetChanged so every visible row
 * recomputes. The selected and enabled flags on the shared player objects are the only state
 * passed between clicks and redraws.
 */
package com.selnerel.FantasySports11.cardsGame.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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

import com.google.android.material.tabs.TabLayout;
import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.cardsGame.Activity.CardPlayerStatsActivity;
import com.selnerel.FantasySports11.cardsGame.GetSet.leaguePlayersGetSet;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The context must be an Activity whose layout holds leftPlayers, leftAmount, btnContinue,
 * counterll and playersTab, and its application must be a GlobalVariables. Otherwise the casts in
 * getView throw.
 */
public class CardsPlayerListAdapter extends BaseAdapter {
    Context context;
    /**
     * Rows shown by this adapter. Row clicks change the selected flag on these objects, and the
     * role maxima checked on click are counted over this list.
     */
    ArrayList<leaguePlayersGetSet> playerList;
    /**
     * The full set of players counted for the team. The selection count, credits left, tab labels
     * and minimum-role checks all come from this list, not from the rows shown.
     */
    ArrayList<leaguePlayersGetSet> teamPlayers;
    Button btnContinue;
    /**
     * Views owned by the hosting Activity, not the row. They are looked up again on every getView
     * call and then shared with the click listeners.
     */
    TextView leftPlayers,leftAmount;
    GlobalVariables globalVariables;
    /**
     * Used only as the receiver of showErrorToast calls made when a pick is reverted.
     */
    MainActivity mainActivity;
    TabLayout playersTab;
    /**
     * Both lists are kept by reference. Selection changes made by row clicks therefore land on the
     * caller's own player objects.
     */
    public CardsPlayerListAdapter(Context context, ArrayList<leaguePlayersGetSet> playerList, ArrayList<leaguePlayersGetSet> teamPlayers) {
        this.context = context;
        this.playerList=playerList;
        this.teamPlayers=teamPlayers;
        mainActivity=new MainActivity();
    }

    @Override
    public int getCount() {
        // One row per entry of playerList. The click listeners index that list directly by
        // position instead of going through getItem.
        return playerList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Builds a new row view on every call and re-derives all team state from teamPlayers. Because
     * notifyDataSetChanged runs after each click, every visible row repeats the full recount and
     * re-enables players. Header views are rewritten once per row drawn, and the last row drawn
     * decides what they show.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final double[] spent = {0};
        // Role counters start at zero on each call. Only the counting loop over teamPlayers fills
        // them, so they never depend on the previous redraw.
        int counter=0;
        int bowlerCounter=0;
        int batsmanCounter=0;
        int allrounderCounter=0;
        int keeperCounter=0;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listViewItem = layoutInflater.inflate(R.layout.player_list_cards, null,true);
        // The application context is cast so the player list can be handed to the stats screen
        // without putting it in the Intent.
        globalVariables = (GlobalVariables) this.context.getApplicationContext();
        ImageView select=listViewItem.findViewById(R.id.select);
        TextView playerName=listViewItem.findViewById(R.id.playerName);
        TextView credit=listViewItem.findViewById(R.id.credit);
        TextView role=listViewItem.findViewById(R.id.role);
        ImageView img=listViewItem.findViewById(R.id.img);
        ImageView infoIcon=listViewItem.findViewById(R.id.info);
        playerName.setText(playerList.get(position).getName());
        credit.setText(playerList.get(position).getCredit());
        role.setText(playerList.get(position).getRole());
        // These Activity views are resolved here rather than in the constructor, so they are found
        // only once the Activity's layout exists.
        leftPlayers=((Activity)context).findViewById(R.id.leftPlayers);
        leftAmount=((Activity)context).findViewById(R.id.leftAmount);
        btnContinue=((Activity)context).findViewById(R.id.btnContinue);

        LinearLayout counterll=((Activity)context).findViewById(R.id.counterll);
        playersTab = ((Activity)context).findViewById(R.id.playersTab);

        // The image and the info icon open the same stats screen. Each sends the row's id and name
        // as extras and stores the whole row list in GlobalVariables first.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, CardPlayerStatsActivity.class);
                intent.putExtra("id",playerList.get(position).getId());
                intent.putExtra("PlayerName",playerList.get(position).getName());
                globalVariables.setCardsPlayers(playerList);
                context.startActivity(intent);
            }
        });
        infoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, CardPlayerStatsActivity.class);
                intent.putExtra("id",playerList.get(position).getId());
                intent.putExtra("PlayerName",playerList.get(position).getName());
                globalVariables.setCardsPlayers(playerList);
                context.startActivity(intent);
            }
        });
        // An empty image string leaves the layout's default image in place.
        if(!playerList.get(position).getImage().equals("")) {
            Picasso.with(context).load(playerList.get(position).getImage()).into(img);
        }
        // This sets the row's own enabled flag from its selection. The passes over teamPlayers
        // below re-enable or disable every unselected player, so whenever this object is also in
        // teamPlayers, those passes decide the flag the row finally reads.
        if(playerList.get(position).isSelected()==true)
        {
            playerList.get(position).setEnabled(true);
            listViewItem.setBackground(new ColorDrawable(context.getResources().getColor(R.color.color_d)));
            select.setImageDrawable(context.getDrawable(R.drawable.ic_minus_circle));
        }
        else{
            playerList.get(position).setEnabled(false);
            select.setImageDrawable(context.getDrawable(R.drawable.ic_plus_circle));

        }
        // Count the selected players per role and the credits still available
        float credits=100;
        // Counts are taken only over selected players. A role string other than the four exact
        // lowercase names raises counter but no role counter. Each credit is parsed as a float, so
        // a non-numeric credit throws NumberFormatException. Example: selected credits 9, 8.5 and
        // 10 leave counter=3 and credits=72.5.
        for (leaguePlayersGetSet player:this.teamPlayers)
        {
            if(player.isSelected())
            {
                counter++;
                credits-=Float.parseFloat(player.getCredit());
                if(player.getRole().equals("keeper"))
                {
                    keeperCounter++;
                }
                 if(player.getRole().equals("batsman"))
                {
                    batsmanCounter++;
                }
                 if(player.getRole().equals("bowler"))
                {
                    bowlerCounter++;
                }
               if(player.getRole().equals("allrounder"))
                {
                    allrounderCounter++;
                }

            }
        }
        // Re-enable every unselected player, then disable those the role limits no longer allow
        for (leaguePlayersGetSet player:this.teamPlayers)
        {
            // Every unselected player starts enabled. Each rule below can only disable players, so
            // the order of the rules doesn't matter, and a player stays enabled only if no rule
            // excludes it.
            if(!player.isSelected())
            {
                player.setEnabled(true);
            }
        }
// Per-role maxima are 6 batsmen, 6 bowlers, 4 all-rounders and 4 keepers. Reaching a maximum
// disables the remaining players of that role. The checks for one below a maximum only re-enable
// unselected players, which the pass above has already done.
if(batsmanCounter==6)
{
    for (leaguePlayersGetSet player:this.teamPlayers)
    {
        if (player.getRole().equals("batsman"))
        {
            if (!player.isSelected())
            {
                player.setEnabled(false);
            }
        }
    }
    }
if(batsmanCounter==5)
{
    for (leaguePlayersGetSet player:this.teamPlayers)
    {
        if (player.getRole().equals("batsman"))
        {
            if (!player.isSelected())
            {
                player.setEnabled(true);
            }
        }
    }
    }
if(bowlerCounter==6)
{
    for (leaguePlayersGetSet player:this.teamPlayers)
    {
        if (player.getRole().equals("bowler"))
        {
            if (!player.isSelected())
            {
                player.setEnabled(false);
            }
        }
    }
    }
if(bowlerCounter==5)
{
    for (leaguePlayersGetSet player:this.teamPlayers)
    {
        if (player.getRole().equals("bowler"))
        {
            if (!player.isSelected())
            {
                player.setEnabled(true);
            }
        }
    }
    }
if(allrounderCounter==4)
{
    for (leaguePlayersGetSet player:this.teamPlayers)
    {
        if (player.getRole().equals("allrounder"))
        {
            if (!player.isSelected())
            {
                player.setEnabled(false);
            }
        }
    }
    }
if(allrounderCounter==3)
{
    for (leaguePlayersGetSet player:this.teamPlayers)
    {
        if (player.getRole().equals("allrounder"))
        {
            if (!player.isSelected())
            {
                player.setEnabled(true);
            }
        }
    }
    }
if(keeperCounter==4)
{
    for (leaguePlayersGetSet player:this.teamPlayers)
    {
        if (player.getRole().equals("keeper"))
        {
            if (!player.isSelected())
            {
                player.setEnabled(false);
            }
        }
    }
    }
if(keeperCounter==3)
{
    for (leaguePlayersGetSet player:this.teamPlayers)
    {
        if (player.getRole().equals("keeper"))
        {
            if (!player.isSelected())
            {
                player.setEnabled(true);
            }
        }
    }
    }
    // These four pairs each make keepers plus all-rounders total 5. Of 11 slots, 3 batsmen and 3
    // bowlers need 6, so 5 is all that is left for keepers and all-rounders, and both roles are
    // closed. Example: 3 keepers and 2 all-rounders disable every unselected keeper and
    // all-rounder.
    if(keeperCounter==4&&allrounderCounter==1)
    {
        for (leaguePlayersGetSet player:this.teamPlayers)
        {
            if (player.getRole().equals("allrounder"))
            {
                if (!player.isSelected())
                {
                    player.setEnabled(false);
                }
            }
        } for (leaguePlayersGetSet player:this.teamPlayers)
    {
        if (player.getRole().equals("keeper"))
        {
            if (!player.isSelected())
            {
                player.setEnabled(false);
            }
        }
    }
    }
    if(keeperCounter==3&&allrounderCounter==2)
    {

        for (leaguePlayersGetSet player:this.teamPlayers)
        {
            if (player.getRole().equals("allrounder"))
            {
                if (!player.isSelected())
                {
                    player.setEnabled(false);
                }
            }
        } for (leaguePlayersGetSet player:this.teamPlayers)
    {
        if (player.getRole().equals("keeper"))
        {
            if (!player.isSelected())
            {
                player.setEnabled(false);
            }
        }
    }
    }
    if(keeperCounter==2&&allrounderCounter==3)
    {

        for (leaguePlayersGetSet player:this.teamPlayers)
        {
            if (player.getRole().equals("keeper"))
            {
                if (!player.isSelected())
                {
                    player.setEnabled(false);
                }
            }
        }
        for (leaguePlayersGetSet player:this.teamPlayers)
        {
            if (player.getRole().equals("allrounder"))
            {
                if (!player.isSelected())
                {
                    player.setEnabled(false);
                }
            }
        }
    }
    if(keeperCounter==1&&allrounderCounter==4)
    {
        for (leaguePlayersGetSet player:this.teamPlayers)
        {
            if (player.getRole().equals("keeper"))
            {
                if (!player.isSelected())
                {
                    player.setEnabled(false);
                }
            }
        }
        for (leaguePlayersGetSet player:this.teamPlayers)
        {
            if (player.getRole().equals("allrounder"))
            {
                if (!player.isSelected())
                {
                    player.setEnabled(false);
                }
            }
        }
    }

    // 3 keepers and 4 batsmen take 7 slots, leaving exactly 3 bowlers and 1 all-rounder for the 4
    // left. More keepers or more of the crowded role would leave too few slots. When batsmen
    // exceed 3, batsmen are closed; otherwise bowlers are, even if both exceed 3.
    if(keeperCounter>2&&(batsmanCounter>3||bowlerCounter>3))
    {
        for (leaguePlayersGetSet player:this.teamPlayers)
        {
            if (player.getRole().equals("keeper"))
            {
                if (!player.isSelected())
                {
                    player.setEnabled(false);
                }
            }
        }
        if(batsmanCounter>3)
        {
            for (leaguePlayersGetSet player:this.teamPlayers)
            {
                if (player.getRole().equals("batsman"))
                {
                    if (!player.isSelected())
                    {
                        player.setEnabled(false);
                    }
                }
            }
        }
        else
            {
                for (leaguePlayersGetSet player:this.teamPlayers)
                {
                    if (player.getRole().equals("bowler"))
                    {
                        if (!player.isSelected())
                        {
                            player.setEnabled(false);
                        }
                    }
                }
            }
    }
    // 4 keepers with 3 batsmen (or 3 bowlers) again fill 7 slots. The other role needs 3 and an
    // all-rounder needs 1. Keepers and the role already at 3 are closed, with batsmen tested
    // first.
    if(keeperCounter>3&&(batsmanCounter==3||bowlerCounter==3))
    {
        for (leaguePlayersGetSet player:this.teamPlayers)
        {
            if (player.getRole().equals("keeper"))
            {
                if (!player.isSelected())
                {
                    player.setEnabled(false);
                }
            }
        }
        if(batsmanCounter==3)
        {
            for (leaguePlayersGetSet player:this.teamPlayers)
            {
                if (player.getRole().equals("batsman"))
                {
                    if (!player.isSelected())
                    {
                        player.setEnabled(false);
                    }
                }
            }
        }
        else
        {
            for (leaguePlayersGetSet player:this.teamPlayers)
            {
                if (player.getRole().equals("bowler"))
                {
                    if (!player.isSelected())
                    {
                        player.setEnabled(false);
                    }
                }
            }
        }
    }
    // 2 keepers and 5 of one role fill 7 slots, so keepers and that role close. Example: keepers=2
    // and bowlers=5 with batsmen=2 take the else branch and disable unselected bowlers.
    if(keeperCounter>1&&(batsmanCounter>4||bowlerCounter>4))
    {
        for (leaguePlayersGetSet player:this.teamPlayers)
        {
            if (player.getRole().equals("keeper"))
            {
                if (!player.isSelected())
                {
                    player.setEnabled(false);
                }
            }
        }
        if(batsmanCounter>4)
        {
            for (leaguePlayersGetSet player:this.teamPlayers)
            {
                if (player.getRole().equals("batsman"))
                {
                    if (!player.isSelected())
                    {
                        player.setEnabled(false);
                    }
                }
            }
        }
        else
        {
            for (leaguePlayersGetSet player:this.teamPlayers)
            {
                if (player.getRole().equals("bowler"))
                {
                    if (!player.isSelected())
                    {
                        player.setEnabled(false);
                    }
                }
            }
        }
    }
    // These three blocks repeat the keeper rules with all-rounders in their place. At least 1
    // keeper still has to fit, so the counts are the same: more than 3 with exactly 3, more than 2
    // with more than 3, more than 1 with more than 4.
    if(allrounderCounter>3&&(batsmanCounter==3||bowlerCounter==3))
    {
        for (leaguePlayersGetSet player:this.teamPlayers)
        {
            if (player.getRole().equals("allrounder"))
            {
                if (!player.isSelected())
                {
                    player.setEnabled(false);
                }
            }
        }
        if(batsmanCounter==3)
        {
            for (leaguePlayersGetSet player:this.teamPlayers)
            {
                if (player.getRole().equals("batsman"))
                {
                    if (!player.isSelected())
                    {
                        player.setEnabled(false);
                    }
                }
            }
        }
        else
        {
            for (leaguePlayersGetSet player:this.teamPlayers)
            {
                if (player.getRole().equals("bowler"))
                {
                    if (!player.isSelected())
                    {
                        player.setEnabled(false);
                    }
                }
            }
        }
    }
    if(allrounderCounter>2&&(batsmanCounter>3||bowlerCounter>3))
    {
        for (leaguePlayersGetSet player:this.teamPlayers)
        {
            if (player.getRole().equals("allrounder"))
            {
                if (!player.isSelected())
                {
                    player.setEnabled(false);
                }
            }
        }
        if(batsmanCounter>3)
        {
            for (leaguePlayersGetSet player:this.teamPlayers)
            {
                if (player.getRole().equals("batsman"))
                {
                    if (!player.isSelected())
                    {
                        player.setEnabled(false);
                    }
                }
            }
        }
        else
        {
            for (leaguePlayersGetSet player:this.teamPlayers)
            {
                if (player.getRole().equals("bowler"))
                {
                    if (!player.isSelected())
                    {
                        player.setEnabled(false);
                    }
                }
            }
        }
    }
    if(allrounderCounter>1&&(batsmanCounter>4||bowlerCounter>4))
    {
        for (leaguePlayersGetSet player:this.teamPlayers)
        {
            if (player.getRole().equals("allrounder"))
            {
                if (!player.isSelected())
                {
                    player.setEnabled(false);
                }
            }
        }
        if(batsmanCounter>4)
        {
            for (leaguePlayersGetSet player:this.teamPlayers)
            {
                if (player.getRole().equals("batsman"))
                {
                    if (!player.isSelected())
                    {
                        player.setEnabled(false);
                    }
                }
            }
        }
        else
        {
            for (leaguePlayersGetSet player:this.teamPlayers)
            {
                if (player.getRole().equals("bowler"))
                {
                    if (!player.isSelected())
                    {
                        player.setEnabled(false);
                    }
                }
            }
        }
    }
    // With 8 picked, 3 slots remain. If no bowler has been chosen yet, all 3 must go to bowlers,
    // so every unselected non-bowler is disabled, and the same holds for batsmen. When both counts
    // are zero, the two passes together disable every unselected player.
    if(counter==8)
    {
        if (bowlerCounter == 0) {
            for (leaguePlayersGetSet player : this.teamPlayers) {
                if (!(player.getRole().equals("bowler"))) {
                    if (!player.isSelected()) {
                        player.setEnabled(false);
                    }
                }
            }
        }

        if (batsmanCounter == 0) {
            for (leaguePlayersGetSet player : this.teamPlayers) {
                if (!(player.getRole().equals("batsman"))) {

                    if (!player.isSelected()) {
                        player.setEnabled(false);
                    }
                }
            }
        }
    }
    // A player is closed when their credit is strictly above what remains. Example: with 7.5
    // credits left, a 8.0 player is disabled and a 7.5 player stays enabled.
    for (leaguePlayersGetSet player:this.teamPlayers)
    {
        if(Float.parseFloat(player.getCredit())>credits)
        {
            if(!player.isSelected())
            {
                player.setEnabled(false);
            }
        }
    }
    // A full team closes every unselected player, after which only deselection clicks are
    // possible.
    if(counter==11)
    {
        for (leaguePlayersGetSet player:this.teamPlayers)
        {
            if(!player.isSelected())
            {
                player.setEnabled(false);
            }
        }
    }
    // The tab layout must have at least four tabs. Their labels show the counts in keeper,
    // batsman, all-rounder, bowler order.
    playersTab.getTabAt(0).setText("WK ("+keeperCounter+")");
    playersTab.getTabAt(1).setText("BAT ("+batsmanCounter+")");
    playersTab.getTabAt(2).setText("AR ("+allrounderCounter+")");
    playersTab.getTabAt(3).setText("BOWL ("+bowlerCounter+")");
        leftPlayers.setText(String.valueOf(counter));

        // A disabled row view does not run its own click listener, so a closed player cannot be
        // picked. The image and info icon keep their own listeners.
        if(playerList.get(position).isEnabled()==false) {
            listViewItem.setEnabled(false);
            // View.setForeground exists only from API 23. Below that, disabled and enabled rows
            // look alike apart from the enabled state.
            if (Build.VERSION.SDK_INT >= 23) {
                listViewItem.setForeground(new ColorDrawable(context.getResources().getColor(R.color.playerenable)));
            }
        }
        else
        {
            listViewItem.setEnabled(true);
            if (Build.VERSION.SDK_INT >= 23) {
                listViewItem.setForeground(new ColorDrawable(context.getResources().getColor(R.color.playerenableother)));
            }
        }
    // One star per team slot: filled for selected players, empty for the rest
    int remainingPlayers=11-counter;
    counterll.removeAllViews();
        // The star row is rebuilt from scratch: counter filled stars, then 11-counter empty ones.
        // Example: counter=4 gives 4 filled stars, the 4th labelled 4, then 7 empty stars, the
        // last labelled 11. A counter above 11 makes remainingPlayers negative, so no empty stars
        // are drawn.
        for(int j=0;j< counter;j++)
        {
            RelativeLayout container = new RelativeLayout(context);
            // Each star is 33 by 28 dp, converted to pixels for the current screen density.
            container.setLayoutParams(new LinearLayout.LayoutParams(pxFromDp(33, context), pxFromDp(28, context)));
            ImageView imageView = new ImageView(context);
            Drawable drawable = context.getResources().getDrawable(R.drawable.star_selected);
            imageView.setImageDrawable(drawable);
            container.addView(imageView);

            TextView textView = new TextView(context);
            LinearLayout.LayoutParams relativeTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            relativeTextParams.gravity=Gravity.CENTER;
            textView.setLayoutParams(relativeTextParams);
            textView.setText(String.valueOf(counter));
            textView.setTextSize(11);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(context.getResources().getColor(R.color.white));
            // Only the last filled star gets the count label. The text view is built on every pass
            // but attached once.
            if(j==counter-1) {
                container.addView(textView);
            }
            counterll.addView(container);
        }
        for(int l=0;l<remainingPlayers;l++)
        {
            RelativeLayout container = new RelativeLayout(context);
            container.setLayoutParams(new LinearLayout.LayoutParams(pxFromDp(33, context), pxFromDp(28, context)));
            ImageView imageView = new ImageView(context);
            Drawable drawable = context.getResources().getDrawable(R.drawable.star_deselcted);
            imageView.setImageDrawable(drawable);
            container.addView(imageView);

            TextView textView = new TextView(context);
            LinearLayout.LayoutParams relativeTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            relativeTextParams.gravity=Gravity.CENTER;
            textView.setLayoutParams(relativeTextParams);
            // The last empty star always reads 11, marking the team size. When counter is 11 no
            // empty star is drawn.
            textView.setText(String.valueOf(11));
            textView.setTextSize(11);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(context.getResources().getColor(R.color.MainTextColor));
            if(l==remainingPlayers-1) {
                container.addView(textView);
            }

            counterll.addView(container);
        }
        // Counts other than 11 and 10 leave the button as it was. Each click toggles one player,
        // so dropping from 11 passes through 10, which greys the button out again.
        if(counter==11)
        {
            btnContinue.setEnabled(true);
            btnContinue.setTextColor(context.getResources().getColor(R.color.white));
            btnContinue.setBackgroundDrawable(context.getDrawable(R.drawable.btn_accent));
        }
        else if(counter==10)
        {
            btnContinue.setEnabled(false);
            btnContinue.setTextColor(context.getResources().getColor(R.color.PrimaryColorOne));
            btnContinue.setBackgroundDrawable(context.getDrawable(R.drawable.btn_gray));
        }
        // This listener captures position, and that is the only link to the player. The row-scoped
        // counts computed above are not reused here: every test below recounts from the lists
        // after the tentative change.
        listViewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(playerList.get(position).isSelected()==true)
                {
                    playerList.get(position).setSelected(false);
                }
                else
                {
                    // Select tentatively, then undo the selection if it breaks a team rule
                    playerList.get(position).setSelected(true);
                    // These counts come from playerList, the rows on screen, and include the
                    // tentative pick. They are used only for the per-role maxima.
                    int keeperCounter=0;
                    int batsmanCounter=0;
                    int bowlerCounter=0;
                    int allRounderCounter=0;
                    for(leaguePlayersGetSet player:playerList)
                    {
                        if(player.isSelected())
                        {
                            if(player.getRole().equals("keeper"))
                            {
                                keeperCounter++;
                            }
                            if(player.getRole().equals("batsman"))
                            {
                                batsmanCounter++;
                            }
                            if(player.getRole().equals("bowler"))
                            {
                                bowlerCounter++;
                            }
                            if(player.getRole().equals("allrounder"))
                            {
                                allRounderCounter++;
                            }
                        }
                    }
                    // These counts come from teamPlayers and drive the minimum-role checks. They
                    // include the tentative pick only if that object is also in teamPlayers.
                    int keeperCounterfinal=0;
                    int batsmanCounterFinal=0;
                    int bowlerCounterfinal=0;
                    int allRounderCounterFinal=0;
                    for(leaguePlayersGetSet player:teamPlayers)
                    {
                        if(player.isSelected())
                        {
                            if(player.getRole().equals("keeper"))
                            {
                                keeperCounterfinal++;
                            }
                            if(player.getRole().equals("batsman"))
                            {
                                batsmanCounterFinal++;
                            }
                            if(player.getRole().equals("bowler"))
                            {
                                bowlerCounterfinal++;
                            }
                            if(player.getRole().equals("allrounder"))
                            {
                                allRounderCounterFinal++;
                            }
                        }
                    }
                    // The team size includes the tentative pick (when it is in teamPlayers), so
                    // the ladder below tests which pick this is. A value of 11 means the 11th
                    // pick.
                    int selectedPlayers=0;
                    for(leaguePlayersGetSet player:teamPlayers)
                    {
                        if(player.isSelected())
                            selectedPlayers++;
                    }
                    float selectedCredit=0;
                    for(leaguePlayersGetSet players:teamPlayers)
                    {if(players.isSelected())
                    {

                        selectedCredit+=Float.parseFloat(players.getCredit());

                    }}

                    // An over-budget pick is reverted here, but the checks below still run. A
                    // later branch can therefore show another message for the same click.
                    if(selectedCredit>100)
                    {
                        playerList.get(position).setSelected(false);
                        mainActivity.showErrorToast(context,"Not enough credit");
                    }
                    Log.i("Cr ",String.valueOf(selectedCredit));

                        // A 12th pick is reverted before any role checks.
                        if(selectedPlayers>11)
                        {
                            playerList.get(position).setSelected(false);
                            mainActivity.showErrorToast(context,"You can select maximum 11 players in your team");
                        }
                        else
                        {
                            // The per-role maxima match those in getView: 4 keepers, 6 batsmen, 6
                            // bowlers, 4 all-rounders. Breaking any of them skips the whole
                            // minimum ladder and goes to the else branch.
                            if (keeperCounter<=4 && batsmanCounter<=6 && bowlerCounter<=6 && allRounderCounter<=4) {
                                // On the 11th pick the finished team must hold at least 3 bowlers,
                                // 3 batsmen, 1 keeper and 1 all-rounder. The first missing role,
                                // in that order, names the message. Example: 11 picked with 2
                                // bowlers is reverted with the bowler message.
                                if(selectedPlayers>10 && (bowlerCounterfinal<3|| batsmanCounterFinal<3||keeperCounterfinal<1||allRounderCounterFinal<1))
                                {
                                    if(bowlerCounterfinal<3)
                                    {
                                        playerList.get(position).setSelected(false);
                                        mainActivity.showErrorToast(context,"Choose atleast 3 bowlers");
                                    }
                                    else if(batsmanCounterFinal<3)
                                    {
                                        playerList.get(position).setSelected(false);
                                        mainActivity.showErrorToast(context,"Choose atleast 3 batsman");
                                    }
                                    else if(keeperCounterfinal==0)
                                    {
                                        playerList.get(position).setSelected(false);
                                        mainActivity.showErrorToast(context,"Choose atleast 1 wicket-keeper");
                                    }
                                    else if(allRounderCounterFinal<1)
                                    {
                                        playerList.get(position).setSelected(false);
                                        mainActivity.showErrorToast(context,"Choose atleast 1 All-rounder");
                                    }
                                }
                                else if(selectedPlayers>9 && ((keeperCounterfinal==0 && allRounderCounterFinal==0)||bowlerCounterfinal==1||batsmanCounterFinal==1))
                                {
                                    // This block runs on the 10th pick, which leaves one slot. One
                                    // bowler or one batsman would need two more, and so would
                                    // having neither a keeper nor an all-rounder. The inner tests
                                    // choose the message in the order keeper, all-rounder, bowler,
                                    // batsman.
                                    if(keeperCounterfinal==0)
                                    {
                                        playerList.get(position).setSelected(false);
                                        mainActivity.showErrorToast(context,"Choose atleast 1 wicket-keeper");
                                    }
                                    else if(allRounderCounterFinal==0)
                                    {
                                        playerList.get(position).setSelected(false);
                                        mainActivity.showErrorToast(context,"Choose atleast 1 All-rounder");
                                    }
                                    else if(bowlerCounterfinal==1)
                                    {
                                        playerList.get(position).setSelected(false);
                                        mainActivity.showErrorToast(context,"Choose atleast 3 Bowlers");
                                    }
                                    else if(batsmanCounterFinal==1)
                                    {
                                        playerList.get(position).setSelected(false);
                                        mainActivity.showErrorToast(context,"Choose atleast 3 Batsman");
                                    }
                                }
                                else if(selectedPlayers>8)
                                {
                                    // This block runs on the 9th pick, which leaves two slots, not
                                    // enough to reach 3 bowlers or 3 batsmen from zero.
                                    if(bowlerCounterfinal==0||batsmanCounterFinal==0)
                                    {
                                        if(bowlerCounterfinal==0)
                                        {
                                            playerList.get(position).setSelected(false);
                                            mainActivity.showErrorToast(context,"Choose atleast 3 Bowlers");
                                        }
                                        else if(batsmanCounterFinal==0)
                                        {
                                            playerList.get(position).setSelected(false);
                                            mainActivity.showErrorToast(context,"Choose atleast 3 Batsman");
                                        }
                                    }
                                }
                                else if(selectedPlayers>7)
                                {
                                    // This block runs on the 8th pick. Each test pairs extra
                                    // keepers or all-rounders with a crowded batting or bowling
                                    // side, leaving under 3 slots for the other side. The message
                                    // names the role that would be squeezed out. Example: 2
                                    // keepers and 6 bowlers revert with the batsman message.
                                    if( (keeperCounterfinal>1||allRounderCounterFinal>1) && (bowlerCounterfinal>5|| batsmanCounterFinal>5))
                                    {
                                        if(bowlerCounterfinal>5)
                                        {
                                            playerList.get(position).setSelected(false);
                                            mainActivity.showErrorToast(context,"Choose atleast 3 Batsman");
                                        }
                                        else if(batsmanCounterFinal>5)
                                        {
                                            playerList.get(position).setSelected(false);
                                            mainActivity.showErrorToast(context,"Choose atleast 3 Bowlers");
                                        }
                                    }
                                    else if((keeperCounterfinal>2||allRounderCounterFinal>2) && (bowlerCounterfinal>4|| batsmanCounterFinal>4))
                                    {
                                        if(bowlerCounterfinal>4)
                                        {
                                            playerList.get(position).setSelected(false);
                                            mainActivity.showErrorToast(context,"Choose atleast 3 Batsman");
                                        }
                                        else if(batsmanCounterFinal>4)
                                        {
                                            playerList.get(position).setSelected(false);
                                            mainActivity.showErrorToast(context,"Choose atleast 3 Bowlers");
                                        }
                                    }
                                    else if(allRounderCounterFinal>3&&(bowlerCounterfinal>3||batsmanCounterFinal>3))
                                    {
                                        if(bowlerCounterfinal>3)
                                        {
                                            playerList.get(position).setSelected(false);
                                            mainActivity.showErrorToast(context,"Choose atleast 3 Batsman");
                                        }
                                        else if(batsmanCounterFinal>3)
                                        {
                                            playerList.get(position).setSelected(false);
                                            mainActivity.showErrorToast(context,"Choose atleast 3 Bowlers");
                                        }
                                    }
                                }
                                else if(selectedPlayers>6)
                                {
                                    // This block runs on the 7th pick. Only the case with no
                                    // bowler and no batsman is reverted. Both counts are zero
                                    // here, so the first inner branch always gives the bowler
                                    // message.
                                    if(bowlerCounterfinal==0 && batsmanCounterFinal==0)
                                    {
                                        if(bowlerCounterfinal==0)
                                        {
                                            playerList.get(position).setSelected(false);
                                            mainActivity.showErrorToast(context,"Choose atleast 3 Bowlers");
                                        }
                                        else if(batsmanCounterFinal==0)
                                        {
                                            playerList.get(position).setSelected(false);
                                            mainActivity.showErrorToast(context,"Choose atleast 3 Batsman");
                                        }
                                    }
                                }
                                else if(selectedPlayers>5)
                                {
                                    // This block runs on the 6th pick. 3 or more keepers together
                                    // with 3 or more all-rounders fill 6 slots, leaving 5 for the
                                    // 6 batsmen and bowlers still needed.
                                    if(keeperCounterfinal>2&&allRounderCounterFinal>2)
                                    {
                                        playerList.get(position).setSelected(false);
                                        mainActivity.showErrorToast(context,"Choose atleast 3 Batsman");
                                    }
                                }
                                else
                                {
                                    // Teams of 5 or fewer are checked only against the 100-credit
                                    // budget.
                                    if(selectedCredit>100)
                                    {
                                        playerList.get(position).setSelected(false);
                                        mainActivity.showErrorToast(context,"Not enough credit");
                                    }
                                }
                            } else {

                                // The pick is always reverted here. The keeper and batsman
                                // messages are chained, but the bowler and all-rounder messages
                                // are tested on their own, so one click can raise more than one
                                // toast.
                                playerList.get(position).setSelected(false);
                                if (keeperCounter > 4)
                                    mainActivity.showErrorToast(context, "You can choose maximum 4 wicketkeeper");
                                else if (batsmanCounter > 6)
                                    mainActivity.showErrorToast(context, "You can choose maximum 6 batsman");
                                if (bowlerCounter > 6)
                                    mainActivity.showErrorToast(context, "You can choose maximum 6 bowlers");
                                if (allRounderCounter > 4)
                                    mainActivity.showErrorToast(context, "You can choose maximum 4 All-rounders");

                            }
                        }
                    }

                // The total is recomputed after any revert, so the label reflects only picks that
                // stuck. The label is written after the loop, so it shows 100 again when nothing
                // is selected.
                float selectedCredit=0;
                // The total comes from teamPlayers, so the label matches the credits subtracted in
                // getView.
                for(leaguePlayersGetSet players:teamPlayers)
                {if(players.isSelected())
                {
                    selectedCredit+=Float.parseFloat(players.getCredit());

                    spent[0] = spent[0]+Double.parseDouble(playerList.get(position).getCredit());



                }}
                // Credits left are shown with one decimal. Example: a selected total of 72.5 shows
                // "27.5".
                leftAmount.setText(String.format("%.1f",(100-selectedCredit)));



                    // This runs after a selection and after a deselection alike. The redraw
                    // recomputes enabled flags, tab labels, stars and the button for the new
                    // selection.
                    notifyDataSetChanged();

            }
        });
        return listViewItem;
    }
    /**
     * The result is cut off toward zero, not rounded. Example: 33 dp at density 2.625 is 86.625,
     * which becomes 86 px.
     */
    public static int pxFromDp(float dp, Context mContext) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density);
    }
}
