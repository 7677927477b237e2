// Stand-in for TradPlus's rewarded ad listener.
package com.tradplus.ads.open.reward;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;

public interface RewardAdListener extends InterstitialAdListener {

    void onAdClicked(TPAdInfo tpAdInfo);

    void onAdReward(TPAdInfo tpAdInfo);
}
