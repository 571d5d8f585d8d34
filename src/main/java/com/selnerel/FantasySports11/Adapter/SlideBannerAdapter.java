/*
 * Shows the promotional banners as swipeable pages in a ViewPager, with one page for each entry in
 * the list. Each page shows the banner image, loaded with Picasso, and acts on a tap according to
 * the banner's type: "invite" and "add_cash" open their screens, "others" opens the banner URL
 * with ACTION_VIEW, and "match" opens ChallengesActivity. Before starting ChallengesActivity, the
 * "match" case copies the first linked match into the application-wide GlobalVariables. The page
 * view returned by instantiateItem is also the key object that isViewFromObject compares against
 * and destroyItem removes.
 */
package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selnerel.FantasySports11.Activity.AddBalanceActivity;
import com.selnerel.FantasySports11.Activity.ChallengesActivity;
import com.selnerel.FantasySports11.Activity.InviteFriendActivity;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.GetSet.bannersGetSet;
import com.selnerel.FantasySports11.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SlideBannerAdapter extends PagerAdapter {
    Context context;
    ArrayList<bannersGetSet> list;
    LayoutInflater inflater;
    /**
     * Both fields are rewritten from the tapped banner at the start of every click, so a value
     * left over from an earlier tap is never used.
     */
    String type="";
    String url="";
    GlobalVariables gv;
    public SlideBannerAdapter(Context context,ArrayList<bannersGetSet> list) {
        this.context=context;
        this.list=list;
        // The application object must be a GlobalVariables instance; if it is not, this cast
        // throws when the adapter is built.
        gv=(GlobalVariables)context.getApplicationContext();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object is the page view itself (see instantiateItem), so an identity comparison
        // is enough.
        return view==(LinearLayout)object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent and attached to the pager further down, once its
        // image and click handler are set.
        View itemView = inflater.inflate(R.layout.banner_item,null);
        ImageView imageView=(ImageView)itemView.findViewById(R.id.imageView);

        Picasso.with(context).load(list.get(position).getImage()).into(imageView);
        Log.i("Image Url","Image Url : "+list.get(position).getImage());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null type or URL is turned into an empty string, so the equals checks below
                // never run on null.
                if (list.get(position).getType() != null) {
                    type = list.get(position).getType();
                }
                else {
                    type = "";
                }

                if (list.get(position).getUrl() != null) {
                    url = list.get(position).getUrl();
                }
                else {
                    url = "";
                }
                if(!type.equals("") && type.equals("invite")) {

                    Intent intent = new Intent(context, InviteFriendActivity.class);
                    context.startActivity(intent);

                }else if(!type.equals("") && type.equals("add_cash")){
                    Intent intent = new Intent(context, AddBalanceActivity.class);
                    context.startActivity(intent);
                }
                else if(!url.equals("") && type.equals("others")){
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(in);

                }else if(!type.equals("") && type.equals("match")){

                    // Only entry 0 of the banner's match list is read.
                    if(list.get(position).getMatch()!=null) {

                        // Match key, team names (stored in upper case), start time, series and
                        // logos are written to shared application state before the challenges
                        // screen starts.
                        gv.setMatchKey(list.get(position).getMatch().get(0).getMatchkey());
                        gv.setTeam1(list.get(position).getMatch().get(0).getTeam1name().toUpperCase());
                        gv.setTeam2(list.get(position).getMatch().get(0).getTeam2name().toUpperCase());
                        gv.setMatchTime(list.get(position).getMatch().get(0).getTime_start());
                        gv.setSeries(list.get(position).getMatch().get(0).getSeries());
                        gv.setTeam1Image(list.get(position).getMatch().get(0).getTeam1logo());
                        gv.setTeam2image(list.get(position).getMatch().get(0).getTeam2logo());
                        Intent intent = new Intent(context, ChallengesActivity.class);
                        intent.putExtra("name", list.get(position).getMatch().get(0).getName());
                        intent.putExtra("match_notification", list.get(position).getMatch().get(0).getMatch_notification());
                        context.startActivity(intent);

                        Log.d("namematch", list.get(position).getMatch().get(0).getName());
                    }
                }

            }
        });
        // Adding the view to the container and returning that same view makes it the page key used
        // by isViewFromObject and destroyItem.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((LinearLayout)object);
    }
}
