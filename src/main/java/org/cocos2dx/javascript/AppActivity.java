/*
 * Game screen built on the engine's activity: it keeps the package name in a static and lays the
 * H5 helper's view full size over the game, so MyApp.init must have created that helper first.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    public static String pageName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = getPackageName();
        // H5 页面盖在游戏界面之上
        addContentView(MyApp.mH5CallJavaUtlis.init(this), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
