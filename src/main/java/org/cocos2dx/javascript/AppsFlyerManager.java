/*
 * Wraps the AppsFlyer SDK behind a lazily created shared instance, and init must run before
 * anything else. init stores the launching context and builds a listener that only logs conversion
 * and attribution results. It then initializes and starts the SDK with the key from
 * AppsFlyCommon.APP_ID. The two event methods later read that stored context from the shared
 * instance to log ad-click and ad-view events. getName separately reads one string from the
 * calling activity's manifest meta-data.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerManager extends Application {

    /**
     * Set by init and reused by both event methods; logClickSeeRewardAd casts it to Activity, so
     * init must be given an Activity.
     */
    private Context mainActive = null;
    private static AppsFlyerManager mInstace = null;

    /**加入统计代码start-------------------------------------------------------------------------------------*/
    public static AppsFlyerManager getInstance(){
        // Created on the first call and reused afterwards, so every caller sees the context that
        // init stored.
        if(AppsFlyerManager.mInstace == null){
            mInstace =  new AppsFlyerManager();
        }
        return mInstace;
    }

    public static void logClickSeeRewardAd(){
        Activity appActivity = (Activity)AppsFlyerManager.getInstance().mainActive;
        // The click event is logged from a task posted to the UI thread, not on the calling
        // thread.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> eventValue = new HashMap<String, Object>();
                eventValue.put("logClickSeeRewardAd", "logClickSeeRewardAd");
                AppsFlyerLib.getInstance().logEvent(AppsFlyerManager.getInstance().mainActive, "af_ad_click", eventValue);
            }
        });
    }

    /**
     * Unlike logClickSeeRewardAd, this logs on the calling thread, sending one marker entry as the
     * values of an af_ad_view event.
     */
    public void logSeeRewardAd(){
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("SeeRewardAd", "SeeRewardAd");
        AppsFlyerLib.getInstance().logEvent(getInstance().mainActive, "af_ad_view", eventValue);
    }

    /**
     * Returns "" when the activity has no info or no meta-data bundle, or when the lookup throws
     * NameNotFoundException, and null when the bundle has no entry for param; context must be an
     * Activity for the component-name cast.
     */
    public String getName(Context context, String param) {
        String string = "";
        try {
            ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(((Activity) context).getComponentName(), PackageManager.GET_META_DATA);
            if (activityInfo == null)
                return "";
            Bundle bundle = activityInfo.metaData;
            if(bundle == null){
                return "";
            }
            string = bundle.getString(param);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return string;
    }

    public void init(Context loadingActive){
        mainActive = loadingActive;
        try {
            mainActive.getPackageManager().getApplicationInfo(mainActive.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String AF_DEV_KEY = AppsFlyCommon.APP_ID;
        Log.d("AppsFlyerManager","AF_DEV_KEY = "+AF_DEV_KEY);

        // Each callback only writes its data or error message to the debug log; no result is kept.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {

            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet())
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + attributionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
        };

        // init is called before start so the key and listener are registered when tracking begins
        // for this context.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, mainActive);
        AppsFlyerLib.getInstance().start(mainActive);
        AppsFlyerLib.getInstance().setDebugLog(false);
    }
    /**加入统计代码end-------------------------------------------------------------------------------------*/


}
