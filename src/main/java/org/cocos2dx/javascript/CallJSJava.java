/*
 * Static entry points that the game's JavaScript calls through the Cocos bridge, each forwarding
 * the request to MyApp.mH5CallJavaUtlis or MyApp.sdkMgr. Results flow back the other way: ad,
 * login and webview events become NativeBridge script calls, which are queued onto the GL thread
 * with runOnGLThread and evaluated there. The class also keeps shared static state for the JS
 * side. That state is two ad marker strings and a one-shot reward callback, which rewardVideo
 * consumes in place of notifying JS.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class CallJSJava {

    /**
     * Written by setShowAdType with whatever string the caller passes.
     */
    public static String adour = ""; //广告标识
    /**
     * Starts as "no" and is replaced by setOurAd.
     */
    public static String noOurAd = "no";

    public static void h5Login(String sdata){
        MyApp.mH5CallJavaUtlis.openh5Login(sdata);
    }

    public static void openmyWalletH5(String sdata){
        MyApp.mH5CallJavaUtlis.openmyWalletH5(sdata);
    }

    public static void openShop(String sdata){
        MyApp.mH5CallJavaUtlis.openShop(sdata);
    }

    public static void openTask(String sdata){
        MyApp.mH5CallJavaUtlis.openTask(sdata);
    }

    public static void openTurn(String sdata){
        MyApp.mH5CallJavaUtlis.openTurn(sdata);
    }

    public static void openSign(String sdata){
        MyApp.mH5CallJavaUtlis.openSign(sdata);
    }

    public static void openRewardBox(String sdata){
        MyApp.mH5CallJavaUtlis.openRewardBox(sdata);
    }

    /**
     * Routes to the same wallet page handler as openmyWalletH5.
     */
    public static void openCash(String sdata){
        MyApp.mH5CallJavaUtlis.openmyWalletH5(sdata);
    }

    public static void reqIsOpneByHttpAsyn(String sShowHttpAsyn){
        MyApp.sdkMgr.reqIsOpneByHttpAsyn(sShowHttpAsyn);
    }

    public static void showHttpAsynCallJsFuncStr(){
    }

    public static void showH5Ad(String s_adType){
        MyApp.mH5CallJavaUtlis.showH5Ad(s_adType);
    }

    public static void setShowAdType(String ourAd){
        adour = ourAd;
    }

    public static int getOpen(){
        return MyApp.sdkMgr.getOpen();
    }

    public static void setOurAd(String ourAd){
        System.out.flush();
        noOurAd = ourAd;
    }

    public static String getMyPhone(String header){
        return AppActivity.pageName;
    }

    //关闭界面  外部调用
    public static void adClose(int type) {
        System.out.println("关闭界面");
        System.out.flush();
        // With type 1 the close is reported as addADCloesCallBack(1), unless the showH5ad flag in
        // mH5CallJavaUtlis is set, in which case nothing is sent; every other type, e.g. 0 or 2,
        // reports addADCloesCallBack(0).
        if (type == 1) {
            if(MyApp.mH5CallJavaUtlis.showH5ad){
                return;
            }
            // Script evaluation is queued onto the GL thread because the JS engine runs there, not
            // on the caller's thread.
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("NativeBridge.addADCloesCallBack(1)");
                }
            });
        } else {

            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("NativeBridge.addADCloesCallBack(0)");
                }
            });
        }
    }

    /**
     * Tells JS that no ad was shown; h5Video below sends the same NativeBridge call and only adds
     * a log line.
     */
    public static void noAdShow(){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("NativeBridge.addNoADCloesCallBack()");
            }
        });
    }

    public static void h5Video(){
        Log.d("广告方向","走 addNoADCloesCallBack 自己广告");
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("NativeBridge.addNoADCloesCallBack()");
            }
        });
    }

    public static void closeWebView(){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("NativeBridge.closeWebView()");
            }
        });
    }

    /**
     * The toast is posted to the Cocos activity's UI thread, so callers on other threads, such as
     * the GL thread, can use it.
     */
    public static void showMsg(final String _msg) {
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApp.context, _msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void onLogOut(String uid){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // uid is spliced into the script unquoted, so it reaches JS as an expression: a
                // uid of 42 evaluates NativeBridge.onLogOut(42).
                Cocos2dxJavascriptJavaBridge.evalString("NativeBridge.onLogOut("+uid+")");
            }
        });
    }

    public static void onLogin(String suid){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("NativeBridge.onLogin("+suid+")");
            }
        });
    }


    public static void loadAd(){
        MyApp.sdkMgr.mRewardedVideoActivity.loadAd();
    }

    public static void preInAd() {
        Log.d("In Ad", "preInterstitialAd...init ok");
        MyApp.sdkMgr.preInterstitialAd();
    }

    public static void loadInterstitialAd(){
        MyApp.sdkMgr.mInterstitialActivity.loadAd();
    }

    public static void showBannerAd(){
        MyApp.sdkMgr.showBannerAd();
    }

    public static void closeBanner(){
        MyApp.sdkMgr.closeBanner();
    }

    public static void showInterstitialAd(){
        MyApp.sdkMgr.mInterstitialActivity.showInterstitialAd("1");
    }

    public static void showRewardedVideo(){
        // The SDK show call is posted to the UI thread, whichever thread invoked this.
        MyApp.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyApp.sdkMgr.mRewardedVideoActivity.showRewardedVideo("1");
            }
        });
    }

    /**
     * One-shot callback registered by showRewardedVideoT2; rewardVideo invokes it once and then
     * clears it.
     */
    public static rewardCallBack cb;
    /**
     * cb is stored before the show is posted, so it is in place when rewardVideo reports the
     * result; a later call replaces an earlier callback that has not fired yet.
     */
    public static void showRewardedVideoT2(rewardCallBack cb){
        CallJSJava.cb = cb;
        MyApp.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
               CallJSJava.showRewardedVideo();

            }
        });

    }


    public static void preLoadVideo(){
        MyApp.sdkMgr.preLoadVideo();
    }

    //播放视频回调
    public static void rewardVideo(int type) {
        // A pending callback takes the result instead of JS: type 1 becomes true and anything else
        // false, and clearing cb sends the next result to JS again.
        if(cb!=null){
            cb.onAdClosed(type == 1);
            cb = null;
            return;
        }
        // Without a callback, type 1 sends addADCloesCallBack(1) and any other type sends
        // addNoADCloesCallBack(), unlike adClose, which sends addADCloesCallBack(0).
        if (type == 1) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("NativeBridge.addADCloesCallBack(1)");
                }
            });
        } else {

            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("NativeBridge.addNoADCloesCallBack()");
                }
            });
        }
    }
}
