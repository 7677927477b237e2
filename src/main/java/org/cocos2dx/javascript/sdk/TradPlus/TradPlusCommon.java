/*
 * Mutable static TradPlus ids, read by the ad wrappers when the SDK starts and when ads are built
 * or loaded.
 */
package org.cocos2dx.javascript.sdk.TradPlus;

public class TradPlusCommon {

    public static String APPID = "";
    public static String SPLASHADUNITID = "";
    public static String REWARDADUNITID = "";
    public static String INTERSTITIALADUNITID = "";
    public static String BANNERADUNITID = "";

}
