package com.selnerel.FantasySports11.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.selnerel.FantasySports11.Api.UserSessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An answer handled as the app's screens handle theirs: a 200 is shown, a 401 ends the session and
 * opens LoginActivity, and any other code, a failed call or a body that cannot be shown offers
 * "Something went wrong" with Retry. The progress dialog of ma is dismissed first.
 */
abstract class ScreenCallback<T> implements Callback<T> {

    final Activity activity;
    final MainActivity ma;

    ScreenCallback(Activity activity, MainActivity ma) {
        this.activity = activity;
        this.ma = ma;
    }

    abstract void show(T body);

    abstract void retry();

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        ma.dismissProgressDialog();
        if (response.code() == 200) {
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

    void failed() {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle("Something went wrong");
        alert.setCancelable(false);
        alert.setMessage("Something went wrong, Please try again");
        alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                retry();
            }
        });
        alert.setNegativeButton("Cancel", null);
        try {
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
