/*
 * Stand-in for the PhonePe SDK (billing, not rebuilt; no registry here serves it).
 * Thrown when the SDK is used before PhonePe.init.
 */
package com.phonepe.intent.sdk.api;

public class PhonePeInitException extends Exception {

    public PhonePeInitException(String message) {
        super(message);
    }
}
