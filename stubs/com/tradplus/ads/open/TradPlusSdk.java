// Stand-in for the TradPlus ad SDK: its network has no fill here, unless a test sets fill.
package com.tradplus.ads.open;

import android.content.Context;

public class TradPlusSdk {

    public static boolean fill = false;

    public static void initSdk(Context context, String appId) {
    }
}
