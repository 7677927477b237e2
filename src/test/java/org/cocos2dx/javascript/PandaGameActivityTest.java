package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tradplus.ads.open.TradPlusSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PandaGameActivityTest {

    @After
    public void noFill() {
        TradPlusSdk.fill = false;
    }

    @Test
    public void withoutFillTheSplashGoesToTheGame() throws Exception {
        assertTrue(LaunchApp.launch() instanceof AppActivity);
        assertEquals(List.of("onAdClicked: no fill"), LaunchApp.logs("Splash>>"));
    }

    @Test
    public void withFillTheSplashAdIsShownAndClosedThenTheGame() throws Exception {
        TradPlusSdk.fill = true;
        assertTrue(LaunchApp.launch() instanceof AppActivity);
        // loaded, then the impression and the close, both logged as "onAdClicked"
        assertEquals(List.of("onAdLoaded: TradPlus stand-in", "onAdClicked: TradPlus stand-in",
                "onAdClicked: TradPlus stand-in"), LaunchApp.logs("Splash>>"));
    }
}
