/*
 * Tests the splash that starts the app. With no ad fill it goes on to the game screen; with fill
 * it waits for the one-second load, shows the ad and, once the ad closes, opens the game.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tradplus.ads.open.TradPlusSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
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
        // The failed load is logged with the label onAdClicked followed by the error text.
        assertEquals(List.of("onAdClicked: no fill"), LaunchApp.logs("Splash>>"));
    }

    @Test
    public void withFillTheSplashWaitsForTheAdThenItIsShownAndClosedThenTheGame() throws Exception {
        TradPlusSdk.fill = true;
        Activity splash = LaunchApp.start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("gfr.ghte.sa"));
        assertNull(shadowOf(splash).peekNextStartedActivity()); // the ad is still loading
        // Lets the one-second load answer; the splash then shows the ad and, after its close,
        // starts the game screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(LaunchApp.start(shadowOf(splash).getNextStartedActivity()) instanceof AppActivity);
        // loaded, then the impression and the close, both logged as "onAdClicked"
        assertEquals(List.of("onAdLoaded: TradPlus stand-in", "onAdClicked: TradPlus stand-in",
                "onAdClicked: TradPlus stand-in"), LaunchApp.logs("Splash>>"));
    }
}
