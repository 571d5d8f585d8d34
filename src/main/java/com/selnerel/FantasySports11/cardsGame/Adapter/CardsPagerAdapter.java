/*
 * Feeds a ViewPager with one player-statistics card per entry of list, so swiping moves through
 * the players. instantiateItem inflates card_player_single, copies each statistic from the list
 * entry into its TextView and starts a Picasso load for the photo. It adds the card to the pager
 * and returns the card view itself as the page key; isViewFromObject matches on that same view,
 * and destroyItem removes it when the pager drops the page. The list is assigned, not copied, so
 * changing it needs notifyDataSetChanged on this adapter.
 */
package com.selnerel.FantasySports11.cardsGame.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.cardsGame.GetSet.leaguePlayersGetSet;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CardsPagerAdapter extends PagerAdapter {
    Context context;
    ArrayList<leaguePlayersGetSet> list;
    public CardsPagerAdapter(Context context,ArrayList<leaguePlayersGetSet> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The page count follows the list size directly; an empty list gives a pager with no
        // pages.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the inflated view, so an identity check is enough
        // to tell which child view belongs to a page.
        return view == ((LinearLayout)object);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the card is attached explicitly with container.addView
        // below.
        View itemView = inflater.inflate(R.layout.card_player_single, null);
        CircleImageView playerImage =itemView.findViewById(R.id.playerImage);
        TextView playerName =itemView.findViewById(R.id.playerName);
        TextView playerRole =itemView.findViewById(R.id.playerRole);
        TextView matches =itemView.findViewById(R.id.matches);
        TextView wickets =itemView.findViewById(R.id.wickets);
        TextView notOut =itemView.findViewById(R.id.notOut);
        TextView bestFigure =itemView.findViewById(R.id.bestFigure);
        TextView runs =itemView.findViewById(R.id.runs);
        TextView economy =itemView.findViewById(R.id.economy);
        TextView highestScore =itemView.findViewById(R.id.highestScore);
        TextView strikeRateBatting =itemView.findViewById(R.id.strikeRateBatting);
        TextView strikeRateBowling =itemView.findViewById(R.id.strikeRateBowling);
        TextView wickets4 =itemView.findViewById(R.id.wickets4);
        TextView average =itemView.findViewById(R.id.average);
        TextView wickets5 =itemView.findViewById(R.id.wickets5);
        TextView runs50 =itemView.findViewById(R.id.runs50);
        TextView runs100 =itemView.findViewById(R.id.runs100);
        TextView catches =itemView.findViewById(R.id.catches);
        TextView runs4 =itemView.findViewById(R.id.runs4);
        TextView stumping =itemView.findViewById(R.id.stumping);
        TextView runs6 =itemView.findViewById(R.id.runs6);

        // Each value comes straight from the list entry at position, with no formatting or
        // defaults, so the card shows exactly what the entry holds.
        matches.setText(list.get(position).getMatches());
        wickets.setText(list.get(position).getWickets());
        notOut.setText(list.get(position).getNotouts());
        bestFigure.setText(list.get(position).getBestfigures());
        runs.setText(list.get(position).getRuns());
        economy.setText(list.get(position).getEconomy());
        highestScore.setText(list.get(position).getHighscore());
        strikeRateBowling.setText(list.get(position).getStrikerate_bowling());
        strikeRateBatting.setText(list.get(position).getStrikerate_batting());
        wickets4.setText(list.get(position).getFourwicket());
        average.setText(list.get(position).getAverage());
        wickets5.setText(list.get(position).getFivewicket());
        runs50.setText(list.get(position).getFifty());
        runs100.setText(list.get(position).getHundred());
        catches.setText(list.get(position).getCatches());
        runs4.setText(list.get(position).getFours());
        stumping.setText(list.get(position).getStumping());
        runs6.setText(list.get(position).getSixes());

        playerName.setText(list.get(position).getName());
        playerRole.setText(list.get(position).getRole());
        // Picasso fetches the image in the background and fills playerImage when done, so the card
        // can appear before its photo.
        Picasso.with(context).load(list.get(position).getImage()).into(playerImage);

        // The pager only displays views that the adapter adds to the container itself.
        container.addView(itemView);
        return itemView;
    }

    /**
     * Called when a page leaves the pager's kept range; removing the card view undoes the addView
     * in instantiateItem.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((LinearLayout) object);
    }
}
