/*
 * Runs a Paytm payment for an order passed in by the launching intent. onCreate reads the amount
 * and order id, then CallVolley posts them, with the merchant id and a customer id, to the app
 * server's getPaytmCheckSum endpoint. The response handler stores the returned txnToken and calls
 * btnProcessEvent, so the SDK transaction starts only after txnTokenString is set. btnProcessEvent
 * hands the order, token and callback URL to the Paytm SDK. Its callback opens PaymentSuccesNew on
 * TXN_SUCCESS and otherwise shows a message, and every callback finishes this activity.
 */
package com.selnerel.FantasySports11.Paytm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selnerel.FantasySports11.Api.ConnectionDetector;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.PhonePe.PaymentSuccesNew;
import com.selnerel.FantasySports11.R;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.TransactionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaytmAllInOneActivity extends AppCompatActivity {

    /**
     * Request code 2, passed to startTransaction for the SDK's activity launch.
     */
    Integer ActivityRequestCode = 2;
    /**
     * mode is fixed at "PROD", so midString gets the production value and both Paytm URLs use the
     * securegw.paytm.in host. Setting it to "TEST" switches all three together. Any other value
     * gives the production MID but the staging URLs, because onCreate tests for "TEST" while
     * btnProcessEvent tests for "PROD".
     */
    String orderIdString,customerid, txnAmountString ,midString, txnTokenString,
            mode="PROD";
    UserSessionManager session;
    ConnectionDetector cd;
    RequestQueue requestQueue;
    /**
     * Package names of four UPI apps, which onCreate gathers into a local list.
     */
    private String BHIM_UPI = "in.org.npci.upiapp",
            GOOGLE_PAY = "com.google.android.apps.nbu.paisa.user",
            PHONE_PE = "com.phonepe.app",
            PAYTM = "net.one97.paytm";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant);
        session = new UserSessionManager(getApplicationContext());
        cd = new ConnectionDetector(getApplicationContext());

        requestQueue = Volley.newRequestQueue(getApplicationContext());

        // Sent as CUST_ID: the fixed prefix plus the session's mobile number, so mobile 12345
        // gives "FantasySports11-12345".
        customerid = "FantasySports11-"+session.getMobile();
        ArrayList<String> packagelist = new ArrayList<>();

        packagelist.add(PAYTM);
        packagelist.add(GOOGLE_PAY);
        packagelist.add(PHONE_PE);
        packagelist.add(BHIM_UPI);
        if(mode.equals("TEST")){
            midString = "YOUR_TEST_MID";
        }else{
            midString = "YOUR_PROD_MID";
        }
        // Both extras must be present, because getExtras() is null when the intent carries none
        // and this line would then throw.
        txnAmountString = getIntent().getExtras().getString("price");
        orderIdString = getIntent().getExtras().getString("orderid");

        // Starts the token request; the payment itself begins only from that request's response
        // handler.
        CallVolley(getResources().getString(R.string.app_url)+"getPaytmCheckSum");

    }
    /**
     * Posts the four payment fields as form parameters. A JSON reply shaped like
     * {"body":{"txnToken":...}} has its token stored, and the SDK transaction is started. A reply
     * without body or txnToken is only logged, leaving the activity open with no payment started.
     * A network or HTTP error shows its text in a toast.
     */
    public void CallVolley(String url){
        try {
            StringRequest req = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {
                @Override
                public void onResponse(final String response) {
                    try {
                        Log.i("Response is",response.toString());
                        final JSONObject jsonObj = new JSONObject(response.toString());
                        JSONObject bodyobj = jsonObj.getJSONObject("body");
                        txnTokenString = bodyobj.getString("txnToken");
                        btnProcessEvent();
                    } catch (final JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.i("Error",error.toString());
                    Toast.makeText(PaytmAllInOneActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            }) {


                @Override
                protected Map<String, String> getParams() {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("MID", midString);
                    map.put("ORDER_ID", orderIdString);
                    map.put("CUST_ID", customerid);
                    map.put("TXN_AMOUNT", txnAmountString);

                    Log.e("map",map.toString());


                    return map;
                }
            };
            // Caching is off, and the retry policy has a zero initial timeout, one retry and a
            // backoff multiplier of 1, so each call goes to the server afresh.
            req.setShouldCache(false);
            req.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));

            requestQueue.add(req);


        }catch (Exception e){
            Toast.makeText(this, "--"+e, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds the PaytmOrder from the order id, merchant id, token and amount, registers a callback
     * for each SDK outcome and starts the transaction. The callback URL carries the order id as
     * its query: order 42 gives .../theia/paytmCallback?ORDER_ID=42 on the host chosen by mode.
     */
    public void btnProcessEvent() {
        String callBackUrl = "";
        if(mode.equals("PROD")){
             callBackUrl  = "https://securegw.paytm.in/" + "theia/paytmCallback?ORDER_ID=" + orderIdString;
        }else{
            callBackUrl  = "https://securegw-stage.paytm.in/" + "theia/paytmCallback?ORDER_ID=" + orderIdString;

        }
        final PaytmOrder paytmOrder = new PaytmOrder(orderIdString, midString, txnTokenString, txnAmountString, callBackUrl);
        TransactionManager transactionManager = new TransactionManager(paytmOrder, new PaytmPaymentTransactionCallback() {
            @Override
            public void onTransactionResponse(Bundle inResponse) {
                Log.d("LOG 2", "Payment Transaction : " + inResponse);
                Log.e("RESPONSE",inResponse.toString());

                // STATUS must be in the bundle, because a missing key gives null and the equals
                // call throws. Only the exact value TXN_SUCCESS counts as paid; every other status
                // takes the failure branch.
                if(((String) inResponse.get("STATUS")).equals("TXN_SUCCESS")){
                    // PaymentSuccesNew reads status, txnid and amount from these extras. txnid is
                    // the merchant order id, while the Paytm transaction id goes under payid, as
                    // the text "null" if TXNID is absent.
                    Intent ii = new Intent(PaytmAllInOneActivity.this, PaymentSuccesNew.class);
                    ii.putExtra("status", "Success");
                    ii.putExtra("amount", txnAmountString);
                    ii.putExtra("payid",String.valueOf(inResponse.get("TXNID")));
                    ii.putExtra("email",session.getEmail());
                    ii.putExtra("txnid",orderIdString);
                    ii.putExtra("from","paytm");
                    ii.putExtra("price", txnAmountString);
                    startActivity(ii);
                    finish();
                }else{
                    // Shows the gateway's RESPMSG text after closing the activity.
                    String msg = (String) inResponse.get("RESPMSG");
                    finish();
                    Toast.makeText(PaytmAllInOneActivity.this, msg, Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void networkNotAvailable() {
                // If network is not available, then this method gets called.
                Log.d("LOG 3", "Network not available");
                Toast.makeText(PaytmAllInOneActivity.this, "Network not available", Toast.LENGTH_SHORT).show();
                finish();
            }

            // This and the later failure callbacks log the SDK's message, show a generic or cancel
            // toast and close the activity.
            @Override
            public void onErrorProceed(String s) {
                Log.d("LOG 3", s);
                Toast.makeText(PaytmAllInOneActivity.this, "some thing went wrong", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void clientAuthenticationFailed(String s) {
                Log.d("LOG 3", s);

                Toast.makeText(PaytmAllInOneActivity.this, "some thing went wrong", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void someUIErrorOccurred(String s) {
                Log.d("LOG 3", s);
                Toast.makeText(PaytmAllInOneActivity.this, "some thing went wrong", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onErrorLoadingWebPage(int i, String s, String s1) {
                Log.d("LOG 3", s);
                Toast.makeText(PaytmAllInOneActivity.this, "some thing went wrong", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onBackPressedCancelTransaction() {
                Log.d("LOG 3", "Transaction Canceled");
                Toast.makeText(PaytmAllInOneActivity.this, "Transaction Canceled", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onTransactionCancel(String s, Bundle bundle) {
                Log.d("LOG 3", s);
                Toast.makeText(PaytmAllInOneActivity.this, "Transaction Canceled", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        // App invocation is turned off, and the SDK is given the payment page URL set below.
        transactionManager.setAppInvokeEnabled(false);

        String showPaymentUrl = "";

        if(mode.equals("PROD")){
            showPaymentUrl  = "https://securegw.paytm.in/" + "theia/api/v1/showPaymentPage";
        }else{
            showPaymentUrl  = "https://securegw-stage.paytm.in/" + "theia/api/v1/showPaymentPage";

        }
        transactionManager.setShowPaymentUrl(showPaymentUrl);
        // ActivityRequestCode is unboxed to the int 2 here.
        transactionManager.startTransaction(this, ActivityRequestCode);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityRequestCode.intValue();
    }
}
