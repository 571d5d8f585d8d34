package com.selnerel.FantasySports11.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Adapter.news_adapter;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.newsgetset;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All news (allnews) in news_adapter; a row opens News_Details, which lists the news that
 * morenews gives for that id the same way.
 */
public class NewsActivity extends AppCompatActivity {
    MainActivity ma;
    UserSessionManager session;
    ConnectionDetector cd;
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
        cd = new ConnectionDetector(this);
        ma = new MainActivity();
        newsList = findViewById(R.id.newsList);
        newsList.setLayoutManager(new LinearLayoutManager(this));

        if (cd.isConnectingToInternet()) {
            getNews();
        } else {
            Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    Call<ArrayList<newsgetset>> newsCall(ApiInterface apiInterface) {
        return apiInterface.allnews(session.getUserId());
    }

    RecyclerView.Adapter<?> newsAdapter(ArrayList<newsgetset> list) {
        return new news_adapter(this, list);
    }

    void getNews() {
        ma.showProgressDialog(this);
        newsCall(ApiClient.getClient().create(ApiInterface.class)).enqueue(new Callback<ArrayList<newsgetset>>() {
            @Override
            public void onResponse(Call<ArrayList<newsgetset>> call, Response<ArrayList<newsgetset>> response) {
                ma.dismissProgressDialog();
                if (response.code() == 200 && response.body() != null) {
                    newsList.setAdapter(newsAdapter(response.body()));
                } else if (response.code() == 401) {
                    session.logoutUser();
                    startActivity(new Intent(NewsActivity.this, LoginActivity.class));
                    finishAffinity();
                } else {
                    retry();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<newsgetset>> call, Throwable t) {
                ma.dismissProgressDialog();
                retry();
            }
        });
    }

    void retry() {
        AlertDialog.Builder alert_demo = new AlertDialog.Builder(this);
        alert_demo.setTitle("Something went wrong");
        alert_demo.setCancelable(false);
        alert_demo.setMessage("Something went wrong, Please try again");
        alert_demo.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                getNews();
            }
        });
        alert_demo.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        try {
            alert_demo.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
