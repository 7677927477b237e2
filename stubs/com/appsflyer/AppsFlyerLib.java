// Stand-in for the AppsFlyer SDK: no attribution server answers here,
// so start reports that no conversion data came, and each event goes to the log.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {

    private static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib sInstance = new AppsFlyerLib();

    private String mDevKey;
    private AppsFlyerConversionListener mListener;

    public static AppsFlyerLib getInstance() {
        return sInstance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        mDevKey = devKey;
        mListener = listener;
        return this;
    }

    public void start(Context context) {
        Log.d(TAG, "start, dev key: " + mDevKey);
        mListener.onConversionDataFail("no attribution server answers");
    }

    /**
     * Ignored here; the AppsFlyer SDK turns its debug logging on or off.
     */
    public void setDebugLog(boolean debug) {
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.d(TAG, eventName + " " + eventValues);
    }
}
