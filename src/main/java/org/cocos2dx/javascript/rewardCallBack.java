/*
 * Callback for an ad's close, given a single boolean flag.
 */
package org.cocos2dx.javascript;

public interface rewardCallBack {
    void onAdClosed(boolean tag);
}
