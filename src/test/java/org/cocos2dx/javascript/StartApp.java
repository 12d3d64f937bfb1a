/*
 * Launches by hand because Robolectric only records startActivity calls: each recorded intent is
 * taken from the starting activity's shadow and built into the next activity, and the console
 * lines report which ran and how the splash ended.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tortatix.SplashAdActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (not a test): plays the host's part under Robolectric. It starts the game,
 * starts the splash ad that the game asks for, and runs the main looper until the splash is over.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        System.out.println("started " + game.getLocalClassName());
        // Takes the intent that the game recorded while setup ran it through onCreate, onStart and
        // onResume.
        Intent intent = shadowOf(game).getNextStartedActivity();
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
        System.out.println("started " + splash.getLocalClassName());
        // Moves the fake clock on 10 seconds and runs every main-looper task due by then, delayed
        // ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Null when the splash started nothing, a case the print below covers.
        Intent back = shadowOf(splash).getNextStartedActivity();
        System.out.println(splash.getLocalClassName() + (splash.isFinishing() ? " finished" : " still showing")
                + ", then started " + (back == null ? "nothing" : back.getComponent().getClassName()));
    }
}
