/*
 * Holds one rank range of a contest's price card as five strings with getters only, so the price,
 * positions and percent stay text and callers parse them before any comparison or sum.
 */
package com.selnerel.FantasySports11.GetSet;

/**
 * One rank range of a contest's price card.
 */
public class priceCardGetSet {

    String price;
    String start_position;
    String min_position;
    String max_position;
    String price_percent;

    public String getPrice() {
        return price;
    }

    public String getStart_position() {
        return start_position;
    }

    public String getMin_position() {
        return min_position;
    }

    public String getMax_position() {
        return max_position;
    }

    public String getPrice_percent() {
        return price_percent;
    }
}
