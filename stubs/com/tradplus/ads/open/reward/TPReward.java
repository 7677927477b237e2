// Stand-in for TradPlus's rewarded ad: it loads and shows as the interstitial stand-in does,
// and reports the reward between the impression and the close.
package com.tradplus.ads.open.reward;

import android.content.Context;

import com.tradplus.ads.open.interstitial.TPInterstitial;

public class TPReward extends TPInterstitial {

    public RewardAdListener listener;

    public TPReward(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void setAdListener(RewardAdListener listener) {
        this.listener = listener;
        super.setAdListener(listener);
    }
}
