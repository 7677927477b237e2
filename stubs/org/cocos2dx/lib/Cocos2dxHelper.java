// Stand-in for the Cocos2d-x engine's helper: there is no GL thread here,
// so what is meant for it runs on the game screen's UI thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {

    private static Activity sActivity;

    public static void init(Activity activity) {
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static void runOnGLThread(Runnable runnable) {
        sActivity.runOnUiThread(runnable);
    }
}
