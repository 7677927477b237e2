// Stand-in for the game's JavaScript engine: each script the app hands the game is
// written to the log, so a run shows what the game was told.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    /**
     * Only logs the script, unlike Cocos2d-x, which evaluates it as JavaScript.
     */
    public static void evalString(String value) {
        Log.d(TAG, value);
    }
}
