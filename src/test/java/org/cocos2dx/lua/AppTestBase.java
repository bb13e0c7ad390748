/*
 * Base for the activity tests. Before each test it clears the static managers and the shared list
 * of recorded game calls; start() then builds AppActivity through its full lifecycle, optionally
 * with Play services present. idle() and logs() let tests run queued main-looper work and read log
 * output by tag.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import org.cocos2dx.lib.GameNatives;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts AppActivity as Android does, with fresh managers; GameNatives.calls is what the game was told. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<AppActivity> controller;
    /**
     * This is the same list object as GameNatives.calls, so clearing it clears the shared record.
     */
    protected List<String> calls = GameNatives.calls;

    @Before
    public void resetSingletons() {
        // The managers are statics that would outlive a test; nulling them makes the next
        // getInstance build fresh ones.
        AdmobAdsMgr.instance = null;
        FirebaseMng.instance = null;
        calls.clear();
    }

    /** playServices: whether the device has the Google Play services package. */
    protected AppActivity start(boolean playServices) {
        if (playServices) {
            PackageInfo gms = new PackageInfo();
            gms.packageName = "com.google.android.gms";
            // Once this package is installed, GoogleApiAvailability reports SUCCESS; without it,
            // SERVICE_MISSING.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        }
        // setup() runs create, start and resume. The idle that follows runs the ads initialisation
        // that was posted to the main looper, so mIsAdsInitialized is true by the time start
        // returns.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        return controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Only the message texts are kept, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
