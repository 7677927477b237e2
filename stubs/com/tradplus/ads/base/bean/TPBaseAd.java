// Stand-in for a loaded TradPlus ad: it can be shown once.
package com.tradplus.ads.base.bean;

public class TPBaseAd {

    public boolean shown;

    public boolean hasShown() {
        return shown;
    }
}
