/*
 * Tests the H5 layer over the game; each test launches the app and keeps the helper and its
 * WebView. An opening call must load its page under Home, show the view and, once loading
 * finishes, hand its argument to window.remote. closeView, page calls and ad rewards are checked
 * through the bridge-tag log and the last script run.
 */
package org.cocos2dx.javascript.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tradplus.ads.open.TradPlusSdk;

import org.cocos2dx.javascript.CallJSJava;
import org.cocos2dx.javascript.LaunchApp;
import org.cocos2dx.javascript.MyApp;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class H5CallJavaUtlisTest {

    private H5CallJavaUtlis h5;
    private WebView web;

    @Before
    public void launch() throws Exception {
        LaunchApp.launch();
        h5 = MyApp.mH5CallJavaUtlis;
        web = h5.mWebView;
    }

    @After
    public void noFill() {
        TradPlusSdk.fill = false;
    }

    private String page() {
        return shadowOf(web).getLastLoadedUrl();
    }

    private String evaluated() {
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    /**
     * The argument holds a quote and a backslash to test escaping: it's \ data must reach the page
     * as 'it\'s \\ data'. Finishing the load by hand is what sends it.
     */
    private void assertOpens(String page, Consumer<String> call) {
        call.accept("it's \\ data");
        assertEquals(h5.Home + page, page());
        assertEquals(View.VISIBLE, web.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, page());
        assertEquals("javascript:window.remote('it\\'s \\\\ data')", evaluated());
    }

    @Test
    public void theGameOpensAPageAndItGetsTheDataWhenLoaded() {
        // The banner goes in now so the check after the login page can find it as the content
        // view's last child, hidden by that page.
        CallJSJava.showBannerAd();
        ViewGroup content = (ViewGroup) web.getParent();
        assertOpens("login", CallJSJava::h5Login);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertEquals(View.GONE, content.getChildAt(content.getChildCount() - 1).getVisibility());
        assertOpens("myWallet", CallJSJava::openmyWalletH5);
        // Pages are shared: openCash opens myWallet like openmyWalletH5, and openRewardBox opens
        // prizeBubbles like openTask.
        assertOpens("myWallet", CallJSJava::openCash);
        assertOpens("diamond", CallJSJava::openShop);
        assertOpens("prizeBubbles", CallJSJava::openTask);
        assertOpens("turntable", CallJSJava::openTurn);
        assertOpens("registration", CallJSJava::openSign);
        assertOpens("prizeBubbles", CallJSJava::openRewardBox);
        assertOpens("IncentiveVideo", CallJSJava::showH5Ad);
    }

    @Test
    public void aLinkThatNoAppOpensLeavesThePageAsItIs() {
        // With activity checks on, no app resolves the weixin link, yet the client still claims
        // the URL, so the WebView stays on its page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/chat"));
    }

    @Test
    public void closeViewOpensTheAdsPageAgainOrCloses() {
        CallJSJava.openSign("d");
        h5.closeView("h5login");
        assertEquals(View.VISIBLE, web.getVisibility());
        h5.showSignAd("s");
        // Leaving the page shows that qd after a sign ad loads registration again, whatever the
        // current page is.
        web.loadUrl("about:blank"); // the page goes on elsewhere
        h5.closeView("qd");
        assertEquals(h5.Home + "registration", page());
        // wallet loads nothing, the page stays about:blank, and the view is hidden as INVISIBLE.
        h5.closeView("wallet");
        assertEquals("about:blank", page());
        assertEquals(View.INVISIBLE, web.getVisibility());
        h5.closeView("qd");
        h5.closeView("close");
        assertEquals(List.of("NativeBridge.getAd()", "NativeBridge.addNoADCloesCallBack()",
                "NativeBridge.addADCloesCallBack(1)", "NativeBridge.closeWebView()",
                "NativeBridge.closeWebView()", "NativeBridge.addADCloesCallBack(1)",
                "NativeBridge.Refresh(1)", "NativeBridge.closeWebView()"), LaunchApp.logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void thePageTellsTheGame() {
        h5.h5Login("{uid:7}");
        h5.onLogOut();
        assertEquals(View.INVISIBLE, web.getVisibility());
        h5.setValue("v");
        h5.getAd();
        assertEquals(List.of("NativeBridge.onLogin({uid:7})", "NativeBridge.closeWebView()", "NativeBridge.closeWebView()",
                "NativeBridge.onLogOut(1)", "NativeBridge.closeWebView()", "NativeBridge.getAd()"),
                LaunchApp.logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void aRewardFromThePageCallsItBackOneSecondLater() {
        TradPlusSdk.fill = true;
        CallJSJava.preLoadVideo();
        CallJSJava.openSign("d");
        h5.showSignAd("s");
        assertNull(evaluated());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("javascript:window.signIn('s')", evaluated());
        CallJSJava.openRewardBox("d");
        h5.showBox("u", "d", "t");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("javascript:window.openBox('[u,d,t]')", evaluated());
    }
}
