/*
 * Wraps the TradPlus ad SDK for the game. initSdk must run first: it starts the SDK and builds the
 * rewarded and interstitial wrappers that the preload methods then call. The banner is touched
 * only on the UI thread of the engine's current activity; it is created on its first show and
 * after that is only hidden or shown again. A background request stores an on/off number in a
 * volatile field that getOpen reads from any thread.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.ads.open.banner.TPBanner;

import org.cocos2dx.javascript.sdk.TradPlus.InterstitialActivity;
import org.cocos2dx.javascript.sdk.TradPlus.RewardedVideoActivity;
import org.cocos2dx.javascript.sdk.TradPlus.TradPlusCommon;
import org.cocos2dx.lib.Cocos2dxHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class SdkManager {

    public RewardedVideoActivity mRewardedVideoActivity;
    public InterstitialActivity mInterstitialActivity;
    private TPBanner mBanner;
    // 开关, 服务器返回的数字, 请求失败时为 0
    private volatile int mOpen = 0;

    public void initSdk(Activity activity) {
        TradPlusSdk.initSdk(activity, TradPlusCommon.APPID);
        mRewardedVideoActivity = new RewardedVideoActivity(activity);
        mInterstitialActivity = new InterstitialActivity(activity);
    }

    public void preLoadVideo() {
        mRewardedVideoActivity.loadAd();
    }

    public void preInterstitialAd() {
        mInterstitialActivity.loadAd();
    }

    // 游戏界面底部显示 banner
    public void showBannerAd() {
        final Activity activity = Cocos2dxHelper.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Built once and kept, so repeated calls reuse one view instead of stacking
                // banners; it belongs to whichever activity was current on the first call.
                if (mBanner == null) {
                    mBanner = new TPBanner(activity);
                    activity.addContentView(mBanner, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                }
                // Needed because closeBanner only sets GONE and leaves the view in place.
                mBanner.setVisibility(View.VISIBLE);
                mBanner.loadAd(TradPlusCommon.BANNERADUNITID);
            }
        });
    }

    public void closeBanner() {
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBanner != null) {
                    mBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returns at once and starts a new thread for each call, so a getOpen right after may still
     * see the previous value; with two calls in flight, whichever finishes last wins.
     */
    public void reqIsOpneByHttpAsyn(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream()))) {
                    // Only the first line counts: a body of 3 gives 3, while three, an empty body
                    // (readLine gives null) or a failed connection all end in the catch and give
                    // 0.
                    mOpen = Integer.parseInt(reader.readLine().trim());
                } catch (Exception e) {
                    Log.e("SdkManager", "reqIsOpneByHttpAsyn: " + e);
                    mOpen = 0;
                }
            }
        }).start();
    }

    public int getOpen() {
        return mOpen;
    }
}
