package com.selnerel.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.selnerel.FantasySports11.Activity.MainActivity;
import com.selnerel.FantasySports11.Api.UserSessionManager;
import com.selnerel.FantasySports11.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/**
 * Stand-in for the device: starts the app in Robolectric's Android, against the backend stand-in
 * serving a data folder, and prints what the home screen shows. Sign-in is not rebuilt, so the
 * host stores a session the way the sign-in would.
 *
 * mvn -q test-compile exec:java   (see README.md)
 */
public class AppHost {

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        File data = new File(args.length > 0 ? args[0] : "stubs/data");
        GameServer.start(GameServer.PORT).attach(Backend.start(data), data);
        System.setProperty("socket_url", "http://127.0.0.1:" + GameServer.PORT + "/");
        Result result = JUnitCore.runClasses(Device.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Device {

        @Test
        public void run() throws InterruptedException {
            Context app = RuntimeEnvironment.getApplication();
            app.getSharedPreferences(UserSessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                    .putString(UserSessionManager.KEY_USER_ID, "demo-token")
                    .putString(UserSessionManager.KEY_TEAM_NAME, "Demo XI")
                    .commit();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(40);
            }
            MainActivity main = controller.get();
            View root = main.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            System.out.println("== " + main.getClass().getSimpleName() + " (" + main.getApplication().getClass().getSimpleName() + ")");
            print(root);
            Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
            StringBuilder items = new StringBuilder("menu:");
            for (int i = 0; i < menu.size(); i++) {
                items.append(i == 0 ? " " : " | ").append(menu.getItem(i).getTitle());
            }
            System.out.println(items);
        }

        static void print(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
                System.out.println("  [" + view.getResources().getResourceEntryName(view.getId()) + ": "
                        + ((ViewPager) view).getAdapter().getCount() + " pages]");
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
