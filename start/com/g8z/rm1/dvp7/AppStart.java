/*
 * main passes the picture path to the Robolectric test through the system property
 * appstart.picture, since JUnitCore accepts only a class and no arguments. Launch renders the
 * launcher screen, saves it to that path and prints its texts. The process then exits with 0 only
 * if that single test passed.
 */
package com.g8z.rm1.dvp7;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric as its users start it: the manifest's launcher activity after
 * App.onCreate. Writes a picture of the first screen (the path in the first argument, or
 * target/start-screen.png) and prints the screen's visible texts.
 */
public class AppStart {

    public static void main(String[] args) {
        System.setProperty("appstart.picture", args.length > 0 ? args[0] : "target/start-screen.png");
        // Running Launch through JUnitCore lets RobolectricTestRunner build the app and its
        // sandbox; main itself runs on the plain JVM.
        Result result = new JUnitCore().run(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The native graphics mode on this class is what makes root.draw rasterise real pixels into
     * the bitmap; the legacy mode does not render them.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        @SuppressWarnings("unchecked")
        public void start() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The cast is unchecked, so a launcher entry that names something other than an
            // Activity is not caught here.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
            // setup drives create, start, post-create, resume and visible, so the window has an
            // attached decor view.
            Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
            // Idling the main looper runs posted work, such as fragment transactions and view
            // posts, before the screen is drawn.
            shadowOf(Looper.getMainLooper()).idle();

            View root = activity.getWindow().getDecorView();
            // The decor view's laid-out size sets the picture size; a 0 x 0 layout would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String picture = System.getProperty("appstart.picture");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Started " + screen.getName() + ", picture: " + picture);
            printTexts(root);
        }

        /**
         * Walks the tree depth-first in child order. isShown also requires every ancestor to be
         * visible. Buttons and other TextView subclasses are printed too.
         */
        private static void printTexts(View view) {
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
