/*
 * Base class for Robolectric tests of the app's screens. open takes each screen through its full
 * start-up, records its controller and runs the main looper until idle. tap and touch send clicks
 * and touches, and toast and texts read back what the user would see. After each test,
 * closeScreens destroys the recorded screens newest first and clears the static state that the
 * payment, ad and task-dialog code keeps between tests.
 */
package com.g8z.rm1.dvp7;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bfy.adlibrary.BFYAdMethod;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.utils.TaskDialogUtil;
import com.raldator.zh.bafenyipaylib.PayUtil;

import com.blankj.utilcode.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts screens as the app does and taps through them; closes every screen after each test so
 * that nothing stays registered on the event bus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Holds every controller that open created, in start order; closeScreens walks it backwards.
     */
    protected final List<ActivityController<?>> controllers = new ArrayList<>();
    protected HomeActivity home;

    /** The utility library keeps the application it first saw: hand it this test's one. */
    @Before
    public void useThisApplication() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    protected HomeActivity startHome() {
        home = open(HomeActivity.class, new Intent());
        return home;
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start, resume and visible, and idle() then runs
        // the tasks the screen posted while starting.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** The screen that from started last, started as the app asked. */
    protected <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the next recorded start of from, which also removes it from the queue, checks that
        // it targets the expected class, and starts that screen with the same intent and its
        // extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * Sends down and up at the same moment and point, in the view's own coordinates. Unlike tap it
     * does not idle the looper, so a caller that needs posted work to run must call idle itself.
     */
    protected static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    protected void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every shown text under the view, one a line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only texts that are currently shown are collected; the walk then descends into the
        // children depth first, in child order.
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @After
    public void closeScreens() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself is already gone
            }
        }
        // Static fields outlive a test, so they are reset here; otherwise a later test would see
        // this test's dialog instance, paid order and ad callbacks.
        TaskDialogUtil.instance = null;
        PayUtil.setPaidOrderForTest(false);
        BFYAdMethod.lastRewardCallback = null;
        BFYAdMethod.lastFullScreenCallback = null;
    }
}
