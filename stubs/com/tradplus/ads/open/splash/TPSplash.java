// Stand-in for TradPlus's splash ad: its network answers a second after the call;
// it loads when TradPlusSdk.fill is set, else fails;
// shown, it reports the impression and then the close.
package com.tradplus.ads.open.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.TradPlusSdk;

public class TPSplash {

    private SplashAdListener mListener;
    private TPBaseAd mAd;

    public TPSplash(Context context, String adUnitId) {
    }

    public void setAdListener(SplashAdListener listener) {
        mListener = listener;
    }

    public void loadAd(ViewGroup adContainer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TradPlusSdk.fill) {
                    mListener.onAdLoadFailed(new TPAdError("no fill"));
                    return;
                }
                mAd = new TPBaseAd();
                mListener.onAdLoaded(new TPAdInfo(), mAd);
            }
        }, 1000);
    }

    public boolean isReady() {
        return mAd != null && !mAd.hasShown();
    }

    public void showAd(ViewGroup adContainer) {
        if (isReady()) {
            mAd.shown = true;
            TPAdInfo info = new TPAdInfo();
            mListener.onAdImpression(info);
            mListener.onAdClosed(info);
        }
    }
}
