/*
 * Builds a payment screen that lists the installed UPI apps reported by the PhonePe intent SDK. It
 * also shows the amount from the launching intent and the user's mobile number and email from the
 * session. onCreate initializes the SDK, maps each recognized UPI app name to its own icon, and
 * hands that list plus the amount to PaymentGatewayAdapter. AddAmount posts the amount, chosen app
 * package, payment method and offer code to the backend's requestaddcash endpoint, using the
 * session user id as the Authorization header. It reports a server-side failure message as an
 * error toast.
 */
package com.selnerel.FantasySports11.PhonePe;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.R;
import com.phonepe.intent.sdk.api.PhonePe;
import com.phonepe.intent.sdk.api.PhonePeInitException;
import com.phonepe.intent.sdk.api.UPIApplicationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class phonePeActivity extends AppCompatActivity {

    /**
     * Held in a static field, so the reference is shared by every instance of this activity and is
     * replaced on each onCreate.
     */
    public static  LinearLayout bottomsheet;
    String TAG=getClass().getSimpleName();
    TextView mobileNumber,orderId,amountTV,emailAddress;
    List<PaymentModel> paymentModels;
    RecyclerView paymentRecycler;
    PaymentGatewayAdapter paymentGatewayAdapter;
    RequestQueue requestQueue;
    UserSessionManager session;
    /**
     * Amount taken from the launching intent, boxed as Long; it is passed to the adapter for the
     * rows.
     */
    Long amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before getUpiApps is queried below; that lookup declares
        // PhonePeInitException, which the catch handles by printing it.
        PhonePe.init(this);
        setContentView(R.layout.activity_phone_pe);
        session = new UserSessionManager(this);
        requestQueue = Volley.newRequestQueue(this);

        // Bundle.getLong yields 0 when the "amount" key is missing, but getExtras() itself must be
        // non-null, so the activity has to be started with extras.
        amount= 1 *getIntent().getExtras().getLong("amount");
        orderId=findViewById(R.id.orderId);
        amountTV=findViewById(R.id.amount);
        mobileNumber=findViewById(R.id.mobileNumber);
        emailAddress=findViewById(R.id.emailAddress);
        bottomsheet=findViewById(R.id.bottomsheet);
        paymentRecycler=findViewById(R.id.paymentRecycler);

        try {
            // The list is created before the SDK call, so if getUpiApps throws, the adapter still
            // receives an empty list rather than null.
            paymentModels = new ArrayList<>();
            List<UPIApplicationInfo> upiApplications = PhonePe.getUpiApps();
            // Only apps whose reported name exactly matches one of five labels are listed, each
            // paired with its own drawable; any other UPI app is left out. The constant-first
            // equals is case-sensitive and skips a null name. For example, an app reported as
            // "GPay" becomes a row with pg_googlepay, while one reported as "gpay" does not
            // appear.
            for (UPIApplicationInfo upiApplicationInfo : upiApplications) {
                if ("Paytm".equals(upiApplicationInfo.getApplicationName())) {
                    paymentModels.add(new PaymentModel(upiApplicationInfo.getApplicationName(),upiApplicationInfo.getPackageName(), R.drawable.pg_paytm));
                }else if ("Amazon".equals(upiApplicationInfo.getApplicationName())) {
                    paymentModels.add(new PaymentModel(upiApplicationInfo.getApplicationName(),upiApplicationInfo.getPackageName(), R.drawable.pg_amazon));
                }
                else if ("GPay".equals(upiApplicationInfo.getApplicationName())) {
                    paymentModels.add(new PaymentModel(upiApplicationInfo.getApplicationName(),upiApplicationInfo.getPackageName(), R.drawable.pg_googlepay));
                }
                else if ("PhonePe".equals(upiApplicationInfo.getApplicationName())) {
                    paymentModels.add(new PaymentModel(upiApplicationInfo.getApplicationName(),upiApplicationInfo.getPackageName(), R.drawable.pg_phonepay));
                }
                else  if ("BHIM".equals(upiApplicationInfo.getApplicationName())) {
                    paymentModels.add(new PaymentModel(upiApplicationInfo.getApplicationName(),upiApplicationInfo.getPackageName(), R.drawable.pg_bhim));
                }
            }
        } catch (PhonePeInitException e) {
            e.printStackTrace();
        }
        // A grid with a span count of 1 lays the apps out as a single column.
        paymentRecycler.setLayoutManager(new GridLayoutManager(this,1));
        paymentGatewayAdapter=new PaymentGatewayAdapter(this,paymentModels,amount);
        paymentRecycler.setAdapter(paymentGatewayAdapter);

        orderId.setText("Order Id : ");
        // The label reads the same extra again, prefixed with the rupee sign, so it shows the same
        // value passed to the adapter.
        amountTV.setText("\u20b9"+getIntent().getExtras().getLong("amount"));
        mobileNumber.setText(session.getMobile());
        emailAddress.setText(session.getEmail());

        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());

    }




    /**
     * Queues an asynchronous cash request whose outcome is handled on the listeners below; code
     * must be non-null because getParams upper-cases it.
     */
    void AddAmount(long amount, String paymentby, String code, String package_name){
        try {

            String url = getString(R.string.app_url) +"requestaddcash";
            Log.e(TAG,url);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e("response_addcash",response);
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        // On success the response's txnid is read; otherwise the server's message
                        // is logged and shown as an error toast through MainActivity's helper.
                        if(jsonObject.getBoolean("success")){
                            String  txnid=jsonObject.getString("txnid");
                        }else{
                            Log.e(TAG,jsonObject.getString("message"));
                            MainActivity mainActivity = new MainActivity();
                            mainActivity.showErrorToast(phonePeActivity.this,jsonObject.getString("message"));

                        }
                    } catch (JSONException e) {
                        Log.e(TAG,e.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e(TAG,String.valueOf(error.getMessage()));
                }
            }){
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String,String> params= new HashMap<>();
                    params.put("amount",String.valueOf(amount));
                    params.put("target_app",package_name);
                    params.put("paymentby",paymentby);
                    params.put("offerid",code.toUpperCase());
                    params.put("type","UPI_INTENT");
                    Log.e("params_addcash",params.toString());
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String,String> header=new HashMap<>();
                    header.put("Authorization",session.getUserId());
                    Log.e("header",header.keySet().toString());
                    return header;
                }
            };

            // Caching is off so every call reaches the server; the retry policy sets a 0 ms
            // initial timeout with Volley's default retry count and backoff multiplier.
            stringRequest.setShouldCache(false);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }
    }

}
