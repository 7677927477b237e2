// Stand-in for TradPlus's interstitial ad: loads when TradPlusSdk.fill is set, else fails;
// shown, it reports the impression, for a rewarded ad the reward, and then the close.
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.ads.open.reward.RewardAdListener;

public class TPInterstitial {

    private InterstitialAdListener mListener;
    private TPBaseAd mAd;

    public TPInterstitial(Context context, String adUnitId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    /**
     * Answers at once on the calling thread, unlike TradPlus, which loads over the network and
     * calls back later.
     */
    public void loadAd() {
        if (!TradPlusSdk.fill) {
            mListener.onAdFailed(new TPAdError("no fill"));
            return;
        }
        mAd = new TPBaseAd();
        mListener.onAdLoaded(new TPAdInfo());
    }

    public boolean isReady() {
        return mAd != null && !mAd.hasShown();
    }

    /**
     * Shows nothing: the impression and the close follow at once.
     */
    public void showAd(Activity activity, String sceneId) {
        if (isReady()) {
            mAd.shown = true;
            TPAdInfo info = new TPAdInfo();
            mListener.onAdImpression(info);
            if (mListener instanceof RewardAdListener) {
                ((RewardAdListener) mListener).onAdReward(info);
            }
            mListener.onAdClosed(info);
        }
    }
}
