/*
 * Checks that the package's launcher intent resolves to MainActivity, and that the activity, built
 * from that intent and driven through setup(), runs under the GlobalVariables application.
 */
package com.selnerel.FantasySports11.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selnerel.FantasySports11.AppTest;
import com.selnerel.FantasySports11.Api.GlobalVariables;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void startsFromTheLauncherIntentWithTheApplication() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume before the application's
        // type is checked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertTrue(main.getApplication() instanceof GlobalVariables);
    }
}
