/*
 * Holds one shared, mutable string value in a static field.
 */
package org.cocos2dx.javascript;

public class GameConst {
    public static String THREE_VIEEW = "2";
}
