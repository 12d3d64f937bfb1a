// Stand-in for the Cocos2d-x engine's activity (the engine is a host, not part of this project):
// no GL surface; runOnGLThread runs the runnables in order on the main looper.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    private final Handler glThread = new Handler(Looper.getMainLooper());

    /**
     * Runs on the main thread here, unlike the engine, which queues the runnable on its GL surface
     * view's render thread.
     */
    public void runOnGLThread(Runnable runnable) {
        glThread.post(runnable);
    }
}
