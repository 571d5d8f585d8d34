/*
 * Lets the user pick a start date and an end date, then fetches affiliate statistics for that
 * range and shows them in a hidden panel. Tapping either date field opens pickDate, which writes
 * the chosen day into that TextView as yyyy-MM-dd. The history button checks that both fields are
 * filled and passes their text to showAffiliateData. That method shows a progress dialog, enqueues
 * a Retrofit call with the session's user id and both dates, and on 200 reveals the panel and
 * fills five fields from the first element of the response list. A 401 logs the user out and
 * closes the task; other codes and failures offer Retry with the same dates, or Cancel, which
 * closes the screen.
 */
package com.selnerel.FantasySports11.Activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.selnerel.FantasySports11.Adapter.affiliate_users_getSet;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AffiliateUsersActivity extends AppCompatActivity {

    /**
     * startDate and endDate act as inputs: their text is set by pickDate and sent to the server
     * as-is.
     */
    TextView startDate, endDate, numMatches, teamJoin, depositAmount, winningAmount, affiliateBalance;
    MainActivity ma;
    UserSessionManager session;
    ConnectionDetector cd;
    GlobalVariables gv;
    LinearLayout dataLL;
    Button btnPlayingHistory;

    Vibrator vibrate;

    /**
     * Created in onCreate and stopped in onDestroy, so its lifetime matches the activity.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affiliate_users);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes this screen directly instead of going through onBackPressed.
                finish();
            }
        });
        TextView title = findViewById(R.id.title);
        title.setText("Affiliate Data");

        gv = (GlobalVariables) getApplicationContext();
        cd = new ConnectionDetector(AffiliateUsersActivity.this);
        session = new UserSessionManager(AffiliateUsersActivity.this);
        ma = new MainActivity();
        requestQueue = Volley.newRequestQueue(this);

        vibrate = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        startDate = findViewById(R.id.startDate);
        endDate = findViewById(R.id.endDate);
        numMatches = findViewById(R.id.numMatches);
        teamJoin = findViewById(R.id.teamJoin);
        depositAmount = findViewById(R.id.depositAmount);
        winningAmount = findViewById(R.id.winningAmount);
        affiliateBalance = findViewById(R.id.affiliateBalance);
        dataLL = findViewById(R.id.dataLL);
        btnPlayingHistory = findViewById(R.id.btnPlayingHistory);


        btnPlayingHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field means no date has been picked yet, or the pick produced null
                // text; the start date is checked before the end date, so only one error shows at
                // a time.
                if (startDate.getText().toString().equals("")) {

                    ma.showErrorToast(AffiliateUsersActivity.this, "Please select start Date first");

                } else if (endDate.getText().toString().equals("")) {

                    ma.showErrorToast(AffiliateUsersActivity.this, "Please select end Date first");

                } else {
                    // Both strings are sent exactly as shown in the fields, in yyyy-MM-dd form.
                    showAffiliateData(startDate.getText().toString(), endDate.getText().toString());

                }
            }
        });

        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDate(startDate);
            }
        });

        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDate(endDate);
            }
        });


    }

    /**
     * Opens a date picker that starts on today and writes the chosen date into the given TextView.
     */
    public void pickDate(final TextView v) {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                // DatePicker months are zero-based, hence the +1: month index 0 and day 5 give
                // "1/5/<year>", which parses under MM/dd/yyyy because parsing accepts single
                // digits, and reformats as "<year>-01-05".
                String selDate = (selectedmonth + 1) + "/" + (selectedday) + "/" + selectedyear;
                // If parsing fails, ourDate stays null; setText(null) then leaves the field empty,
                // and the button's empty check asks for the date again.
                String ourDate = null;
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                    Date date = sdf.parse(selDate);
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                    ourDate = sdf1.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                v.setText(ourDate);
            }
        }, year, month, day);
        // The limit is one second before now, so today can still be picked but any later day
        // can't.
        mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);

        mDatePicker.setTitle("Select Date");
        // Back and outside touches don't dismiss the picker; the cancel listener does nothing.
        mDatePicker.setCancelable(false);
        mDatePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        // setFirstDayOfWeek exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDatePicker.getDatePicker().setFirstDayOfWeek(Calendar.MONDAY);
        }
        mDatePicker.show();
    }

    private void showAffiliateData(String startDate, String endDate) {
        ma.showProgressDialog(AffiliateUsersActivity.this);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<affiliate_users_getSet>> call = apiService.AffiliateUsers(session.getUserId(), startDate, endDate);
        call.enqueue(new Callback<ArrayList<affiliate_users_getSet>>() {
            @Override
            public void onResponse(Call<ArrayList<affiliate_users_getSet>> responseCall, final Response<ArrayList<affiliate_users_getSet>> response) {
                // The progress dialog is closed before any branch runs, so every outcome starts
                // with it dismissed.
                ma.dismissProgressDialog();
                Log.i("Success", response.toString());

                if (response.code() == 200) {

                    // The stats panel becomes visible only after the first successful response.
                    dataLL.setVisibility(View.VISIBLE);
                    ArrayList <affiliate_users_getSet> data = response.body();
                    // Only element 0 of the body is read, so this branch needs a non-null,
                    // non-empty list; other elements are ignored.
                    numMatches.setText(data.get(0).getTotal_match());
                    teamJoin.setText(data.get(0).getTotal_teamjoin());
                    depositAmount.setText("₹" + data.get(0).getTotal_deposit());
                    winningAmount.setText("₹"+data.get(0).getTotal_winning());
                    affiliateBalance.setText("₹"+data.get(0).getAffiliate_income());


                } else if (response.code() == 401) {

                    // On 401 the user is told, the session is cleared and finishAffinity closes
                    // the task; no login screen is started here.
                    ma.showErrorToast(AffiliateUsersActivity.this, "Session TimeOut");
                    session.logoutUser();
                    finishAffinity();

                } else {

                    AlertDialog.Builder alert_demo = new AlertDialog.Builder(AffiliateUsersActivity.this);
                    alert_demo.setMessage("Something went wrong, Please try again");
                    // Retry reuses the startDate and endDate parameters captured from this call,
                    // not the current field text.
                    alert_demo.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ma.dismissProgressDialog();
                            showAffiliateData(startDate, endDate);


                        }
                    });
                    alert_demo.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ma.dismissProgressDialog();
                            // Cancel closes the whole screen, unlike the level-income screen,
                            // where Cancel keeps it open.
                            finish();
                        }
                    });
                    alert_demo.show();
                }

            }

            @Override
            public void onFailure(Call<ArrayList<affiliate_users_getSet>> responseCall, Throwable throwable) {


                ma.dismissProgressDialog();
                Log.i("exception", String.valueOf(throwable.getMessage()));
                AlertDialog.Builder alert_demo = new AlertDialog.Builder(AffiliateUsersActivity.this);
                alert_demo.setMessage("Something went wrong, Please try again");
                alert_demo.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ma.dismissProgressDialog();
                        showAffiliateData(startDate, endDate);

                    }
                });
                alert_demo.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ma.dismissProgressDialog();
                        finish();
                    }
                });
                alert_demo.show();

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Stops the Volley queue's dispatch threads before the activity is destroyed.
        requestQueue.stop();
        super.onDestroy();
    }
}
