package com.selnerel.FantasySports11.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.cardsGame.Activity.CardGameActivity;

/**
 * The home screen. Other screens also make a plain instance (new MainActivity()) for its dialog
 * and toast helpers: a progress dialog that one instance shows, that instance dismisses.
 */
public class MainActivity extends AppCompatActivity {

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.myMatches) {
            startActivity(new Intent(this, MyMatchesActivity.class));
        } else if (id == R.id.cardGame) {
            startActivity(new Intent(this, CardGameActivity.class));
        } else if (id == R.id.addCash) {
            startActivity(new Intent(this, AddBalanceActivity.class));
        } else if (id == R.id.transactions) {
            startActivity(new Intent(this, TransactionsActivity.class));
        } else if (id == R.id.levels) {
            startActivity(new Intent(this, LevelsActivity.class));
        } else if (id == R.id.news) {
            startActivity(new Intent(this, NewsActivity.class));
        } else if (id == R.id.affiliateUsers) {
            startActivity(new Intent(this, AffiliateUsersActivity.class));
        } else if (id == R.id.affiliateLevelIncome) {
            startActivity(new Intent(this, AffiliateLevelActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public void showProgressDialog(Context context) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public void showErrorToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
