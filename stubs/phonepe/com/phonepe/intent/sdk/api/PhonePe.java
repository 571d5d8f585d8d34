/*
 * Stand-in for the PhonePe SDK (billing, not rebuilt; no registry here serves it).
 * It takes no payment; it lists the UPI apps installed on the device: those whose activities
 * open upi://pay links, by their labels, from the package manager.
 */
package com.phonepe.intent.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class PhonePe {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static List<UPIApplicationInfo> getUpiApps() throws PhonePeInitException {
        if (context == null) {
            throw new PhonePeInitException("PhonePe.init was not called");
        }
        PackageManager pm = context.getPackageManager();
        List<UPIApplicationInfo> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay")), 0)) {
            apps.add(new UPIApplicationInfo(info.activityInfo.packageName, String.valueOf(info.loadLabel(pm))));
        }
        return apps;
    }
}
