/*
 * Shows news items as rows with a title, creation date and image, and opens News_Details with the
 * item's id when a row is tapped. The inflater comes from the constructor's context, and each
 * row's click listener is set again on every bind.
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

public class news_adapter extends RecyclerView.Adapter<news_adapter.view> {
    ArrayList<newsgetset> news;
    LayoutInflater inflater;
    Context context;

    public news_adapter(Context context, ArrayList<newsgetset> news) {
        inflater = LayoutInflater.from(context);
        this.news = news;
        this.context = context;
    }

    @Override
    public view onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the inflater made in the constructor and are not attached to the
        // parent yet, which RecyclerView requires.
        View view = inflater.inflate(R.layout.newstrandingrecycledesing, parent, false);
        return new view(view);
    }

    @Override
    public void onBindViewHolder(view holder, int position) {
        String yourHtmlString = "your_html_string";
        String str = Html.fromHtml(yourHtmlString).toString();
        str.replaceAll("<(.*?)\\>", " ");
        str.replaceAll("<(.*?)\\\n", " ");
        str.replaceFirst("(.*?)\\>", " ");
        str.replaceAll("&nbsp;", " ");
        str.replaceAll("&amp;", " ");
        holder.heading.setText(news.get(position).getTitle());
        holder.date.setText(news.get(position).getCreated_at());
        // Picasso loads the image asynchronously into the row's ImageView.
        Picasso.with(context).load(news.get(position).getImage()).into(holder.imageView);
        // The id is read once at bind time, so the click opens the item that was bound to this row
        // and not a later index.
        final String id = news.get((position)).getId();


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, News_Details.class);
                in.putExtra("id", id);
                context.startActivity(in);


            }
        });


    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    /**
     * Holds the title, date and image views found once when the row is inflated.
     */
    public class view extends RecyclerView.ViewHolder {
        TextView heading, date;
        ImageView imageView;

        public view(View itemView) {
            super(itemView);
            heading = (TextView) itemView.findViewById(R.id.heading);
            date = (TextView) itemView.findViewById(R.id.date);
            imageView = (ImageView) itemView.findViewById(R.id.nwsimg);
        }
    }
}
