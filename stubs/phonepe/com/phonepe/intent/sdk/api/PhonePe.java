/*
 * Stand-in for the PhonePe SDK (billing, not rebuilt; no registry here serves it).
 * It takes no payment; it lists the UPI apps installed on the device: the packages whose
 * activities open upi://pay links, once each, by their application labels, from the package manager.
 */
package com.phonepe.intent.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
        Set<String> seen = new HashSet<>();
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay")), 0)) {
            String packageName = info.activityInfo.packageName;
            if (seen.add(packageName)) {
                apps.add(new UPIApplicationInfo(packageName,
                        String.valueOf(pm.getApplicationLabel(info.activityInfo.applicationInfo))));
            }
        }
        return apps;
    }
}
