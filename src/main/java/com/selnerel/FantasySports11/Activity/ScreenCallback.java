package com.selnerel.FantasySports11.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.UserSessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An answer handled as the app's screens handle theirs: a 200 is shown, a 401 says "Session
 * Timeout", ends the session and opens LoginActivity, and any other code, a failed call or a body
 * that cannot be shown (none, or one show() fails on) goes to failed(), which offers "Something went
 * wrong" with Retry (retry()) and Cancel (cancel()). The progress dialog of ma is dismissed first.
 */
public abstract class ScreenCallback<T> implements Callback<T> {

    final Activity activity;
    final MainActivity ma;

    public ScreenCallback(Activity activity, MainActivity ma) {
        this.activity = activity;
        this.ma = ma;
    }

    protected abstract void show(T body);

    protected abstract void retry();

    /** What Cancel does after a failure: nothing; a screen with nothing to show without the answer closes. */
    protected void cancel() {
    }

    /** Offline, the screen says so and closes: it has nothing to show without the backend. */
    public static boolean online(Activity screen) {
        if (new ConnectionDetector(screen).isConnectingToInternet()) {
            return true;
        }
        Toast.makeText(screen, "No Internet", Toast.LENGTH_SHORT).show();
        screen.finish();
        return false;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        ma.dismissProgressDialog();
        if (response.code() == 200 && response.body() != null) {
            try {
                show(response.body());
            } catch (Exception e) {
                e.printStackTrace();
                failed();
            }
        } else if (response.code() == 401) {
            ma.showErrorToast(activity, "Session Timeout");
            new UserSessionManager(activity).logoutUser();
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finishAffinity();
        } else {
            Log.i(activity.getClass().getSimpleName(), "Responce code " + response.code());
            failed();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.i(activity.getClass().getSimpleName(), t.toString());
        ma.dismissProgressDialog();
        failed();
    }

    /** A failure offers Retry or Cancel; a screen that only says so overrides this. */
    protected void failed() {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle("Something went wrong");
        alert.setCancelable(false);
        alert.setMessage("Something went wrong, Please try again");
        alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                retry();
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                cancel();
            }
        });
        try {
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
