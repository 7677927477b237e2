package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// The start command: mvn -q test -Dtest=LaunchApp
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    // Starts the app from its launcher and follows the splash into the screen it starts.
    public static Activity launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("gfr.ghte.sa");
        Activity activity = start(intent);
        // Without this wait, no next activity has been started yet and the start below fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the splash ad's answer
        return start(shadowOf(activity).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent's component names the screen class; the cast holds only for Activity classes.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // What was logged under a tag: for the game's scripts, the tag of Cocos2dxJavascriptJavaBridge.
    public static List<String> logs(String tag) {
        // Only the messages are kept, in logging order, for everything logged during the current
        // test.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void run() throws Exception {
        Activity activity = launch();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        // Read straight from the field, so this shows the page loaded during launch.
        System.out.println("H5 page: " + shadowOf(MyApp.mH5CallJavaUtlis.mWebView).getLastLoadedUrl());
    }
}
