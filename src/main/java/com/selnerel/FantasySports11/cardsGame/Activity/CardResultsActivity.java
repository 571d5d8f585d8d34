/*
 * Fetches the per-round result of one card contest, chosen by the new_contest_id extra, and shows
 * both players, how many rounds each won, and every round in a list. onCreate binds the views and
 * calls CardResult when a connection is available, otherwise it offers a retry. CardResult sends a
 * GET to getusercarddata with the session user id as authorization header. It places the current
 * user in slot 1, counts wins per side while building cardResultDataGetSet rows, and hands them to
 * cardResultsAdapter. A failed request shows any server message as a toast and, except on HTTP
 * 401, a dialog to retry or leave.
 */
package com.selnerel.FantasySports11.cardsGame.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.cardsGame.Adapter.cardResultsAdapter;
import com.selnerel.FantasySports11.cardsGame.GetSet.cardResultDataGetSet;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardResultsActivity extends AppCompatActivity {
    UserSessionManager session;
    ConnectionDetector cd;
    /**
     * MainActivity instance used here for its toast helper in the error path.
     */
    MainActivity ma;
    RequestQueue requestQueue;
    GlobalVariables gv;
    /**
     * Challenge id from the launching intent; it selects which contest's result is fetched.
     */
    String new_contest_id;
    RecyclerView playerSelection;
    ImageView imagePlayer1, imagePlayer2;
    TextView playerPoints1, namePlayer1, playerPoints2, namePlayer2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_results);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView mTitle = (TextView) findViewById(R.id.title);
        mTitle.setText("Card Result");

        cd = new ConnectionDetector(getApplicationContext());
        gv = (GlobalVariables) getApplicationContext();
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        session = new UserSessionManager(getApplicationContext());
        ma = new MainActivity();
        new_contest_id = getIntent().getExtras().getString("new_contest_id");

        imagePlayer1 = (ImageView) findViewById(R.id.imagePlayer1);
        playerPoints1 = (TextView) findViewById(R.id.playerPoints1);
        namePlayer1 = (TextView) findViewById(R.id.namePlayer1);
        imagePlayer2 = (ImageView) findViewById(R.id.imagePlayer2);
        playerPoints2 = (TextView) findViewById(R.id.playerPoints2);
        namePlayer2 = (TextView) findViewById(R.id.namePlayer2);
        playerSelection = (RecyclerView) findViewById(R.id.playerSelection);
        playerSelection.setLayoutManager(new LinearLayoutManager(this));

        // Connectivity is checked once up front. When offline, a non-cancelable dialog offers
        // Retry, which calls CardResult without checking again, so a retry that is still offline
        // ends in the request's error listener.
        if (cd.isConnectingToInternet()) {
            CardResult();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Internet connection");
            builder.setCancelable(false);
            builder.setMessage("Please check your internet connection");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CardResult();
                }
            });
            // Cancel only dismisses the dialog, leaving the screen with its empty layout.
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // show() is guarded so an exception while displaying the dialog is printed instead of
            // escaping onCreate.
            try {
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Issues one uncached GET for the contest result; all view updates happen in the response
     * callbacks on the main thread, and a failure can lead back here through the Retry button.
     */
    public void CardResult() {
        try {

            // The challenge id is appended to the query string as-is.
            String url = getResources().getString(R.string.app_url) + "getusercarddata?challengeid=" + new_contest_id;
            Log.i("url", url);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                    try {
                        Log.i("Response is", response);
                        JSONObject jsonObject = new JSONObject(response);
                        ArrayList<cardResultDataGetSet> getset = new ArrayList<>();
                        JSONArray array = jsonObject.getJSONArray("questiondata");
                        // won1 is the current user's round count and won2 the opponent's. A round
                        // counts for the user only when wonuser equals the session's id; every
                        // other round, whatever its wonuser, goes to won2. For example, five
                        // rounds with wonuser matching the user in three give 3 and 2.
                        int won1 = 0, won2 = 0;
                        // Slot 1 always shows the current user. If the server lists the user as
                        // user_id1, image1/name1 go to slot 1; otherwise the pairs are swapped,
                        // which matches won1 being the user's score.
                        if (jsonObject.getString("user_id1").equals(session.getMyId())) {
                            Picasso.with(CardResultsActivity.this).load(jsonObject.getString("image1")).into(imagePlayer1);
                            namePlayer1.setText(jsonObject.getString("name1"));
                            Picasso.with(CardResultsActivity.this).load(jsonObject.getString("image2")).into(imagePlayer2);
                            namePlayer2.setText(jsonObject.getString("name2"));

                        } else {
                            Picasso.with(CardResultsActivity.this).load(jsonObject.getString("image1")).into(imagePlayer2);
                            namePlayer2.setText(jsonObject.getString("name1"));
                            Picasso.with(CardResultsActivity.this).load(jsonObject.getString("image2")).into(imagePlayer1);
                            namePlayer1.setText(jsonObject.getString("name2"));
                        }
                        // Any missing key makes getString throw JSONException, which abandons the
                        // rest of the parse; the headers may already be filled while the points
                        // and round list stay unset.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject1 = array.getJSONObject(i);
                            cardResultDataGetSet set = new cardResultDataGetSet();
                            set.setChallengeid(jsonObject1.getString("challengeid"));
                            set.setField(jsonObject1.getString("field"));
                            set.setFieldvalue1(jsonObject1.getString("fieldvalue1"));
                            set.setFieldvalue2(jsonObject1.getString("fieldvalue2"));
                            set.setPlayer_name1(jsonObject1.getString("player_name1"));
                            set.setPlayer_name2(jsonObject1.getString("player_name2"));
                            set.setUserid1(jsonObject1.getString("userid1"));
                            set.setUserid2(jsonObject1.getString("userid2"));
                            set.setWonuser(jsonObject1.getString("wonuser"));
                            if (jsonObject1.getString("wonuser").equals(session.getMyId())) {
                                won1++;
                            } else {
                                won2++;
                            }
                            getset.add(set);
                        }
                        playerPoints1.setText(String.valueOf(won1));
                        playerPoints2.setText(String.valueOf(won2));
                        // A new list and adapter are built on each successful load, so a retry
                        // replaces the rows instead of appending to them.
                        cardResultsAdapter adapter = new cardResultsAdapter(CardResultsActivity.this, getset);
                        playerSelection.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // networkResponse is null when no HTTP response arrived, as with a timeout or
                    // connection failure; then no message toast is shown.
                    NetworkResponse response = error.networkResponse;
                    Log.i("ErrorResponce", error.toString());

                    String json = null;
                    String Message;

                    if (response != null && response.data != null) {

                        // The error body is decoded with the platform default charset and, if it
                        // is JSON with a message field, shown as a toast; a body that is not JSON
                        // or lacks that field only prints the exception.
                        json = new String(response.data);

                        Log.i("error", json);
                        try {

                            JSONObject jsonObject = new JSONObject(json);
                            Message = jsonObject.getString("message");

                            Log.i("message is", Message);
                            ma.showToast(CardResultsActivity.this, Message);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The retry dialog appears for every failure except an HTTP 401, including
                    // failures with no response at all; a 401 only gets the toast from above, if
                    // any. Retry sends the request again, while Cancel closes this activity.
                    if (response == null || response.statusCode != 401) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(CardResultsActivity.this);
                        builder.setTitle("Something went wrong");
                        builder.setCancelable(false);
                        builder.setMessage("Something went wrong, Please try again.");

                        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CardResult();
                            }
                        });

                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CardResultsActivity.this.finish();
                            }
                        });
                        builder.show();
                    }

                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    // The session's user id goes in a lowercase authorization header; HTTP header
                    // names are case-insensitive.
                    params.put("authorization", session.getUserId());

                    Log.i("Header", params.keySet().toString());
                    return params;
                }
            };


            // Caching is off so a retry always fetches fresh data; the policy sets a 0 ms initial
            // timeout with Volley's default retry count and backoff multiplier.
            stringRequest.setShouldCache(false);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);

        } catch (Exception e) {
            // Any exception while building or queueing the request is only logged, so the screen
            // stays empty and no dialog is shown.
            Log.i("Exception", e.getMessage());
        }
    }
}
