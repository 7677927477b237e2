/*
 * Holds the key that AppsFlyerManager.init hands to AppsFlyerLib.init.
 */
package org.cocos2dx.javascript;

public class AppsFlyCommon {

    public static String APP_ID = "";

}
