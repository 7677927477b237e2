/*
 * Tests SdkManager through the game's CallJSJava calls: rewarded video without and with fill,
 * interstitial show-or-load, banner placement and hiding, and the open switch read from a local
 * HTTP server. The static fill flag is reset after each test.
 */
package org.cocos2dx.javascript.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;
import com.tradplus.ads.open.TradPlusSdk;

import org.cocos2dx.javascript.CallJSJava;
import org.cocos2dx.javascript.LaunchApp;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    @After
    public void noFill() {
        TradPlusSdk.fill = false;
    }

    @Test
    public void rewardedVideoFromTheGame() throws Exception {
        LaunchApp.launch();
        // With nothing loaded, the game gets the no-ad callback at once; once fill is on, the
        // preload succeeds and the show rewards, giving addADCloesCallBack(1).
        CallJSJava.showRewardedVideo();
        TradPlusSdk.fill = true;
        CallJSJava.preLoadVideo();
        CallJSJava.showRewardedVideo();
        assertEquals(List.of("NativeBridge.addNoADCloesCallBack()", "NativeBridge.addADCloesCallBack(1)"),
                LaunchApp.logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void interstitialLoadsWhenNotReadyElseShowsAndLoadsTheNext() throws Exception {
        TradPlusSdk.fill = true;
        LaunchApp.launch();
        // The first call finds nothing ready and only loads; the second shows, and the close
        // handler loads the next ad, which gives the four lines below.
        CallJSJava.showInterstitialAd();
        CallJSJava.showInterstitialAd();
        assertEquals(List.of("onAdLoaded: TradPlus stand-in", "onAdImpression: TradPlus stand-in",
                "onAdClosed: TradPlus stand-in", "onAdLoaded: TradPlus stand-in"), LaunchApp.logs("Interstitial>>"));
    }

    @Test
    public void bannerShownAtTheBottomOfTheGameAndClosed() throws Exception {
        Activity game = LaunchApp.launch();
        CallJSJava.showBannerAd();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The banner is the content view's last child, added after the H5 layer.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, banner.getVisibility());
        CallJSJava.closeBanner();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void openSwitchKeepsTheAnswerAndZeroWhenItFails() throws Exception {
        LaunchApp.launch();
        // answers the path of the request as its body
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().substring(1).getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Port 0 lets the system pick a free port, which is read back here.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            // The body is the path without its slash: /3 answers 3, and /three answers three,
            // which fails to parse, so the switch falls back to 0.
            CallJSJava.reqIsOpneByHttpAsyn(url + "3");
            assertOpen(3);
            CallJSJava.reqIsOpneByHttpAsyn(url + "three");
            assertOpen(0);
        } finally {
            server.stop(0);
        }
    }

    /**
     * Polls because the request runs on its own thread: up to 100 checks 50 ms apart, about five
     * seconds, before the final assert.
     */
    private static void assertOpen(int expected) throws InterruptedException {
        for (int i = 0; i < 100 && CallJSJava.getOpen() != expected; i++) {
            Thread.sleep(50);
        }
        assertEquals(expected, CallJSJava.getOpen());
    }
}
