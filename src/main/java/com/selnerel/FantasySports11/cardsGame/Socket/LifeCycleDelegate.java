/*
 * Callback contract for hearing when the app goes to the background and when it returns to the
 * foreground.
 */
package com.selnerel.FantasySports11.cardsGame.Socket;

public interface LifeCycleDelegate {
    void onAppBackgrounded();
    void onAppForegrounded();
}
