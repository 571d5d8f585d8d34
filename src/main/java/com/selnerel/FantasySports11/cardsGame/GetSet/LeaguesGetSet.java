/*
 * Holds one card-game league as four strings with getters only; nothing in the class writes them.
 */
package com.selnerel.FantasySports11.cardsGame.GetSet;

/**
 * A league of the card game (cardleauges).
 */
public class LeaguesGetSet {

    String id;
    String name;
    String logo;
    String series_key;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getSeries_key() {
        return series_key;
    }
}
