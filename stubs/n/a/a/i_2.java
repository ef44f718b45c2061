package n.a.a;

import android.animation.Animator;
import android.view.View;

/**
 * Dialog layer stand-in (outside code that can't be had): the listeners a layer takes.
 */
public class i_2 {
    /** In and out animators for the content. */
    public interface m_2 {
        Animator inAnim(View root);

        Animator outAnim(View root);
    }

    /** Called once the content is made, before the layer shows. */
    public interface n_2 {
        void bind(g layer);
    }

    /** A click on a view of the layer. */
    public interface o_2 {
        void onClick(g layer, View view);
    }

    /** Hears the layer closing. */
    public interface p_2 {
        void onDismissing(g layer);

        void onDismissed(g layer);
    }
}
