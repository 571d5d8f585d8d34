/*
 * An empty class with no fields or methods; it holds nothing.
 */
package com.selnerel.FantasySports11.cardsGame.GetSet;

public class LeaguesTeamsGetSet {
}
