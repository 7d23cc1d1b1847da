package com.galbevel.opo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galbevel.opo.ui.login.LoginActivity;

import androidx.core.content.FileProvider;

import com.android.volley.RequestQueue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app in its host, Robolectric: the backend stand-in, the main looper, the activities the
 * app starts and what they show.
 */
@SuppressWarnings("unchecked")
public class AppHost {
    private static opo.server.Server server;

    static {
        if (System.getProperty("opo.server") == null) {
            try {
                server = opo.server.Server.start(0);
                System.setProperty("opo.server", server.baseUrl());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** The resumed screen, or null. */
    private static ActivityController<? extends Activity> front;
    /** The intents the app sent to other apps (a browser, WeChat, the dialer …), oldest first. */
    public static final List<Intent> outside = new ArrayList<>();
    private static android.app.Application app;
    private static RequestQueue watched;
    private static final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();

    /** Launches an activity as the system would, then lets the app settle. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        newTest();
        watchRequests();
        ActivityController<T> screen = open(cls, intent);
        settle();
        return screen.get();
    }

    /**
     * Starts a screen above the front one as the system does: the front one pauses, and the new one
     * is created, resumed and laid out in one go, before any reply reaches the main thread.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        if (front != null && !front.get().isDestroyed()) front.pause(); // unless a test closed it
        MessageQueue queue = Looper.getMainLooper().getQueue();
        int held = queue.postSyncBarrier(); // only the frame's own messages pass
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        queue.removeSyncBarrier(held);
        screens.add(screen);
        front = screen;
        return screen;
    }

    /**
     * Runs the main looper until no request is in flight and nothing is due within three seconds,
     * starting each activity the app asked for. Time runs faster than on a clock, so countdowns end.
     */
    public static Activity settle() {
        newTest();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            watchRequests();
            main.idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> cls;
                try {
                    cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                } catch (ClassNotFoundException | NullPointerException e) {
                    outside.add(next);
                    continue;
                }
                open(cls, next);
                continue;
            }
            if (inFlight.get() > 0) { // time passes while the network answers
                sleep();
                main.idleFor(Duration.ofMillis(5));
                continue;
            }
            Duration due = main.getNextScheduledTaskTime();
            if (main.isIdle() && (due.isZero() || due.toMillis() - android.os.SystemClock.uptimeMillis() > 3000)) {
                // as the system does a moment after finish(): a finished front screen pauses and the
                // one below comes back to the front; finished screens are destroyed, and what that
                // posts runs before the app counts as settled
                boolean destroyed = false;
                for (ActivityController<? extends Activity> screen : screens) {
                    if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                        if (screen == front) {
                            screen.pause();
                            front = topScreen();
                            if (front != null) front.resume();
                        }
                        screen.destroy();
                        destroyed = true;
                    }
                }
                if (!destroyed) break;
                continue;
            }
            main.idleFor(Duration.ofMillis(100));
        }
        return top();
    }

    private static void watchRequests() {
        RequestQueue queue = AppApplication.getInstance().getRequestQueue();
        if (queue == watched) return;
        watched = queue;
        inFlight.set(0);
        queue.addRequestEventListener((request, event) -> {
            if (queue != watched) return; // a request of an earlier test ending late
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) inFlight.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) inFlight.decrementAndGet();
        });
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The activity in front: the last one started that is not finishing. */
    public static Activity top() {
        ActivityController<? extends Activity> screen = topScreen();
        return screen == null ? null : screen.get();
    }

    private static ActivityController<? extends Activity> topScreen() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity screen = screens.get(i).get();
            if (!screen.isFinishing() && !screen.isDestroyed()) return screens.get(i);
        }
        return null;
    }

    /** The dialogs showing now, the newest last. */
    public static List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) shown.add(dialog);
        }
        return shown;
    }

    /** The text a person sees: the front activity's, then each dialog's. */
    public static String screen() {
        StringBuilder text = new StringBuilder();
        Activity activity = top();
        if (activity != null) collect(activity.getWindow().getDecorView(), text);
        for (Dialog dialog : dialogs()) collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** Clicks the shown view whose text is label, in the newest dialog first, then lets the app settle. */
    public static Activity tap(String label) {
        List<Dialog> shown = dialogs();
        View found = null;
        for (int i = shown.size() - 1; i >= 0 && found == null; i--) found = find(shown.get(i).getWindow().getDecorView(), label);
        if (found == null && top() != null) found = find(top().getWindow().getDecorView(), label);
        if (found == null) throw new AssertionError("no \"" + label + "\" on screen:\n" + screen());
        found.performClick();
        return settle();
    }

    static View find(View view, String label) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
            return clickable;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown view with that id in the newest dialog, else in the front activity. */
    public static <T extends View> T view(int id) {
        List<Dialog> shown = dialogs();
        View found = null;
        for (int i = shown.size() - 1; i >= 0 && found == null; i--) found = find(shown.get(i).getWindow().getDecorView(), id);
        if (found == null) found = find(top().getWindow().getDecorView(), id);
        if (found == null) throw new AssertionError("no view " + id + " on screen:\n" + screen());
        return (T) found;
    }

    private static View find(View view, int id) {
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types text into the field with that id. */
    public static void type(int id, String text) {
        AppHost.<TextView>view(id).setText(text);
    }

    /** Clicks the view with that id, then lets the app settle. */
    public static Activity click(int id) {
        view(id).performClick();
        return settle();
    }

    /** Logs in on the login screen as a person would (password 123456), past the agreement. */
    public static Activity signIn(String phone) {
        AppApplication.getInstance().setFirstPermission();
        launch(LoginActivity.class, new Intent());
        type(R.id.phone_et, phone);
        type(R.id.password_et, "123456");
        AppHost.<CompoundButton>view(R.id.select_rb).setChecked(true);
        return click(R.id.submit_btn);
    }

    private static void clear(Class<?> cls, String field) {
        try {
            java.lang.reflect.Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, f.getType() == java.util.HashMap.class ? new java.util.HashMap<>() : null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The in-process backend stand-in for this test, at its seed when the test began; null when -Dopo.server names another. */
    public static opo.server.Server server() {
        newTest();
        return server;
    }

    /** A new test has a new application: forget the earlier screens and put the server back to its seed. */
    private static void newTest() {
        if (app == RuntimeEnvironment.getApplication()) return;
        app = RuntimeEnvironment.getApplication();
        screens.clear();
        front = null;
        outside.clear();
        watched = null;
        // as in a new process: the screens of an earlier test receive no events, and the file
        // provider's roots are those of this test's storage
        clear(EventBus.class, "defaultInstance");
        clear(FileProvider.class, "sCache");
        if (server != null) server.reset();
    }
}
