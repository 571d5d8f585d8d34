/*
 * Fetches the signed-in user's transactions once, when the screen is created, and shows them in a
 * ListView. The progress dialog opens first, then the request is sent with the stored user id. The
 * callback's show then fills the list, or reveals the noData text when the list is empty.
 */
package com.selnerel.FantasySports11.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnerel.FantasySports11.Adapter.TransactionAdapter;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.TransactionGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

/**
 * The wallet's transactions (mytransactions), one row each in TransactionAdapter. A 401 ends the
 * session and opens LoginActivity.
 */
public class TransactionsActivity extends AppCompatActivity {

    MainActivity ma;
    UserSessionManager session;
    ListView transactionsList;
    TextView noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);
        // MainActivity is built with new and used here only for its progress dialog and toast
        // helpers; it is never started as a screen.
        ma = new MainActivity();
        session = new UserSessionManager(this);
        ((TextView) findViewById(R.id.title)).setText("Transactions");
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        transactionsList = findViewById(R.id.transactionsList);
        noData = findViewById(R.id.noData);

        ma.showProgressDialog(this);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // enqueue returns at once. ApiClient posts callbacks to the main thread, so show and
        // failed can touch views directly.
        apiInterface.transactionList(session.getUserId()).enqueue(new ScreenCallback<ArrayList<TransactionGetSet>>(this, ma) {
            @Override
            protected void show(ArrayList<TransactionGetSet> list) {
                transactionsList.setAdapter(new TransactionAdapter(TransactionsActivity.this, list));
                // The adapter is set even for an empty list, which clears any rows. For example, 0
                // items makes noData VISIBLE and 3 items makes it GONE.
                noData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void retry() {
            }

            /** This screen offers no Retry: a failure is a toast. */
            @Override
            protected void failed() {
                ma.showErrorToast(TransactionsActivity.this, "Something went wrong, Please try again");
            }
        });
    }
}
