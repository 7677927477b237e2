/*
 * Hosts one shared WebView that shows server-side H5 pages (login, sign-in, turntable, reward box,
 * shop, wallet, ad page) over the Cocos2d-x game and bridges calls both ways. The open methods
 * store which window function to call and with what data, then openUrl loads the page, and
 * onPageFinished pushes that data in through callH5Method. Page script calls the
 * JavascriptInterface methods under the name androidJs; the ad methods notify the game, play a
 * rewarded video through CallJSJava and, on success, arm cb so the page's reward function runs a
 * second later. Mutable fields such as h5AdType, h5Parm, adCallFunName, callH5Function, cb and
 * showH5ad carry state between these calls, and each open or show call overwrites them.
 */
package org.cocos2dx.javascript.game;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.cocos2dx.javascript.CallJSJava;
import org.cocos2dx.javascript.MyApp;
import org.cocos2dx.javascript.rewardCallBack;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class H5CallJavaUtlis {
    public WebView mWebView;

    /**
     * Each page URL below is built from Home once, when the object is constructed, so reassigning
     * Home later does not change them.
     */
    public String Home = "http://h5-game.example:8883/";

    public String turntableH5 = Home + "turntable";// 转盘
    public String loginH5 = Home + "login";// 登陆
    public String adUrlH5 = Home + "IncentiveVideo";// 激励广告

    public String rewardBoxH5 = Home + "prizeBubbles";// 直接打开奖励宝箱

    public String shopH5 = Home + "diamond";//商城
    public String signH5 = Home + "registration";//签到
    /**
     * Resolves to the same path as rewardBoxH5.
     */
    public String taskH5 = Home + "prizeBubbles";//任务
    public String myWalletH5 = Home + "myWallet";//我的钱包

    /**
     * Set to true when closeView reopens a page after an ad; closeMe then reports the reward to
     * the game and clears it.
     */
    public boolean showH5ad = false;

    /**
     * One-shot callback armed by h5callt2; whoever fires it sets it back to null, either right
     * after a successful ad or after the next page load.
     */
    public rewardCallBack cb;

    //方式一：addJavascriptInterface方法，第二个参数是h5端的标识
    public final String jsInstance = "androidJs";

    // ad 完成之后回掉
    public String h5Parm = null;
    /**
     * Holds "sign", "turn", "showBox" or an empty string; it picks the branch in closeView("qd"),
     * and closeMe resets it.
     */
    public String h5AdType = "";

    public String dd = "";

    // 广告状态改变之后的回掉方法
    public String adCallFunName = "";

    // 刷新界面的方法
    public String callH5Function = "";
    public String callH5FunctionData = "";

    /**
     * Idempotent: a second call returns the existing view, so settings, the bridge and both
     * clients are applied only once.
     */
    public WebView init(Context context){
        if (mWebView != null){
            return mWebView;
        }

        mWebView = new WebView(context);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持JavaScript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口。

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 隐藏原生的缩放控件
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);//支持DOM storage API
        webSettings.setDatabaseEnabled(true);//开启数据库存储
        webSettings.setMediaPlaybackRequiresUserGesture(false);//允许自动播放媒体

        webSettings.setLoadsImagesAutomatically(true);//是否自动加载图片
        webSettings.setDefaultTextEncodingName("UTF-8");//设置默认的文本编码名称,以便在解码html页面时使用
        webSettings.setNeedInitialFocus(true);//当webview调用requestFocus时为webview设置节点
        webSettings.setBlockNetworkLoads(false);

        mWebView.loadUrl(Home);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // 方法一：addJavascriptInterface
        // 第一个参数是h5接收那边对应的android桥的提供方，第二个参数是h5接收那边对应的桥的持有者。
        mWebView.addJavascriptInterface(this, jsInstance);
        mWebView.setVisibility(View.VISIBLE);
        mWebView.setWebChromeClient(new WebChromeClient() {
            // 设置web中onlert提示框的alert(' ')为Android界面的提示框
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // 作用是弹出提示框，这也正是一般项目中有的弹出框
                AlertDialog dialog = new AlertDialog.Builder(view.getContext())
                        .setTitle("msg")
                        .setMessage(message)
                        .create();
                // Confirming before the dialog is shown lets the page's alert() return at once;
                // the dialog has no buttons and closes by cancelling.
                result.confirm();         //这里必须调用，否则页面会阻塞造成假死
                dialog.show();

                return true;
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {// 页面内跳转的链接用外部浏览器打开
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // For reward-box flows the function name is cleared, so no page function is named,
                // but the evaluation callback below still fires cb.
                if (h5AdType.equals("showBox")){
                    callH5Function = "";
                }
                // Runs after every load, including about:blank from closeMe; the callback fires
                // any armed cb once with false and clears it, which is how the reward call set up
                // before a reopen reaches the freshly loaded page.
                callH5Method(callH5Function,callH5FunctionData,new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        if (cb != null){
                            cb.onAdClosed(false);
                            cb = null;
                        }

                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // 没有应用能打开此链接时留在当前页面
                }
                return true;
            }
        });

        return mWebView;
    }



    //方式二：evaluateJavascript 调用 h5 的 window 方法
    public void callH5Method(final String functionName, final String data,
                                        final ValueCallback callback) {
        // Does nothing until init has created the view.
        if (mWebView != null){
            // 转义后放入单引号字符串，避免数据被当作脚本执行
            final String arg = data == null ? null : data.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
            // evaluateJavascript must run on the UI thread, so the call is posted there.
            Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // functionName is inserted unescaped, so it has to be a plain identifier such
                    // as remote or lottery.
                    mWebView.evaluateJavascript("javascript:window." + functionName + "('" + arg + "')", callback);
                }
            });
        }
    }



    // 使用激励视频调用自己的方法
    public void h5callt2(){
        // Only arms cb; nothing happens until something calls onAdClosed on it, which then waits
        // one second and calls the page function held in adCallFunName with h5Parm, for example
        // window.lottery(h5Parm) after openTurn.
        cb = new rewardCallBack() {
            @Override
            public void onAdClosed(boolean tag) {
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        callH5Method(adCallFunName,h5Parm,new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object value) {}
                        });
                    }
                }.start();
            }
        };

    }

    @JavascriptInterface
    public void H5AdCallBack(String data){
    }



    /**
     * data must not be null, since equals is called on it; "qd" reopens the page matching
     * h5AdType, "close" refreshes the game, "h5login" keeps the view open, and any other value,
     * including "wallet", closes it.
     */
    @JavascriptInterface
    public void closeView(String data){



        // 上方退出
        if (data.equals("qd")){
            // Arming cb before the reopen lets onPageFinished of the reopened page fire the reward
            // function.
            h5callt2();
            if (h5AdType.equals("sign")){
                showH5ad = true;
                openSign(callH5FunctionData);
            }else if (h5AdType.equals("turn")){
                showH5ad = true;
                openTurn(callH5FunctionData);
            }else if (h5AdType.equals("showBox")){
                showH5ad = true;
                openRewardBox(callH5FunctionData);
            }else {
                closeMe();
                // The game's JavaScript engine runs on the GL thread, so bridge calls into
                // NativeBridge are posted there.
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("NativeBridge.addADCloesCallBack(1)");
                    }
                });
            }
        }else if (data.equals("close")){
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("NativeBridge.Refresh(1)");
                }
            });

            closeMe();
        }else if (data.equals("wallet")){
            closeMe();
        }else if (data.equals("h5login")){
            // h5login 不关闭界面
        }else {
            closeMe();
        }


    }

    /**
     * Bridge methods run off the UI thread, so the visibility change is posted to the UI thread
     * while the logout is reported to the game directly.
     */
    @JavascriptInterface
    public void onLogOut(){
        MyApp.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CallJSJava.closeWebView();
                mWebView.setVisibility(View.INVISIBLE);
            }
        });

        // 回调游戏那边数据
        CallJSJava.closeWebView();
        CallJSJava.onLogOut("1");
    }

    @JavascriptInterface
    public void setValue(String data){
        // The argument is ignored; the call only closes the web view.
        CallJSJava.closeWebView();
    }

    // 登陆
    @JavascriptInterface
    public void h5Login(String loginData){
        CallJSJava.onLogin(loginData);
    }


    // 打开登陆
    public void openh5Login(String loginData){
        // The three fields must be set before openUrl because onPageFinished reads them once the
        // page loads; the most recent open call wins.
        adCallFunName = "toDraw";
        callH5Function = "remote";
        callH5FunctionData = loginData;
        openUrl(loginH5);

    }

    public void openSign(String loginData){
        adCallFunName = "signIn";
        callH5Function = "remote";
        callH5FunctionData = loginData;
        openUrl(signH5);
    }

    public void openTask(String loginData){
        adCallFunName = "";
        callH5Function = "remote";
        callH5FunctionData = loginData;
        openUrl(taskH5);
    }

    public void openTurn(String loginData){
        adCallFunName = "lottery";
        callH5Function = "remote";
        callH5FunctionData = loginData;
        openUrl(turntableH5);
    }

    public void openRewardBox(String loginData){
        adCallFunName = "openBox";
        callH5Function = "remote";
        callH5FunctionData = loginData;
        openUrl(rewardBoxH5);
    }

    public void openShop(String loginData){
        adCallFunName = "";
        callH5Function = "remote";
        callH5FunctionData = loginData;
        openUrl(shopH5);
    }

    public void openmyWalletH5(String loginData){
        adCallFunName = "toDraw";
        callH5Function = "remote";
        callH5FunctionData = loginData;
        openUrl(myWalletH5);
    }


    //展示广告触发 显示广告还是跳过
    @JavascriptInterface
    public void showAd(String data){
        // Stored for the reward call that h5callt2 sets up.
        h5Parm = data;
        getAd();
        // When the ad callback reports true, cb is armed and fired at once, so the page gets
        // adCallFunName(h5Parm) about a second later; false goes to noAdShow. The three other ad
        // methods follow the same pattern.
        CallJSJava.showRewardedVideoT2(new rewardCallBack() {
            @Override
            public void onAdClosed(boolean tag) {
                if (tag){
                    h5callt2();
                    if (cb != null){
                        cb.onAdClosed(false);
                        cb = null;
                    }
                }else {
                    CallJSJava.noAdShow();
                }
            }
        });
    }

    @JavascriptInterface
    public void showTurnAd(){
        // Marks the flow so closeView("qd") reopens the turntable page.
        h5AdType = "turn";
        Log.d("转盘调用 广告前或广告后", "showTurnAd: ");
        getAd();
        CallJSJava.showRewardedVideoT2(new rewardCallBack() {
            @Override
            public void onAdClosed(boolean tag) {
                if (tag){
                    h5callt2();
                    if (cb != null){
                        cb.onAdClosed(false);
                        cb = null;
                    }
                }else {
                    CallJSJava.noAdShow();
                }
            }
        });
    }

    // 显示宝箱广告
    @JavascriptInterface
    public void showBox(String url,String data, String token){
        // Joins the three arguments without quoting, so url a, data b, token c gives [a,b,c].
        h5Parm = "["+url+","+data+","+token+"]";
        h5AdType = "showBox";
        // 获取用户点击广告之后的状态
        System.out.println("showBox" + h5Parm);
        getAd();
        System.out.flush();
        CallJSJava.showRewardedVideoT2(new rewardCallBack() {
            @Override
            public void onAdClosed(boolean tag) {
                if (tag){
                    h5callt2();
                    if (cb != null){
                        cb.onAdClosed(false);
                        cb = null;
                    }
                }else {
                    CallJSJava.noAdShow();
                }
            }
        });
    }

    @JavascriptInterface
    public void showSignAd(String data){
        h5Parm = data;
        h5AdType = "sign";
        getAd();
        CallJSJava.showRewardedVideoT2(new rewardCallBack() {
            @Override
            public void onAdClosed(boolean tag) {
                if (tag){
                    h5callt2();
                    if (cb != null){
                        cb.onAdClosed(false);
                        cb = null;
                    }
                }else {
                    CallJSJava.noAdShow();
                }
            }
        });
    }

    // 向cocos游戏那边告知 我要跑广告了
    @JavascriptInterface
    public void getAd(){
        Log.d("浏览器调用 Android 方法", "getAd: ");

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("NativeBridge.getAd()");
            }
        });
    }

    // 在 webview 中打开网页
    public void openUrl(String url){
        // Has no effect before init; the banner is closed first, then the view is shown and the
        // page loaded on the UI thread.
        if (mWebView != null){
            CallJSJava.closeBanner();
            MyApp.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.setVisibility(View.VISIBLE);
                    mWebView.loadUrl(url);

                }
            });
        }
    }

    // 打开激励视频
    public void showH5Ad(String loginData){
        // Leaves adCallFunName untouched, so the reward function from the previous open call stays
        // in effect.
        callH5Function = "remote";
        callH5FunctionData = loginData;
        openUrl(adUrlH5);
    }

    // 关闭界面
    void closeMe(){
        // Cleared first so the next page load and closeView no longer treat the session as an ad
        // flow.
        h5AdType = "";
        // Only after an ad-driven reopen: the pending CallJSJava callback is dropped and the
        // reward is reported to the game.
        if (showH5ad){
            CallJSJava.cb = null;
            showH5ad = false;
            CallJSJava.rewardVideo(1);
        }

        MyApp.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CallJSJava.closeWebView();
                if (mWebView != null){
                    // Loading a blank page stops the old page's scripts and media; this load also
                    // triggers onPageFinished.
                    mWebView.loadUrl("about:blank");//置空当前加载的页面(在页面关闭时调用该方法)
                }
                mWebView.setVisibility(View.INVISIBLE);
            }
        });
    }

    @JavascriptInterface
    public void backShow(String data){

    }



}
