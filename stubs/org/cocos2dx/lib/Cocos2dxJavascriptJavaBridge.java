// Stand-in for the Cocos2d-x engine's script bridge (the script engine is not part of this
// project): the script that it is given is written to the log.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    /**
     * Declared void here, unlike the engine's native evalString, which returns an int.
     */
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", "evalString: " + script);
    }
}
