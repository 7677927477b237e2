// Stand-in for TradPlus's ad info.
package com.tradplus.ads.base.bean;

public class TPAdInfo {

    public String adSourceName = "TradPlus stand-in";
}
