/*
 * Carries one wallet transaction as six strings read through getters; nothing here writes them,
 * and amount and date_time stay text rather than numbers or times.
 */
package com.selnerel.FantasySports11.GetSet;

/**
 * A wallet transaction (mytransactions).
 */
public class TransactionGetSet {

    String date_time;
    String amount;
    String type;
    String txnid;
    String team;
    String from;

    public String getDate_time() {
        return date_time;
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public String getTxnid() {
        return txnid;
    }

    public String getTeam() {
        return team;
    }

    public String getFrom() {
        return from;
    }
}
