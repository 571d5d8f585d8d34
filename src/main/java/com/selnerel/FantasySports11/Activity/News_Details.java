package com.selnerel.FantasySports11.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Adapter.MoreNews_Adapter;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.GetSet.newsgetset;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * One news item's page (extra "id", a String): the morenews answer for that id, in
 * MoreNews_Adapter. Otherwise the news screen.
 */
public class News_Details extends NewsActivity {

    @Override
    Call<ArrayList<newsgetset>> newsCall(ApiInterface apiInterface) {
        return apiInterface.morenews(session.getUserId(), getIntent().getStringExtra("id"));
    }

    @Override
    RecyclerView.Adapter<?> newsAdapter(ArrayList<newsgetset> list) {
        return new MoreNews_Adapter(this, list);
    }
}
