/*
 * Keeps one TradPlus rewarded video for the game and reports each attempt through
 * CallJSJava.rewardVideo: 1 when the reward was earned, 0 otherwise. A flag cleared at impression
 * and set by the reward event decides what is sent at close, and then the next ad loads.
 * Impressions and clicks are also reported to AppsFlyerManager.
 */
package org.cocos2dx.javascript.sdk.TradPlus;

import android.app.Activity;
import android.util.Log;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;

import org.cocos2dx.javascript.AppsFlyerManager;
import org.cocos2dx.javascript.CallJSJava;
import org.cocos2dx.lib.Cocos2dxHelper;

public class RewardedVideoActivity {

    public TPReward mTPReward;
    /**
     * Cleared at every impression, so a reward from an earlier showing cannot count for this one;
     * only the listener callbacks write and read it.
     */
    private boolean isReward;

    public RewardedVideoActivity(Activity activity) {
        mTPReward = new TPReward(activity, TradPlusCommon.REWARDADUNITID);
        mTPReward.setAdListener(new RewardAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
                Log.d("Reward>>", "onAdLoaded: " + tpAdInfo.adSourceName);
            }

            @Override
            public void onAdFailed(TPAdError tpAdError) {
                Log.d("Reward>>", "onAdFailed: " + tpAdError.getErrorMsg());
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                isReward = false;
                AppsFlyerManager.getInstance().logSeeRewardAd();
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                AppsFlyerManager.logClickSeeRewardAd();
            }

            @Override
            public void onAdReward(TPAdInfo tpAdInfo) {
                isReward = true;
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                // Example: impression, reward, close sends 1; impression then close with no reward
                // event sends 0.
                CallJSJava.rewardVideo(isReward ? 1 : 0);
                loadAd();
            }
        });
    }

    public void loadAd() {
        mTPReward.loadAd();
    }

    public void showRewardedVideo(String sceneId) {
        if (mTPReward.isReady()) {
            mTPReward.showAd(Cocos2dxHelper.getActivity(), sceneId);
        } else {
            // 没有广告, 告知游戏后重新加载
            CallJSJava.rewardVideo(0);
            loadAd();
        }
    }
}
