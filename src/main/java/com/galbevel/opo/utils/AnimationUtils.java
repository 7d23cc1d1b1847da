/*
 * Starts and stops an endlessly repeating fade, a blink, on a view.
 */
package com.galbevel.opo.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUtils {

    /**
     * 闪烁
     */
    public static void flicker(View view) {
        // Defaults: the view fades to 20% opacity over 600 ms and back over 600 ms, so one full
        // blink takes 1.2 s.
        flicker(view, 0.2f, 600);
    }

    /**
     * 闪烁：透明度在 1 与 minAlpha 间往复，duration 毫秒
     */
    public static void flicker(View view, float minAlpha, int duration) {
        AlphaAnimation animation = new AlphaAnimation(1f, minAlpha);
        animation.setDuration(duration);
        animation.setRepeatCount(Animation.INFINITE);
        // REVERSE with INFINITE alternates fade-out and fade-in until clearAnimation stops it.
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    public static void clearAnimation(View view) {
        // Stops a blink started by flicker.
        view.clearAnimation();
    }
}
