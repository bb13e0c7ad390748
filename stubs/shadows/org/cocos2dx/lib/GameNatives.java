// Stand-in for the game's native side (the cocos2d-x Lua game; no native library here): Robolectric
// shadows, listed in robolectric.properties, receive each static native call, log it with its
// arguments and keep it in calls, so that a run or a test can read what the game was told.
package org.cocos2dx.lib;

import android.util.Log;

import org.cocos2dx.lua.AdmobAdsMgr;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.FirebaseMng;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

public class GameNatives {
    public static final List<String> calls = new ArrayList<>();

    static void receive(String call) {
        Log.i("GameNatives", call);
        calls.add(call);
    }

    @Implements(AdmobAdsMgr.class)
    public static class Ads {
        @Implementation
        protected static void nativeOnChaPing(int result) {
            receive("nativeOnChaPing(" + result + ")");
        }

        @Implementation
        protected static void nativecanSeeChaping(int result) {
            receive("nativecanSeeChaping(" + result + ")");
        }

        @Implementation
        protected static void nativecanSeeVideo(int result) {
            receive("nativecanSeeVideo(" + result + ")");
        }
    }

    @Implements(FirebaseMng.class)
    public static class Firebase {
        @Implementation
        protected static void nativeOnUpdateNotificationToken(String newToken) {
            receive("nativeOnUpdateNotificationToken(" + newToken + ")");
        }
    }

    @Implements(AppActivity.class)
    public static class Activity extends ShadowActivity {
        @Implementation
        protected static void nativeOnVideoResult(int code, int result) {
            receive("nativeOnVideoResult(" + code + ", " + result + ")");
        }
    }
}
