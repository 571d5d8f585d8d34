/*
 * Stand-in for the Paytm All-in-One SDK (billing, not rebuilt; no registry here serves it).
 * It takes no payment. Offline, it answers networkNotAvailable; an order without a transaction
 * token fails authentication. Otherwise a plain page stands in for Paytm's: Cancel or Back cancels
 * the transaction, and Pay answers it as failed (unpaid). Only a test's own call to
 * answerPaid(true) makes Pay answer a successful transaction.
 */
package com.paytm.pgsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

public class TransactionManager {

    private static boolean paid;

    final PaytmOrder order;
    final PaytmPaymentTransactionCallback callback;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    /** For tests only: answer the next transactions as paid (true) or unpaid (false). */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public void setAppInvokeEnabled(boolean enabled) {
    }

    public void setShowPaymentUrl(String url) {
    }

    public void startTransaction(Activity activity, int requestCode) {
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            callback.networkNotAvailable();
            return;
        }
        if (order.txnToken == null || order.txnToken.isEmpty()) {
            callback.clientAuthenticationFailed("No transaction token for order " + order.orderId);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Paytm (stand-in)")
                .setMessage("Order " + order.orderId + ": \u20b9" + order.amount + "\nNo payment is taken in this build.")
                .setPositiveButton("Pay", (dialog, which) -> callback.onTransactionResponse(response()))
                .setNegativeButton("Cancel", (dialog, which) -> callback.onTransactionCancel("Transaction cancelled", response()))
                .setOnCancelListener(dialog -> callback.onBackPressedCancelTransaction())
                .show();
    }

    Bundle response() {
        Bundle response = new Bundle();
        response.putString("ORDERID", order.orderId);
        response.putString("TXNAMOUNT", order.amount);
        if (paid) {
            response.putString("STATUS", "TXN_SUCCESS");
            response.putString("TXNID", "PTM" + order.orderId);
            response.putString("RESPMSG", "Txn Success");
        } else {
            response.putString("STATUS", "TXN_FAILURE");
            response.putString("RESPMSG", "Payment not completed");
        }
        return response;
    }
}
