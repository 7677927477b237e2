/*
 * Keeps one TradPlus interstitial for the game's ad unit and starts loading the next one each time
 * an ad closes. Its other listener events only log under the Interstitial>> tag.
 */
package org.cocos2dx.javascript.sdk.TradPlus;

import android.app.Activity;
import android.util.Log;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import org.cocos2dx.lib.Cocos2dxHelper;

public class InterstitialActivity {

    private TPInterstitial mTPInterstitial;

    public InterstitialActivity(Activity activity) {
        mTPInterstitial = new TPInterstitial(activity, TradPlusCommon.INTERSTITIALADUNITID);
        mTPInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
                Log.d("Interstitial>>", "onAdLoaded: " + tpAdInfo.adSourceName);
            }

            @Override
            public void onAdFailed(TPAdError tpAdError) {
                Log.d("Interstitial>>", "onAdFailed: " + tpAdError.getErrorMsg());
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                Log.d("Interstitial>>", "onAdImpression: " + tpAdInfo.adSourceName);
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                Log.d("Interstitial>>", "onAdClosed: " + tpAdInfo.adSourceName);
                // Without this reload, the next showInterstitialAd would find no ad ready unless
                // something else had loaded one, and would only start a load.
                loadAd();
            }
        });
    }

    public void loadAd() {
        mTPInterstitial.loadAd();
    }

    /**
     * Shows on the engine's current activity when an ad is ready; otherwise it only starts a load,
     * so this call shows nothing and the game is not told.
     */
    public void showInterstitialAd(String sceneId) {
        if (mTPInterstitial.isReady()) {
            mTPInterstitial.showAd(Cocos2dxHelper.getActivity(), sceneId);
        } else {
            loadAd();
        }
    }
}
