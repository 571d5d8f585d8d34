/*
 * Loads the current user's affiliate level-income breakdown from the server, lists it, and shows
 * the sum of the per-level totals. onCreate wires the views and helpers, then either calls
 * getLevelIncome or closes the screen when ConnectionDetector reports no internet. getLevelIncome
 * shows a progress dialog, enqueues a Retrofit call keyed by the session's user id, and on a 200
 * response fills the RecyclerView through levelIncomeAdapter. A 401 logs the user out and restarts
 * at the login screen with the task cleared. Other codes, network failures, and exceptions while
 * binding each raise a non-cancelable dialog whose Retry calls getLevelIncome again.
 */
package com.selnerel.FantasySports11.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Adapter.levelIncomeAdapter;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.AffiliateLevelIncomeGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AffiliateLevelActivity extends AppCompatActivity {
    /**
     * Holds the body of the most recent 200 response; the adapter is built on this same list.
     */
    ArrayList<AffiliateLevelIncomeGetSet> list;
    String TAG = "LevelIncome";
    /**
     * A MainActivity instance created with new, used in this class only for its progress-dialog
     * show and dismiss helpers.
     */
    MainActivity ma;
    UserSessionManager session;
    GlobalVariables gv;
    ConnectionDetector cd;
    RecyclerView levelIncome;
    TextView totalUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affiliate_level);


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView title = findViewById(R.id.title);
        title.setText("Level Income");

        session = new UserSessionManager(AffiliateLevelActivity.this);
        cd = new ConnectionDetector(AffiliateLevelActivity.this);
        // The cast requires the application class to be GlobalVariables, otherwise it throws
        // ClassCastException.
        gv = (GlobalVariables) getApplicationContext();
        ma = new MainActivity();
        levelIncome = findViewById(R.id.levelIncome);
        levelIncome.setLayoutManager(new LinearLayoutManager(this));
        totalUsers = findViewById(R.id.totalUsers);

        // The request is started only when a connection is reported; otherwise the user sees a
        // toast and the screen closes without calling the server.
        if (cd.isConnectingToInternet()) {
            getLevelIncome();
        } else {
            Toast.makeText(AffiliateLevelActivity.this, "No Internet", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    void getLevelIncome() {
        // The progress dialog is opened before the call is enqueued; only the 200 branch and the
        // Cancel buttons dismiss it.
        ma.showProgressDialog(AffiliateLevelActivity.this);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<AffiliateLevelIncomeGetSet>> call = apiInterface.getAffiliateLevelIncome(session.getUserId());
        // enqueue runs the request in the background, and Retrofit on Android delivers these
        // callbacks on the main thread, so views can be touched directly.
        call.enqueue(new Callback<ArrayList<AffiliateLevelIncomeGetSet>>() {
            @Override
            public void onResponse(Call<ArrayList<AffiliateLevelIncomeGetSet>> call, final Response<ArrayList<AffiliateLevelIncomeGetSet>> response) {
                Log.i(TAG, "Number of movies received: complete");
                Log.i(TAG, "Number of movies received: " + response.toString());
                // The progress dialog is dismissed only in this branch; for other codes it remains
                // behind the error dialog until Cancel is pressed.
                if (response.code() == 200) {
                    ma.dismissProgressDialog();
                    // The try covers a null body, whose size() call throws, and any error while
                    // building the adapter or summing, routing both to the retry dialog.
                    try {
                        Log.i(TAG, "Number of movies received: " + String.valueOf(response.body().size()));
                        list = response.body();
                        levelIncome.setAdapter(new levelIncomeAdapter(AffiliateLevelActivity.this, list));
                        // Sums getTotal across all levels; for levels with totals 3, 5 and 0 the
                        // text becomes "8", and an empty list shows "0".
                        int total = 0;
                        for (AffiliateLevelIncomeGetSet item : list) {
                            total += item.getTotal();
                        }
                        totalUsers.setText(String.valueOf(total));
                    } catch (Exception e) {
                        e.printStackTrace();
                        AlertDialog.Builder alert_demo = new AlertDialog.Builder(AffiliateLevelActivity.this);
                        alert_demo.setTitle("Something went wrong");
                        // Non-cancelable, so the user must choose Retry or Cancel.
                        alert_demo.setCancelable(false);
                        alert_demo.setMessage("Something went wrong, Please try again");
                        alert_demo.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Retry re-enters getLevelIncome, which opens a new progress
                                // dialog and enqueues a fresh call.
                                getLevelIncome();
                            }
                        });
                        alert_demo.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Cancel only closes the progress dialog; the activity stays open
                                // with whatever was already shown.
                                ma.dismissProgressDialog();
                            }
                        });
                        // Showing a dialog can throw when the activity window is already gone, so
                        // the exception is caught and logged.
                        try {
                            alert_demo.show();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                } else if (response.code() == 401) {
                    // On 401 the session is cleared, the login screen is started, and
                    // finishAffinity closes this activity and those below it in the task, so Back
                    // can't return here.
                    session.logoutUser();
                    startActivity(new Intent(AffiliateLevelActivity.this, LoginActivity.class));
                    finishAffinity();
                } else {
                    // Any code other than 200 or 401 is logged and handled like a failure.
                    Log.i(TAG, "Responce code " + response.code());
                    AlertDialog.Builder alert_demo = new AlertDialog.Builder(AffiliateLevelActivity.this);
                    alert_demo.setTitle("Something went wrong");
                    alert_demo.setCancelable(false);
                    alert_demo.setMessage("Something went wrong, Please try again");
                    alert_demo.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            getLevelIncome();
                        }
                    });
                    alert_demo.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ma.dismissProgressDialog();
                        }
                    });
                    try {
                        alert_demo.show();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<ArrayList<AffiliateLevelIncomeGetSet>> call, Throwable t) {
                Log.i(TAG, t.toString());
                AlertDialog.Builder alert_demo = new AlertDialog.Builder(AffiliateLevelActivity.this);
                alert_demo.setTitle("Something went wrong");
                alert_demo.setCancelable(false);
                alert_demo.setMessage("Something went wrong, Please try again");
                alert_demo.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        getLevelIncome();
                    }
                });
                alert_demo.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ma.dismissProgressDialog();
                    }
                });
                try {
                    alert_demo.show();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }
}
