package com.selnerel.FantasySports11.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.UserSessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * How the contest screens take an answer: a 200 list goes to show(); a 401 ends the session and
 * opens LoginActivity; any other code, a failed request or a body that cannot be shown offers
 * Retry (ask again) or Cancel.
 */
abstract class ContestAnswer<T> implements Callback<ArrayList<T>> {

    final Activity screen;
    final MainActivity ma;

    ContestAnswer(Activity screen, MainActivity ma) {
        this.screen = screen;
        this.ma = ma;
    }

    abstract void show(ArrayList<T> list);

    abstract void retry();

    /** Offline, the screen says so and closes: it has nothing to show without the backend. */
    static boolean online(Activity screen) {
        if (new ConnectionDetector(screen).isConnectingToInternet()) {
            return true;
        }
        Toast.makeText(screen, "No Internet", Toast.LENGTH_SHORT).show();
        screen.finish();
        return false;
    }

    @Override
    public void onResponse(Call<ArrayList<T>> call, Response<ArrayList<T>> response) {
        ma.dismissProgressDialog();
        if (response.code() == 200) {
            try {
                show(response.body());
            } catch (Exception e) {
                e.printStackTrace();
                offerRetry();
            }
        } else if (response.code() == 401) {
            new UserSessionManager(screen).logoutUser();
            screen.startActivity(new Intent(screen, LoginActivity.class));
            screen.finishAffinity();
        } else {
            Log.i("ContestAnswer", "Responce code " + response.code());
            offerRetry();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<T>> call, Throwable t) {
        Log.i("ContestAnswer", t.toString());
        ma.dismissProgressDialog();
        offerRetry();
    }

    void offerRetry() {
        AlertDialog.Builder alert = new AlertDialog.Builder(screen);
        alert.setTitle("Something went wrong");
        alert.setCancelable(false);
        alert.setMessage("Something went wrong, Please try again");
        alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                retry();
            }
        });
        alert.setNegativeButton("Cancel", null);
        if (!screen.isFinishing()) {
            alert.show();
        }
    }
}
