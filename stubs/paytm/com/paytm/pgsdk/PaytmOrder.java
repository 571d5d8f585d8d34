/*
 * Stand-in for the Paytm All-in-One SDK (billing, not rebuilt; no registry here serves it).
 * Holds the order that a transaction is started for.
 */
package com.paytm.pgsdk;

public class PaytmOrder {

    final String orderId, mid, txnToken, amount, callbackUrl;

    public PaytmOrder(String orderId, String mid, String txnToken, String amount, String callbackUrl) {
        this.orderId = orderId;
        this.mid = mid;
        this.txnToken = txnToken;
        this.amount = amount;
        this.callbackUrl = callbackUrl;
    }
}
