package com.galbevel.opo;

import android.content.Intent;

import com.galbevel.opo.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app in its host as a launcher would, from SplashActivity, against the backend
 * stand-in (or the server that -Dopo.server names), and prints each screen reached with its text.
 * -Dopo.tap="a,b" taps the shown views with those texts in turn; by default it accepts the agreement.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        print();
        for (String label : System.getProperty("opo.tap", "同意").split(",")) {
            System.out.println("== tap \"" + label + "\"");
            AppHost.tap(label);
            print();
        }
    }

    private static void print() {
        System.out.println("== " + AppHost.top().getClass().getSimpleName()
                + (AppHost.dialogs().isEmpty() ? "" : " with a dialog") + "\n" + AppHost.screen());
    }
}
