package com.selnerel.FantasySports11.GetSet;

/**
 * The user's balance for a contest (getUsableBalance): all of it, and the part usable for the
 * contest's entry fee.
 */
public class JoinChallengeBalanceGetSet {

    double usablebalance;
    double availablebalance;

    public double getUsablebalance() {
        return usablebalance;
    }

    public double getAvailablebalance() {
        return availablebalance;
    }
}
