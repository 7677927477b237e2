/*
 * Drives each game-facing CallJSJava call after a launch and checks the toast and the script calls
 * logged under the bridge's tag, in order.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallJSJavaTest {

    @Test
    public void theGamesCallsAreAnswered() throws Exception {
        LaunchApp.launch();
        assertEquals("gfr.ghte.sa", CallJSJava.getMyPhone(""));
        CallJSJava.showMsg("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        CallJSJava.noAdShow();
        CallJSJava.h5Video();
        CallJSJava.adClose(0);
        CallJSJava.adClose(1);
        MyApp.mH5CallJavaUtlis.showH5ad = true;
        CallJSJava.adClose(1); // quiet while an H5 ad runs
        CallJSJava.onLogin("7");
        CallJSJava.onLogOut("1");
        // Read in call order: noAdShow and h5Video each give the no-ad callback, and adClose
        // passes its value through, except while showH5ad is set.
        assertEquals(List.of("NativeBridge.addNoADCloesCallBack()", "NativeBridge.addNoADCloesCallBack()",
                "NativeBridge.addADCloesCallBack(0)", "NativeBridge.addADCloesCallBack(1)",
                "NativeBridge.onLogin(7)", "NativeBridge.onLogOut(1)"), LaunchApp.logs("Cocos2dxJavascriptJavaBridge"));
    }
}
