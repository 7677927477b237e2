/*
 * Launch splash screen that prepares the app and then hands off to AppActivity. onCreate drops
 * duplicate launcher instances and initializes MyApp, MyApp.sdkMgr and AppsFlyer. It then
 * configures the embedded WebView and starts loading a TradPlus splash ad. Leaving happens through
 * nextActivity, which several sources may call: the ad closing, the ad failing to load or show,
 * the countdown finishing, or mRunnable firing after mCountTime. The isNext flag lets the first of
 * these win and turns the rest into no-ops.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.splash.SplashAdListener;
import com.tradplus.ads.open.splash.TPSplash;

import gfr.ghte.sa.R;

import org.cocos2dx.javascript.sdk.TradPlus.TradPlusCommon;

public class PandaGameActivity extends Activity {

    public TextView myText;
    public WebView myWeb;
    public boolean isLoadingAds;
    public RelativeLayout mBodyLayout;
    /**
     * Milliseconds used both as the countdown length and as the fallback delay before mRunnable
     * leaves the splash.
     */
    private long mCountTime = 5000;
    private CountDownTimer mTimer;
    private String jsInstance = "androidJs";
    private Handler mHandler;
    private TPSplash tpSplash;

    /**
     * Fallback exit posted in onCreate when no ad is ready; onAdLoaded removes it so a shown ad is
     * not cut off.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            isLoadingAds = false;
            nextActivity();
        }
    };

    private void startCountDown() {

        // Any earlier timer is cancelled first so only one countdown ticks and finishes.
        stopCountDown();

        mTimer = new CountDownTimer(mCountTime, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long mill) {
                // Shows the remaining seconds plus one, truncated: with 4800 ms left it shows
                // (4800+1000)/1000 = 5, and with 300 ms left it shows 1, so the label never reads
                // 0 before onFinish.
                myText.setText(((mill + 1000) / 1000) + "");
            }

            @Override
            public void onFinish() {
                isLoadingAds = false;
                Log.e("Splash>>", "onFinish");
                nextActivity();
            }
        };
        mTimer.start();
    }

    private void stopCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Lets the page run scripts, keep DOM data and play media without a gesture, while
     * setBlockNetworkLoads(true) stops it from fetching network resources.
     */
    @SuppressLint("JavascriptInterface")
    void initWeb(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setSupportZoom(true);// 支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setDomStorageEnabled(true);//设置 DOM storage
        settings.setDatabaseEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setDefaultTextEncodingName("UTF-8");//设置编码格式
        settings.setNeedInitialFocus(true);
        settings.setBlockNetworkLoads(true);
        // 允许加载Http与Https混合的内容
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Exposes this activity to page scripts under the name androidJs; nextActivity removes the
        // same name before dropping the view.
        webView.addJavascriptInterface(this, jsInstance);
        //设置H5中的winndow.alert
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog alertDialog = new AlertDialog.Builder(MyApp.context)
                        .setTitle("msg")
                        .setMessage(message)
                        .create();
                // The alert is confirmed at once so the page script continues, and the message is
                // then shown in a dialog built on MyApp.context; returning true marks it handled
                // so the WebView shows no default dialog.
                result.confirm();
                alertDialog.show();
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is handed to an outside app through ACTION_VIEW, and returning
                // true stops the WebView from loading the URL itself.
                view.getContext().startActivity(//用默认浏览器解析此链接
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
    }

    void nextActivity() {
        // The guard is needed because the timer, mRunnable and several ad callbacks can all
        // arrive; a second pass would dereference the nulled myWeb and start AppActivity twice.
        if (isNext) {
            return;
        }
        isNext = true;
        stopCountDown();
        // The script interface and views are detached before the fields are nulled, then
        // AppActivity is launched and finish() keeps the splash off the back stack.
        myWeb.removeJavascriptInterface(jsInstance);
        mBodyLayout.removeView(myWeb);
        mBodyLayout.removeView(myText);
        myWeb = null;
        myText = null;
        Intent intent = new Intent(PandaGameActivity.this, AppActivity.class);
        startActivity(intent);
        finish();
    }

    public boolean isNext = false;

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.activity_splash);
        // 不是任务根且由启动器再次打开时，直接结束，避免重复创建
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    // Returning here skips all setup below, so this copy initializes neither MyApp
                    // nor the SDKs again.
                    finish();
                    return;
                }
            }
        }
        mHandler = new Handler();
        // MyApp.init is called before MyApp.activity and MyApp.sdkMgr are touched;
        // AppsFlyerManager gets this Activity, which logClickSeeRewardAd later casts back to
        // Activity.
        MyApp.init();
        MyApp.activity = this;
        MyApp.sdkMgr.initSdk(this);
        AppsFlyerManager.getInstance().init(this);

        myWeb = findViewById(R.id.mywebview);
        mBodyLayout = findViewById(R.id.myframe);
        myText = findViewById(R.id.textView2);
        initWeb(myWeb);

        tpSplash = new TPSplash(this, TradPlusCommon.SPLASHADUNITID);
        tpSplash.setAdListener(new SplashAdListener() {

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {//: Ad clicked callback
                Log.e("Splash>>", "onAdClicked: " + tpAdInfo.adSourceName);
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {//: Ad closed callback
                Log.e("Splash>>", "onAdClicked: " + tpAdInfo.adSourceName);
                isLoadingAds = false;
                nextActivity();
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {//: Ad exposure callback
                Log.e("Splash>>", "onAdClicked: " + tpAdInfo.adSourceName);
            }

            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {//: Ad load failed callback
                Log.e("Splash>>", "onAdClicked: " + tpAdError.getErrorMsg());
                isLoadingAds = false;
                nextActivity();
            }

            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd tpBaseAd) {
                Log.e("Splash>>", "onAdLoaded: " + tpAdInfo.adSourceName);
                // Only a non-null ad that has not yet been shown is displayed, inside mBodyLayout.
                if (tpBaseAd != null && !tpBaseAd.hasShown()) {
                    mHandler.removeCallbacks(mRunnable);//清除掉需要跳过去的任务Runable，之后显示广告
                    tpSplash.showAd(mBodyLayout);
                }
            }

            @Override
            public void onAdShowFailed(TPAdInfo tpAdInfo) {//: Ad show failed callback
                Log.e("Splash>>", "onAdClicked: " + tpAdInfo.adSourceName);
                isLoadingAds = false;
                nextActivity();
            }
        });
        tpSplash.loadAd(null);


        // If an ad is ready right after loadAd, the countdown starts and the ad is shown now;
        // otherwise mRunnable leaves after 5000 ms unless onAdLoaded cancels it first.
        if (tpSplash.isReady()) {
            startCountDown();
            tpSplash.showAd(mBodyLayout);
        } else {
            mHandler.postDelayed(mRunnable, mCountTime);
        }
    }
}
