/*
 * Opens the app as a launcher would and walks the screens until a UnityPlayerActivity is reached,
 * then calls QuickWrapper.init on it. On each screen it ticks every unchecked check box, presses
 * every other button, idles in half-second steps until a next activity is started, and opens that
 * one. Each screen's class and texts, and each tick and press, are printed to stdout.
 */
package com.gartelor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a phone's launcher does and walks a first-time user from the first screen to
 * the game: run with `mvn -B test -Dtest=Start -Drobolectric.logging=stdout`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> screen = open(intent);
        // Each pass handles one screen.
        while (!(screen.get() instanceof UnityPlayerActivity)) {
            Activity activity = screen.get();
            List<View> views = views(activity.getWindow().getDecorView(), new ArrayList<View>());
            for (View view : views) {
                // Ticking comes first so that buttons that need the box ticked do their work when
                // pressed.
                if (view instanceof CheckBox && !((CheckBox) view).isChecked()) {
                    System.out.println("  tick: " + ((CheckBox) view).getText());
                    view.performClick();
                }
            }
            for (View view : views) {
                // CheckBox is a subclass of Button, so check boxes are excluded here to avoid
                // clicking them a second time.
                if (view instanceof Button && !(view instanceof CheckBox)) {
                    System.out.println("  press: " + ((Button) view).getText());
                    view.performClick();
                }
            }
            // Half-second steps let screens that wait on timers reach their hand-off.
            // getNextStartedActivity consumes the intent.
            while ((intent = shadowOf(activity).getNextStartedActivity()) == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            // The old screen is paused and stopped as if left behind, and destroyed only when it
            // asked to finish.
            screen.pause().stop();
            if (activity.isFinishing()) {
                screen.destroy();
            }
            screen = open(intent);
        }
        System.out.println("game: QuickWrapper.init(activity)");
        QuickWrapper.init(screen.get());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        // Class.forName throws if the intent names a class that does not exist.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is passed through so the new activity sees what the previous screen put in
        // it.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        List<String> texts = new ArrayList<>();
        for (View view : views(screen.get().getWindow().getDecorView(), new ArrayList<View>())) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        System.out.println("screen: " + type.getName() + " " + texts);
        return screen;
    }

    /**
     * Collects the tree depth-first, each parent before its children, into the list it is given.
     */
    private static List<View> views(View view, List<View> found) {
        found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
