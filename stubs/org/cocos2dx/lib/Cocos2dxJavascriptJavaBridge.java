// Stand-in for the Cocos2d-x engine's script bridge (not rebuilt): there is no JavaScript engine,
// so evalString logs the script it is given under the tag below, where the game's side can be read.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJsBridge";

    /**
     * The engine's version is a native call that runs the script in its JavaScript engine, unlike
     * this stub, which only logs it.
     */
    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
