/*
 * Holds process-wide statics: the application context, set when the process starts, and the SDK
 * manager and H5 helper, which exist only after init runs.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import org.cocos2dx.javascript.game.H5CallJavaUtlis;
import org.cocos2dx.javascript.sdk.SdkManager;

public class MyApp extends Application {

    public static Context context;
    public static Activity activity;
    public static SdkManager sdkMgr;
    public static H5CallJavaUtlis mH5CallJavaUtlis;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    /**
     * Each call replaces both objects with new ones, and AppActivity reads the helper while it is
     * being created.
     */
    public static void init() {
        sdkMgr = new SdkManager();
        mH5CallJavaUtlis = new H5CallJavaUtlis();
    }
}
