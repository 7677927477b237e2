/*
 * Robolectric tests of the AppsFlyer reporting. One test launches the app through its splash, and
 * the AppsFlyer stub's log then shows the start and the rewarded-ad events; a second test reads a
 * name from the game activity's meta-data. The TradPlus fill flag is static, so it is reset after
 * every test and the next test starts without ads.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TradPlusSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerManagerTest {

    @After
    public void noFill() {
        TradPlusSdk.fill = false;
    }

    @Test
    public void startedAtLaunchAndLogsTheRewardedAdsViewAndClick() throws Exception {
        TradPlusSdk.fill = true;
        LaunchApp.launch();
        CallJSJava.preLoadVideo();
        CallJSJava.showRewardedVideo();
        // The click goes straight to the listener, since showing an ad reports no click.
        MyApp.sdkMgr.mRewardedVideoActivity.mTPReward.listener.onAdClicked(new TPAdInfo());
        assertEquals(List.of("start, dev key: " + AppsFlyCommon.APP_ID, "af_ad_view {SeeRewardAd=SeeRewardAd}",
                "af_ad_click {logClickSeeRewardAd=logClickSeeRewardAd}"), LaunchApp.logs("AppsFlyerLib"));
        // The AppsFlyer stub always fails the conversion request, and the app logs that failure
        // under this tag.
        assertEquals(List.of("error getting conversion data: no attribution server answers"), LaunchApp.logs("LOG_TAG"));
    }

    @Test
    public void getNameReadsTheActivitysMetaData() throws Exception {
        Activity game = LaunchApp.launch();
        assertEquals("", AppsFlyerManager.getInstance().getName(game, "channel"));
        ActivityInfo info = game.getPackageManager().getActivityInfo(game.getComponentName(), 0);
        info.metaData = new Bundle();
        info.metaData.putString("channel", "play");
        // Updates the package manager's entry for the activity so the next lookup sees the added
        // meta-data; before this step the name comes back empty.
        shadowOf(game.getPackageManager()).addOrUpdateActivity(info);
        assertEquals("play", AppsFlyerManager.getInstance().getName(game, "channel"));
    }
}
