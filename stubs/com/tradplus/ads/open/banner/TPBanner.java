// Stand-in for TradPlus's banner view: an empty view, as its network has no fill here.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class TPBanner extends FrameLayout {

    public TPBanner(Context context) {
        super(context);
    }

    public void loadAd(String adUnitId) {
    }
}
