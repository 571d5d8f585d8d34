/*
 * Drives an expandable list of innings: each group row shows the innings name, its score and an
 * arrow for its expanded state, and each group has exactly one child holding that innings' full
 * scorecard. The child view builds three nested RecyclerViews, for batsmen, bowlers and fall of
 * wickets, by passing that innings' lists to LiveScoreBatsmenAdapter, LiveScoreBallerAdapter and
 * LiveScoreFallOfWicketsAdapter, and fills text for extras, totals and the players who did not
 * bat.
 */
package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.GetSet.ScorecardGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

public class LiveScoreCardAdapter extends BaseExpandableListAdapter {

    Context context;
    /**
     * These three fields are reassigned on every getChildView call, so they hold the lists of
     * whichever innings was rendered last.
     */
    ArrayList<ScorecardGetSet.Batsman> batterList;
    ArrayList<ScorecardGetSet.Bowler> bowlerList;
    ArrayList<ScorecardGetSet.FallOfWicket> fallOfWicketList;
    /**
     * One entry per innings; its size is the group count.
     */
    ArrayList<ScorecardGetSet> list;

    public LiveScoreCardAdapter(Context context, ArrayList<ScorecardGetSet> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Fixed at one child per group, so the childPosition passed to getChildView is always 0.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Group and child objects are null and every id is 0 with hasStableIds false, so rows are
        // identified by position only.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new layout is inflated with a null root on each call, so convertView is not reused and
        // the row does not get the parent's layout params.
        convertView=layoutInflater.inflate(R.layout.live_scorecard_group,null);

        TextView score=(TextView)convertView.findViewById(R.id.score);
        TextView inningsName=(TextView)convertView.findViewById(R.id.inningsName);
        inningsName.setText(list.get(groupPosition).getName());
        score.setText(list.get(groupPosition).getScores());
        ImageView arrow=(ImageView)convertView.findViewById(R.id.arrow);

        // The arrow points down while the group is open and right while it is closed; it is set on
        // every call because the view is rebuilt each time.
        if (isExpanded){

            arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down));
        }else {

            arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_right));

        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView=layoutInflater.inflate(R.layout.live_scorecard_child_group,null);

        TextView extras=(TextView)convertView.findViewById(R.id.extras);
        TextView totalSegment=(TextView)convertView.findViewById(R.id.total_segment);
        RecyclerView recyclerView=(RecyclerView)convertView.findViewById(R.id.batsmen_recycler);
        // Each nested RecyclerView gets its own vertical LinearLayoutManager; without one it lays
        // out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        batterList = this.list.get(groupPosition).getBatsmen();
        LiveScoreBatsmenAdapter liveScoreBatsmenAdapter=new LiveScoreBatsmenAdapter(context,batterList);
        recyclerView.setAdapter(liveScoreBatsmenAdapter);

        // Reads the extras entry at childPosition, which is always 0, so only the first entry is
        // shown and an empty extras list throws IndexOutOfBoundsException. Example: byes 1,
        // legbyes 2, wides 3, noballs 0, total 6 give "1 b , 2 lb , 3 w , 0 nb , 6 T ".
        extras.setText(this.list.get(groupPosition).getExtras().get(childPosition).getByes()+ " b , "+
        this.list.get(groupPosition).getExtras().get(childPosition).getLegbyes()+ " lb , "+
        this.list.get(groupPosition).getExtras().get(childPosition).getWides()+ " w , "+
        this.list.get(groupPosition).getExtras().get(childPosition).getNoballs()+ " nb , "+
        this.list.get(groupPosition).getExtras().get(childPosition).getTotal()+ " T ");


        // Also uses the first total entry. Example: runs 150, wickets 4, overs 20, runrate 7.5
        // give "150 - 4 ( 20 )  CRR 7.5".
        totalSegment.setText(this.list.get(groupPosition).getTotal().get(childPosition).getRuns() + " - " +
        this.list.get(groupPosition).getTotal().get(childPosition).getWickets() +" ( " +
        this.list.get(groupPosition).getTotal().get(childPosition).getOvers()+ " )  "+
        "CRR "+ this.list.get(groupPosition).getTotal().get(childPosition).getRunrate() );

        TextView didNotBat=(TextView)convertView.findViewById(R.id.did_not_bat);
        didNotBat.setText(this.list.get(groupPosition).getDidNotBat());

        RecyclerView ballerRecycler=(RecyclerView)convertView.findViewById(R.id.ballerRecycler);
        ballerRecycler.setLayoutManager(new LinearLayoutManager(context));
        bowlerList=new ArrayList<>();
        // The bowler adapter receives the innings' own list, not a copy.
        bowlerList=this.list.get(groupPosition).getBowlers();
        LiveScoreBallerAdapter liveScoreBallerAdapter=new LiveScoreBallerAdapter(context, bowlerList);
        ballerRecycler.setAdapter(liveScoreBallerAdapter);

        RecyclerView fallOfWicket=(RecyclerView)convertView.findViewById(R.id.fallOfWicket);
        fallOfWicket.setLayoutManager(new LinearLayoutManager(context));
        fallOfWicketList=new ArrayList<>();
        fallOfWicketList=this.list.get(groupPosition).getFallOfWickets();
        LiveScoreFallOfWicketsAdapter liveScoreFallOfWicketsAdapter=new LiveScoreFallOfWicketsAdapter(context, fallOfWicketList);
        fallOfWicket.setAdapter(liveScoreFallOfWicketsAdapter);


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps on the scorecard body fire no child click events.
        return false;
    }

}
