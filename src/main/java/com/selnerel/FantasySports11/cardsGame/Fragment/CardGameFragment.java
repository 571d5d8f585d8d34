/*
 * Shows two server lists for the session user: all card contests in a vertical list and recently
 * joined games in a horizontal row. Both are fetched on every onResume and on swipe-to-refresh,
 * but only when ConnectionDetector reports a connection; otherwise a dialog offers a retry. The
 * two fetches run in parallel, share the progress dialog shown through ma and write into the same
 * list field. A 401 from either logs the user out and sends them to LoginActivity, and the recent
 * games button opens JoinedCardGamesActivity.
 */
package com.selnerel.FantasySports11.cardsGame.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.selnerel.FantasySports11.Activity.LoginActivity;
import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Api.ApiClient;
import com.selnerel.FantasySports11.Api.ApiInterface;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.GetSet.challengesGetSet;
import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.cardsGame.Activity.JoinedCardGamesActivity;
import com.selnerel.FantasySports11.cardsGame.Adapter.ChallengeListCardsGameAdapter;
import com.selnerel.FantasySports11.cardsGame.Adapter.ChallengeListCardsGameJoinedAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardGameFragment extends Fragment {

    Context context;

    RecyclerView contests, joinedContests;
    ArrayList<challengesGetSet> list = new ArrayList<>();

    UserSessionManager session;
    ConnectionDetector cd;
    MainActivity ma;
    GlobalVariables gv;
    RequestQueue requestQueue;
    SwipeRefreshLayout swipeReferesh;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_game, container, false);

        // The activity is stored as the context for every later call, including the cast to
        // Activity in the 401 branches, so the fragment must be attached before these run.
        context = getActivity();
        // Requires the app's Application class to be GlobalVariables; any other class makes this
        // cast throw ClassCastException.
        gv = (GlobalVariables) context.getApplicationContext();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        ma = new MainActivity();
        requestQueue = Volley.newRequestQueue(context);
        swipeReferesh = view.findViewById(R.id.swipeReferesh);

        contests = view.findViewById(R.id.contests);

        // A grid with a span count of 1 lays items out as a single vertical column.
        contests.setLayoutManager(new GridLayoutManager(context, 1));


        joinedContests = view.findViewById(R.id.joinedContests);

        joinedContests.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));


        view.findViewById(R.id.recentGames).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, JoinedCardGamesActivity.class));
            }
        });
        swipeReferesh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once and the progress dialog shows loading
                // instead. When offline, the pull does nothing else and no dialog appears.
                swipeReferesh.setRefreshing(false);
                if (cd.isConnectingToInternet()) {
                    ma.showProgressDialog(context);
                    getChallenges();
                    getRecentJoined();
                }
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        requestQueue.stop();
        // Recycles the rows, which takes their listeners off the shared socket and ends their fades.
        contests.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from JoinedCardGamesActivity or another
        // screen, so both lists are reloaded each time.
        if (cd.isConnectingToInternet()) {
            ma.showProgressDialog(context);
            getChallenges();
            getRecentJoined();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Internet connection");
            builder.setCancelable(false);
            builder.setMessage("Please check your internet connection");

            // Retry calls both fetches again without checking the connection or showing the
            // progress dialog; if the device is still offline, each call fails and shows its error
            // toast.
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getChallenges();
                    getRecentJoined();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // If the dialog cannot be shown, the exception is printed and the user gets no prompt.
            try {
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Fetches the contests for the session user id. On 200, the list and adapter are replaced. On
     * 401, the session ends. Any other code offers a retry of this call only. On failure the
     * progress dialog closes and a toast says so; pull to refresh tries again.
     */
    public void getChallenges() {
        // Each call builds its API proxy from ApiClient and sends the session's getUserId(), which
        // is a different getter from the getMyId() the result adapter compares against.
        Call<ArrayList<challengesGetSet>> call1 = ApiClient.getClient().create(ApiInterface.class).getAllCardsContests(session.getUserId());
        call1.enqueue(new Callback<ArrayList<challengesGetSet>>() {
            @Override
            public void onResponse(Call<ArrayList<challengesGetSet>> call, Response<ArrayList<challengesGetSet>> response) {

                Log.i("Contests", response.toString());
                Log.i("Contests", response.message());

                if (response.code() == 200) {
                    // On 200 the parsed body replaces the shared list field and a new adapter is
                    // set, so the previous adapter and its rows are dropped.
                    list = response.body();
                    contests.setAdapter(new ChallengeListCardsGameAdapter(context, list));


                    ma.dismissProgressDialog();
                } else if (response.code() == 401) {
                    ma.showErrorToast(context, "Session Timeout");
                    // The session is cleared and LoginActivity started before finishAffinity,
                    // which then closes this activity and those below it in the task that share
                    // its affinity, leaving the login screen on top.
                    session.logoutUser();
                    startActivity(new Intent(context, LoginActivity.class));
                    ((Activity) context).finishAffinity();
                } else {
                    // Cancel's empty listener still closes the dialog, because AlertDialog buttons
                    // dismiss it by default; the dialog is non-cancelable, so the back key does
                    // not close it.
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                    builder.setTitle("Something went wrong");
                    builder.setCancelable(false);
                    builder.setMessage("Something went wrong, Please try again");

                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            getChallenges();
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }


            }

            @Override
            public void onFailure(Call<ArrayList<challengesGetSet>> call, Throwable t) {

                Log.i("Contests", String.valueOf(t.getMessage()));
                Log.i("Contests", t.toString());
                ma.dismissProgressDialog();
                ma.showErrorToast(context, "Something went wrong, Please try again");
            }
        });
    }

    /**
     * Mirrors getChallenges against the recentjoined endpoint and fills the horizontal
     * joinedContests row; its Retry re-runs only this call.
     */
    public void getRecentJoined() {
        Call<ArrayList<challengesGetSet>> call1 = ApiClient.getClient().create(ApiInterface.class).recentjoined(session.getUserId());
        call1.enqueue(new Callback<ArrayList<challengesGetSet>>() {
            @Override
            public void onResponse(Call<ArrayList<challengesGetSet>> call, Response<ArrayList<challengesGetSet>> response) {

                Log.i("Contests", response.toString());
                Log.i("Contests", response.message());

                if (response.code() == 200) {
                    // Overwrites the same list field as getChallenges, so it holds whichever body
                    // arrived last; each adapter keeps the reference it was handed.
                    list = response.body();
                    joinedContests.setAdapter(new ChallengeListCardsGameJoinedAdapter(context, list));


                    ma.dismissProgressDialog();
                } else if (response.code() == 401) {
                    ma.showErrorToast(context, "Session Timeout");
                    session.logoutUser();
                    startActivity(new Intent(context, LoginActivity.class));
                    ((Activity) context).finishAffinity();
                } else {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                    builder.setTitle("Something went wrong");
                    builder.setCancelable(false);
                    builder.setMessage("Something went wrong, Please try again");

                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            getRecentJoined();
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }


            }

            @Override
            public void onFailure(Call<ArrayList<challengesGetSet>> call, Throwable t) {

                Log.i("Contests", String.valueOf(t.getMessage()));
                Log.i("Contests", t.toString());
                // Either fetch failing closes the shared progress dialog, even while the other
                // call is still in flight.
                ma.dismissProgressDialog();
                ma.showErrorToast(context, "Something went wrong, Please try again");
            }
        });

    }
}
