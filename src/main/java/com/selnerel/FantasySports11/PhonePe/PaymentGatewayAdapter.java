/*
 * Lists payment apps in a RecyclerView and runs a PhonePe UPI intent payment when a row is tapped.
 * The tap calls AddAmount, which posts the amount and chosen app package to the app server's
 * requestaddcash endpoint. On success it opens the returned intentUrl in that app, starts a
 * 15-minute timer and calls CheckStatus. CheckStatus polls the PhonePe status URL for the returned
 * txnID, signing each request with an X-VERIFY hash. Once the code is final, it opens
 * PaymentSuccesNew with Success or Failure. The txnID field, ct and the request queue are shared
 * by all rows.
 */
package com.selnerel.FantasySports11.PhonePe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentGatewayAdapter extends RecyclerView.Adapter<PaymentGatewayAdapter.ViewHolder> {
    List<PaymentModel> paymentmodels;
    Context context;
    String txnID;
    /**
     * Sent unchanged as the amount parameter and passed to the result screen, which shows it after
     * a ₹ sign.
     */
    Long amount;
    MainActivity ma;
    UserSessionManager session;
    RequestQueue requestQueue;
    /**
     * The status URL is baseUrl + merchantSimulator + apiEndPoint_status + merchant id + "/" +
     * txnID. The signed string starts at apiEndPoint_status and leaves out the base and
     * merchantSimulator parts.
     */
    String baseUrl,
            merchantSimulator = "/hermes",
            apiEndPoint_status = "/pg/v1/status/",
            apiEndPoint = "/pg/v1/pay";
    /**
     * Appended after "###" to every X-VERIFY hash.
     */
    int saltIndex = 2;
    /**
     * Holds the timer from the most recent bind, and AddAmount starts whichever timer is stored
     * when its response arrives.
     */
    CountDownTimer ct;
    String TAG = PaymentGatewayAdapter.class.getSimpleName();

    public PaymentGatewayAdapter(Context context, List<PaymentModel> paymentmodels, Long amount) {
        this.context = context;
        this.paymentmodels = paymentmodels;
        this.amount = amount;
        baseUrl = context.getString(R.string.phonepe_url);
        session = new UserSessionManager(context);
        requestQueue = Volley.newRequestQueue(context);
        // ma is used for its progress dialog and error toast helpers.
        ma = new MainActivity();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_method_single, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.paymentgatewayname.setText(paymentmodels.get(position).getPaymentgatewayname());
        holder.paymnetgatewayimage.setImageResource(paymentmodels.get(position).getPaymnetgatewayimage());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packagename = paymentmodels.get(position).getPaymnetGatewayPackageName();
                AddAmount(amount, "phonepe", "", packagename);
            }
        });
        // Replaced on every bind: 15 * 60 * 1000 = 900,000 ms, with one-second ticks that do
        // nothing. It is started only after the UPI intent is launched, and when it ends it just
        // shows a toast.
        ct = new CountDownTimer(15 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {
                Toast.makeText(context, "Payment time over", Toast.LENGTH_LONG).show();
            }
        };
    }

    @Override
    public int getItemCount() {
        return paymentmodels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView paymnetgatewayimage;
        TextView paymentgatewayname;

        public ViewHolder(View itemView) {
            super(itemView);
            paymentgatewayname = itemView.findViewById(R.id.paymentgatewayname);
            paymnetgatewayimage = itemView.findViewById(R.id.paymentgatewayimage);
        }
    }

    /**
     * Returns the SHA-256 digest of the UTF-8 bytes as 64 lowercase hex characters. Masking with
     * 0xff turns a negative byte into 0..255 before formatting, so byte -1 becomes 255 and "ff". A
     * one-digit result is padded, so 10 gives "a" and then "0a". Any digest or encoding exception
     * is rethrown unchecked.
     */
    String sha256Hex(String toHash) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] hash = md.digest(toHash.getBytes("UTF-8"));
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                String hex = Integer.toHexString(0xff & hash[i]);
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Posts the add-cash request. When the server replies with success true, it launches the
     * payment app and begins status polling; success false shows the server's message instead.
     * Either Volley listener dismisses the progress dialog opened here.
     */
    void AddAmount(final long price, final String from, final String offerid, final String packageName) {
        ma.showProgressDialog(context);

        try {

            String url = context.getString(R.string.app_url) + "requestaddcash";
            Log.e(TAG, url);
            StringRequest req = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {
                @Override
                public void onResponse(final String response) {
                    ma.dismissProgressDialog();
                    Log.d("response_addcash", response);

                    try {
                        final JSONObject jsonObj = new JSONObject(response);
                        if (jsonObj.getBoolean("success")) {
                            txnID = jsonObj.getString("txnid");

                            // base64 holds txnID as the server returned it.
                            String base64 = txnID;
                            String salt = context.getString(R.string.phonepe_appid);
                            // The signed string is the status path, merchant id, "/", txnID and
                            // the phonepe_appid resource, with no separator before the last. Its
                            // hash plus "###" and saltIndex 2 forms the X-VERIFY value. This local
                            // name hides the apiEndPoint field.
                            String apiEndPoint = apiEndPoint_status + context.getString(R.string.phonepe_mid) + "/" + base64 + salt;
                            String finalXHeader = sha256Hex(apiEndPoint) + "###" + saltIndex;
                            String  intent = jsonObj.getString("intentUrl");
                            Intent upIntent = new Intent(Intent.ACTION_VIEW);
                            upIntent.setData(Uri.parse(intent));
                            // setPackage limits the VIEW intent to the tapped row's app, so only
                            // that app may handle intentUrl.
                            upIntent.setPackage(packageName);
                            context.startActivity(upIntent);
                            ct.start();
                            phonePeActivity.bottomsheet.setVisibility(View.VISIBLE);

                            // Polling starts right after the intent is launched, on baseUrl +
                            // "/hermes/pg/v1/status/" + merchant id + "/" + txnID.
                            String statusUrl = baseUrl + merchantSimulator + apiEndPoint_status + context.getString(R.string.phonepe_mid) + "/" + base64;
                            CheckStatus(statusUrl, finalXHeader);
                        } else {
                            ma.showErrorToast(context, jsonObj.getString("message"));
                        }
                    } catch (final JSONException e) {
                        Log.e(TAG, e.getMessage());


                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ma.dismissProgressDialog();
                    Log.e(TAG, String.valueOf(error.getMessage()));
                }
            })


            {


                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("amount", String.valueOf(price));
                    map.put("target_app", packageName);
                    map.put("paymentby", from);
                    map.put("offerid", offerid.toUpperCase());
                    map.put("type", "UPI_INTENT");
                    Log.e("params_addcash", map.toString());


                    return map;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("Authorization", session.getUserId());
                    Log.e("header", map.keySet().toString());


                    return map;
                }

            };
            req.setShouldCache(false);
            req.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));

            requestQueue.add(req);


        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Issues one GET to the status URL and acts on the JSON reply. While success is true and code
     * is PAYMENT_INITIATED or PAYMENT_PENDING, it calls itself with the same URL and header, so
     * each reply sends the next request at once. PAYMENT_SUCCESS opens PaymentSuccesNew with
     * Success. Any other code, or success false after a toast of the message, opens it with
     * Failure. All three paths finish the hosting activity, so context must be an Activity. A
     * malformed reply or a network error is only logged, and polling stops.
     */
    void CheckStatus(final String url, final String xVerify_status) {

        final StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("data_test", "response : " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            Boolean statusSuccess = jsonObject.getBoolean("success");
                            if (statusSuccess) {
                                // Still in progress: poll the status again
                                if (jsonObject.getString("code").equals("PAYMENT_INITIATED") || (jsonObject.getString("code").equals("PAYMENT_PENDING"))) {
                                    CheckStatus(url, xVerify_status);
                                } else {
                                    if (jsonObject.getString("code").equals("PAYMENT_SUCCESS")) {
                                        // data.transactionId must be present. If data or the key
                                        // is missing, getString throws and the catch only logs, so
                                        // no result screen opens.
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        String transactionId = data.getString("transactionId");
                                        Toast.makeText(context, "Payment Completed", Toast.LENGTH_SHORT).show();
                                        context.startActivity(new Intent(context, PaymentSuccesNew.class).putExtra("status", "Success").putExtra("amount", String.valueOf(amount) ).putExtra("txnid", txnID).putExtra("xVerify_status", xVerify_status));
                                        ((Activity) context).finish();
                                    } else {
                                        context.startActivity(new Intent(context, PaymentSuccesNew.class).putExtra("status", "Failure").putExtra("amount", String.valueOf(amount) ).putExtra("txnid", txnID).putExtra("xVerify_status", xVerify_status));
                                        ((Activity) context).finish();
                                    }
                                }
                            } else {
                                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                context.startActivity(new Intent(context, PaymentSuccesNew.class).putExtra("status", "Failure").putExtra("amount", String.valueOf(amount)).putExtra("txnid", txnID).putExtra("xVerify_status", xVerify_status));
                                ((Activity) context).finish();
                            }
                        } catch (JSONException e) {
                            Log.e("Exception", e.getMessage());
                            Log.e("Exception", e.toString());


                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Exception", "Error : " + error);
                Log.e("Exception", "Error : " + error.getMessage());

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("X-VERIFY", sha256Hex(apiEndPoint_status + context.getString(R.string.phonepe_mid) + "/" + txnID + context.getString(R.string.phonepe_appid)) + "###" + saltIndex);
                headers.put("X-MERCHANT-ID", context.getString(R.string.phonepe_mid));
                return headers;
            }
        };

        // Uses the same no-cache, zero-timeout, one-retry policy as the add-cash request.
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        requestQueue.add(stringRequest);

    }

}
