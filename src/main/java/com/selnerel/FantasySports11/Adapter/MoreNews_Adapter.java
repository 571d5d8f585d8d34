/*
 * Shows news items in a RecyclerView with a title, date and an image loaded by Picasso. Tapping a
 * row opens News_Details and passes that item's id as the "id" intent extra.
 */
package com.selnerel.FantasySports11.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Activity.News_Details;
import com.selnerel.FantasySports11.GetSet.newsgetset;
import com.selnerel.FantasySports11.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MoreNews_Adapter extends RecyclerView.Adapter<MoreNews_Adapter.view>
{

    /**
     * Created once from the constructor context and reused to inflate every row.
     */
    LayoutInflater inflater;
    ArrayList<newsgetset> news;

    Context context;


    public MoreNews_Adapter(Context ctx, ArrayList<newsgetset> news){

        inflater = LayoutInflater.from(ctx);
        this.news = news;


        this.context = ctx;
    }

    @Override
    public view onCreateViewHolder(ViewGroup parent, int viewType) { ;
        View itemView = inflater.inflate(R.layout.newsrecycledesign, parent, false);
        return new view(itemView);
    }

    @Override
    public void onBindViewHolder(view holder, int position) {
        String htmlString = "your_html_string";
        String modifytext = Html.fromHtml(htmlString).toString();
        modifytext = modifytext.replaceAll("<(.*?)\\>"," ");
        modifytext = modifytext.replaceAll("<(.*?)\\\n"," ");
        modifytext = modifytext.replaceFirst("(.*?)\\>", " ");
        modifytext = modifytext.replaceAll("&nbsp;", " ");
        modifytext = modifytext.replaceAll("&amp;", " ");
        holder.heading.setText(news.get(position).getTitle());
        holder.date.setText(news.get(position).getCreated_at());
        // Picasso loads the image URL asynchronously into the row's ImageView; a new load into the
        // same view on rebinding replaces the earlier pending request.
        Picasso.with(context).load(news.get(position).getImage()).into(holder.imageView);
        // Captured as a final local so the listener sends the id of the item bound here, not
        // whatever the position holds later.
        final String id = news.get(position).getId();
// A new listener is set on each bind, replacing the one left by the row's previous item.
holder.itemView.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        Intent in = new Intent(context, News_Details.class);
        in.putExtra("id",id);
        context.startActivity(in);



    }
});

    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    /**
     * Caches the image, heading and date views for a row so binding needs no lookups.
     */
    public class view extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView heading,date;
        public view(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.newsimage);
            heading = (TextView) itemView.findViewById(R.id.headingnews);
            date = (TextView) itemView.findViewById(R.id.newsdate);
        }

    }
}
