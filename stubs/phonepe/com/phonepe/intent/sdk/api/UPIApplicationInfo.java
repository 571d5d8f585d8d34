/*
 * Stand-in for the PhonePe SDK (billing, not rebuilt; no registry here serves it).
 * An installed UPI app: its label and package.
 */
package com.phonepe.intent.sdk.api;

public class UPIApplicationInfo {

    final String packageName, applicationName;

    public UPIApplicationInfo(String packageName, String applicationName) {
        this.packageName = packageName;
        this.applicationName = applicationName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getApplicationName() {
        return applicationName;
    }
}
