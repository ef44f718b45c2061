package n.a.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Dialog layer stand-in (outside code that can't be had): ready-made animators.
 */
public class f_2 {
    /** Slides the view in from below its place. */
    public static Animator c(View view) {
        return ObjectAnimator.ofFloat(view, "translationY", Math.max(view.getHeight(), view.getResources().getDisplayMetrics().heightPixels / 2f), 0f);
    }

    /** Slides the view down out of its place. */
    public static Animator d(View view) {
        return ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), view.getHeight());
    }
}
