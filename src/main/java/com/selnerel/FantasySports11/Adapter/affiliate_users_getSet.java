/*
 * Holds five affiliate figures: matches, team joins, deposit, winnings and affiliate income. Each
 * is a String with a plain getter and setter, with no parsing or checks, so every value stays
 * exactly as set and is null until set.
 */
package com.selnerel.FantasySports11.Adapter;

public class affiliate_users_getSet {

    /**
     * All figures are Strings, so callers must do any number parsing or arithmetic themselves.
     */
    String Total_match,Total_teamjoin,Total_deposit,Total_winning,affiliate_income;

    public String getTotal_match() {
        return Total_match;
    }

    public void setTotal_match(String total_match) {
        Total_match = total_match;
    }

    public String getTotal_teamjoin() {
        return Total_teamjoin;
    }

    public void setTotal_teamjoin(String total_teamjoin) {
        Total_teamjoin = total_teamjoin;
    }

    public String getTotal_deposit() {
        return Total_deposit;
    }

    public void setTotal_deposit(String total_deposit) {
        Total_deposit = total_deposit;
    }

    public String getTotal_winning() {
        return Total_winning;
    }

    public void setTotal_winning(String total_winning) {
        Total_winning = total_winning;
    }

    public String getAffiliate_income() {
        return affiliate_income;
    }

    public void setAffiliate_income(String affiliate_income) {
        this.affiliate_income = affiliate_income;
    }
}
