/*
 * Pages through per-player match points in a ViewPager, one page per playerMatchStatsGetSet,
 * showing name, photo, total points, selection share and a points breakdown by category.
 * instantiateItem builds a page, adds it to the container and returns the page view as its key;
 * isViewFromObject matches that key back to the view and destroyItem removes it. Both of those
 * casts need the page root to be a LinearLayout.
 */
package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selnerel.FantasySports11.GetSet.playerMatchStatsGetSet;
import com.selnerel.FantasySports11.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PlayerInfoViewPageAdapter extends PagerAdapter {

    Context context;
    /**
     * Its size is the page count; kept by reference.
     */
    ArrayList<playerMatchStatsGetSet> list;

    public PlayerInfoViewPageAdapter(Context context, ArrayList<playerMatchStatsGetSet> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view , Object o ){
        // Identity match between page and key; a key that is not a LinearLayout throws
        // ClassCastException.
        return view==((LinearLayout)o);
    }

    @Override
    public Object instantiateItem( ViewGroup container , int position ){
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the root's XML layout params are not applied here; the
        // view is attached to the container further down.
        View view = layoutInflater.inflate( R.layout.single_player_info , null );

        CircleImageView mIvPlayerImage = (CircleImageView) view.findViewById( R.id.playerImage );
        TextView mTvPlayerName = (TextView) view.findViewById( R.id.playerName );

        TextView mTvRunout = (TextView) view.findViewById( R.id.runoutPoints );
        TextView selectper = (TextView) view.findViewById(R.id.selectper);
        TextView mTvPlayerPoint = (TextView) view.findViewById(R.id.playerPoints);
        TextView mTvStartingPoint = (TextView) view.findViewById( R.id.startingPoint );
        TextView mTvRunPoint = (TextView) view.findViewById( R.id.runPoints );
        TextView mTvFourPoint = (TextView) view.findViewById( R.id.fourPoints );
        TextView mTvSixPoint = (TextView) view.findViewById( R.id.sixPoints );
        TextView mTvStrikeRate = (TextView) view.findViewById( R.id.strikeRatePoints );
        TextView mTv50Point = (TextView) view.findViewById( R.id.points50 );
        TextView mTvDuck = (TextView) view.findViewById( R.id.duckPoints );
        TextView mTvWickets = (TextView) view.findViewById( R.id.wicketspoints );
        TextView mTvMaidenPoint = (TextView) view.findViewById( R.id.maidenPoints );
        TextView mTvEconomyPoint = (TextView) view.findViewById( R.id.economypoints );
        TextView mTvBonusPoint = (TextView) view.findViewById( R.id.bonusPoints );
        TextView mTvCatchPoint = (TextView) view.findViewById( R.id.catchPoints );
        TextView mTvStumping = (TextView) view.findViewById( R.id.stumpingPoints );
        TextView mTvLbwBowledPoint = (TextView) view.findViewById( R.id.lbwBowledBonus );

        mTvPlayerName.setText( list.get( position ).getPlayer_name() );
        // String.valueOf turns each value into text, so setText never takes a number as a string
        // resource id even where a getter returns an int.
        mTvStartingPoint.setText( String.valueOf(list.get( position ).getStartingpoints()) );
        mTvRunPoint.setText(String.valueOf(list.get( position ).getRuns()));
        mTvFourPoint.setText(String.valueOf(list.get( position ).getFours()));
        mTvSixPoint.setText(String.valueOf(list.get( position ).getSixs()));
        mTvStrikeRate.setText(String.valueOf(list.get( position ).getStrike_rate()));
        // The milestone cell sums three string fields as integers, e.g. "4", "8" and "0" show
        // "12"; a null or non-numeric field throws NumberFormatException and the page is not
        // built.
        mTv50Point.setText(String.valueOf(Integer.parseInt(list.get( position ).getThirtypoints())+ Integer.parseInt(list.get( position ).getHalfcentury()) + Integer.parseInt(list.get( position ).getCentury())));
        mTvDuck.setText(String.valueOf(list.get( position ).getNegative()));
        mTvWickets.setText(String.valueOf(list.get( position ).getWickets()));
        mTvMaidenPoint.setText(String.valueOf(list.get( position ).getMaidens()));
        mTvEconomyPoint.setText(String.valueOf(list.get( position ).getEconomy_rate()));
        mTvBonusPoint.setText(String.valueOf(list.get( position ).getBonus()));
        mTvCatchPoint.setText(String.valueOf(list.get( position ).getCatch_points()));
        mTvStumping.setText(String.valueOf(list.get( position ).getStumping()));
        mTvRunout.setText(String.valueOf(list.get( position ).getRunout()));
        mTvLbwBowledPoint.setText(String.valueOf(list.get( position ).getLbw_bowled()));
        // Total and selection share get fixed label prefixes; the other cells show bare values.
        mTvPlayerPoint.setText("Total Points : "+list.get(position).getTotal());
        selectper.setText("Selected by : "+list.get(position).getSelectper());


        // The avtar drawable is shown until the player image loads.
        Picasso.with(context).load(list.get( position ).getPlayerimage()).placeholder(R.drawable.avtar).into(mIvPlayerImage);

        // ViewPager expects instantiateItem to add its page to the container before returning the
        // key.
        container.addView( view );
        return view;
    }

    @Override
    public void destroyItem( ViewGroup container , int position , Object object ){
        ((ViewPager)container).removeView((( LinearLayout ) object));
    }
}
