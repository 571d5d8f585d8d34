/*
 * Lists news from one request and is built to be extended. getNews takes its request from newsCall
 * and wraps the answer with newsAdapter. A subclass overrides just those two to fetch and show a
 * different list with the same screen, dialog and error handling. The screen closes itself when
 * offline at start or when the user cancels after a failed request.
 */
package com.selnerel.FantasySports11.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Adapter.news_adapter;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.newsgetset;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * All news (allnews) in news_adapter; a row opens News_Details, which lists the news that
 * morenews gives for that id the same way.
 */
public class NewsActivity extends AppCompatActivity {
    MainActivity ma;
    UserSessionManager session;
    RecyclerView newsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView title = findViewById(R.id.title);
        title.setText("News");

        session = new UserSessionManager(this);
        // A plain instance used only for its progress dialog, which ScreenCallback dismisses
        // through it.
        ma = new MainActivity();
        newsList = findViewById(R.id.newsList);
        newsList.setLayoutManager(new LinearLayoutManager(this));

        if (ScreenCallback.online(this)) {
            getNews();
        }
    }

    /**
     * Subclass hook for the request to send; here, all news for the session's user.
     */
    Call<ArrayList<newsgetset>> newsCall(ApiInterface apiInterface) {
        return apiInterface.allnews(session.getUserId());
    }

    /**
     * Subclass hook for how the answer is shown in newsList.
     */
    RecyclerView.Adapter<?> newsAdapter(ArrayList<newsgetset> list) {
        return new news_adapter(this, list);
    }

    void getNews() {
        ma.showProgressDialog(this);
        newsCall(ApiClient.getClient().create(ApiInterface.class)).enqueue(new ScreenCallback<ArrayList<newsgetset>>(this, ma) {
            @Override
            protected void show(ArrayList<newsgetset> list) {
                newsList.setAdapter(newsAdapter(list));
            }

            @Override
            protected void retry() {
                getNews();
            }

            // Cancel after a failure finishes the screen instead of leaving an empty list.
            @Override
            protected void cancel() {
                finish();
            }
        });
    }
}
