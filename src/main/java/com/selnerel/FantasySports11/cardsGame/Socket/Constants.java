/*
 * Holds the socket server's base URL as a compile-time constant, which is inlined into any class
 * that reads it.
 */
package com.selnerel.FantasySports11.cardsGame.Socket;

public class Constants {
    public static final String SOCKET_URL= "http://203.0.113.1:4000/";
}
