/*
 * Shows weekly reward levels in a RecyclerView and lets the user claim one from the server. Each
 * row takes one of three states from claimstatus and claimbtn: claimed, claimable, or neither.
 * Claimed and claimable rows fill their progress bar after a delay that grows with position, so
 * bars fill one after another down the list. The claim button calls Claim with the row id. Claim
 * sends an authorized GET through the adapter's shared Volley queue and shows the server's
 * message. On success it finishes the hosting activity; on failure it offers a retry that calls
 * Claim again, and an HTTP 401 logs the user out.
 */
package com.selnerel.FantasySports11.Adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selnerel.FantasySports11.Activity.LoginActivity;
import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.LevelProgressGetSet;
import com.selnerel.FantasySports11.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context must be an Activity, because claim callbacks cast it to finish the screen and build
 * dialogs on it.
 */
public class LevelProgressAdapter extends RecyclerView.Adapter<LevelProgressAdapter.MyViewHolder> {
    Context context;
    ArrayList<LevelProgressGetSet> list;
    UserSessionManager session;
    ConnectionDetector cd;
    MainActivity ma;
    /**
     * One queue is created per adapter, and every row's claim request goes through it.
     */
    RequestQueue requestQueue;

    public LevelProgressAdapter(Context context, ArrayList<LevelProgressGetSet> list) {
        this.context = context;
        this.list = list;
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        // ma is used only for its progress-dialog and toast helpers, and each call passes the
        // context to it.
        ma = new MainActivity();
        requestQueue = Volley.newRequestQueue(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.level_progress, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {


        // Holders are reused, so the bar starts at 0 on every bind and a fill still pending for
        // the holder's previous row is dropped. Claimed and claimable rows then animate it up to
        // 100 after a delay.
        holder.handler.removeCallbacksAndMessages(null);
        holder.progress.setMax(100);
        holder.progress.setProgress(0);

        // claimstatus 1 is checked first, so a row with both flags set shows as claimed and hides
        // the claim button.
        if (list.get(position).getClaimstatus() == 1) {
            holder.claimed.setVisibility(View.VISIBLE);
            holder.btnClaim.setVisibility(View.GONE);

            // The delay is position * 1000 ms and each animation lasts 1000 ms. Row 0 fills at
            // once and row 3 starts 3000 ms after binding, so each row starts as the one above it
            // finishes.
            holder.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With a single target value, ofInt animates from the bar's current progress,
                    // which was just reset to 0, up to 100 through setProgress.
                    ObjectAnimator anim = ObjectAnimator.ofInt(holder.progress, "progress", 100);
                    anim.setDuration(1000);
                    anim.start();

                    holder.icon.setImageDrawable(context.getDrawable(R.drawable.check_circle_selected));
                }
            }, position * 1000);

            // Claimed rows show only the reward with a rupee sign; the "To claim" wording is used
            // only for the other two states.
            holder.claimAmount.setText("\u20B9" + list.get(position).getReward());

        } else if (list.get(position).getClaimbtn() == 1) {
            holder.claimed.setVisibility(View.GONE);
            holder.btnClaim.setVisibility(View.VISIBLE);

            holder.handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    ObjectAnimator anim = ObjectAnimator.ofInt(holder.progress, "progress", 100);
                    anim.setDuration(1000);
                    anim.start();

                    holder.icon.setImageDrawable(context.getDrawable(R.drawable.check_circle_deselected));
                }
            }, position * 1000);

            // Type "amt" puts a rupee sign before the reward, and any other type shows the reward
            // bare. The target is always shown in rupees, and a null type would throw here.
            if (list.get(position).getType().equals("amt")) {
                holder.claimAmount.setText("To claim \u20B9" + list.get(position).getReward() + " you need to play for \u20B9" + list.get(position).getTargetamt() + " in this week");
            } else {
                holder.claimAmount.setText("To claim " + list.get(position).getReward() + " you need to play for \u20B9" + list.get(position).getTargetamt() + " in this week");
            }
        } else {
            // Neither claimed nor claimable: no delayed fill is posted, so the bar stays at 0 and
            // the icon is set to deselected at once.
            holder.claimed.setVisibility(View.GONE);
            holder.btnClaim.setVisibility(View.GONE);
            holder.progress.setProgress(0);
            holder.icon.setImageDrawable(context.getDrawable(R.drawable.check_circle_deselected));

            if (list.get(position).getType().equals("amt")) {
                holder.claimAmount.setText("To claim \u20B9" + list.get(position).getReward() + " you need to play for \u20B9" + list.get(position).getTargetamt() + " in this week");
            } else {
                holder.claimAmount.setText("To claim " + list.get(position).getReward() + " you need to play for \u20B9" + list.get(position).getTargetamt() + " in this week");
            }
        }
        holder.rank.setText(list.get(position).getRank());

        // For example, teammin 5 and teammax 10 give "Refer 5-10 Users".
        holder.numTeams.setText("Refer " + list.get(position).getTeammin() + "-" + list.get(position).getTeammax() + " Users");

        // The listener is replaced on every bind and captures this bind's position; it reads the
        // row's id from the list only when tapped.
        holder.btnClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before Claim, so no progress dialog opens while offline.
                if (cd.isConnectingToInternet()) {
                    Claim(list.get(position).getId());
                } else {
                    ma.showErrorToast(context, "No Internet!!");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each holder owns a main-looper Handler, so a rebind can cancel its own pending fill without
     * touching other rows.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        ProgressBar progress;
        TextView rank, numTeams, claimed, claimAmount;
        Button btnClaim;
        Handler handler = new Handler(Looper.getMainLooper());

        public MyViewHolder(@NonNull View view) {
            super(view);

            icon = view.findViewById(R.id.icon);
            progress = view.findViewById(R.id.progress);
            rank = view.findViewById(R.id.rank);
            numTeams = view.findViewById(R.id.numTeams);
            claimed = view.findViewById(R.id.claimed);
            claimAmount = view.findViewById(R.id.claimAmount);
            btnClaim = view.findViewById(R.id.btnClaim);
        }
    }

    /**
     * Claim shows a progress dialog first, and every ending path dismisses it: a response, an
     * error, or an exception while building the request. Retry re-enters Claim with the same id,
     * which opens a new progress dialog.
     */
    void Claim(final int playerrankid) {
        ma.showProgressDialog(context);

        try {
            // For example, id 42 gives the app_url resource followed by
            // "claimprize?playerrankid=42".
            String URL = context.getResources().getString(R.string.app_url) + "claimprize?" +
                    "playerrankid=" + playerrankid;

            Log.i("url", URL);

            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            ma.dismissProgressDialog();

                            try {

                                Log.i("Response is", response);

                                // The body must be a JSON array whose first object holds message
                                // and success. An empty array or a missing key throws
                                // JSONException, which leads to the retry dialog.
                                JSONArray jsonArray = new JSONArray(response);

                                JSONObject jsonObject = jsonArray.getJSONObject(0);

                                String message = jsonObject.getString("message");

                                // The server message is shown whether or not the claim succeeded;
                                // only a success closes the hosting activity.
                                ma.showToast(context, message);

                                if (jsonObject.getBoolean("success")) {
                                    ((Activity) context).finish();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();

                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle("Something went wrong");
                                builder.setCancelable(false);
                                builder.setMessage("Something went wrong, Please try again");
                                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Retry reissues the claim for the same player rank id.
                                        Claim(playerrankid);
                                    }
                                });
                                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        ((Activity) context).finish();
                                    }
                                });
                                // An exception from showing the dialog is logged, so it does not
                                // escape the response callback.
                                try {
                                    builder.show();
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    ma.dismissProgressDialog();

                    Log.i("ErrorResponce", error.toString());

                    NetworkResponse errorNetworkResponse = error.networkResponse;
                    // networkResponse is null when no HTTP response arrived, so those failures
                    // also reach the retry dialog; only status 401 ends the session.
                    if (errorNetworkResponse != null && errorNetworkResponse.statusCode == 401) {
                        // HTTP Status Code: 401 Unauthorized
                        ma.showErrorToast(context, "Session Timeout");

                        // The session is cleared before login starts, and finishAffinity closes
                        // this activity and those below it in the task.
                        session.logoutUser();

                        context.startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Something went wrong");
                        builder.setCancelable(false);
                        builder.setMessage("Something went wrong, Please try again");
                        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Claim(playerrankid);
                            }
                        });
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ((Activity) context).finish();
                            }
                        });
                        try {
                            builder.show();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("Authorization", session.getUserId());
                    Log.i("Header", params.toString());
                    return params;
                }
            };

            // Caching is off, so a repeated claim always goes to the network instead of using a
            // stored reply.
            stringRequest.setShouldCache(false);
            int socketTimeout = 0;
            // socketTimeout is the policy's initial timeout in milliseconds, while the retry count
            // and backoff multiplier use Volley's defaults.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            stringRequest.setRetryPolicy(policy);
            requestQueue.add(stringRequest);

        } catch (Exception e) {
            // This catch covers failures while building or queueing the request, such as the URL
            // resource lookup, and gives the same Retry/Cancel choice.
            ma.dismissProgressDialog();
            e.printStackTrace();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Something went wrong");
            builder.setCancelable(false);
            builder.setMessage("Something went wrong, Please try again");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Claim(playerrankid);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ((Activity) context).finish();
                }
            });
            try {
                builder.show();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
