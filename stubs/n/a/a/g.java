package n.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog layer stand-in (outside code that can't be had): a full-window layer over the activity
 * holding one content layout, with a dim behind it, click bindings and optional animators.
 */
public class g {
    private final Context context;
    private int layoutId;
    private boolean outsideCloses = true;
    private boolean backCloses = true;
    private int gravity = Gravity.CENTER;
    private int dimColor = 0;
    private i_2.m_2 animator;
    private final List<i_2.n_2> binders = new ArrayList<>();
    private i_2.p_2 dismissListener;
    private final List<Click> clicks = new ArrayList<>();
    private Dialog dialog;
    private View content;
    private boolean showing = false;

    /** A view of the content, whether a click on it closes the layer, and what it calls. */
    private static class Click {
        final int id;
        final i_2.o_2 listener;
        final boolean closes;

        Click(int id, i_2.o_2 listener, boolean closes) {
            this.id = id;
            this.listener = listener;
            this.closes = closes;
        }
    }

    private g(Context context) {
        this.context = context;
    }

    public static g a(Context context) {
        return new g(context);
    }

    public g b(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    /** Whether a tap outside the content closes the layer. */
    public g a(boolean closes) {
        outsideCloses = closes;
        return this;
    }

    /** Whether the back key closes the layer. */
    public g b(boolean closes) {
        backCloses = closes;
        return this;
    }

    public g d(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** The colour laid behind the content. */
    public g a(int color) {
        dimColor = color;
        return this;
    }

    /** Closes the layer on a click of any of these views. */
    public g a(int id, int... ids) {
        clicks.add(new Click(id, null, true));
        for (int other : ids) {
            clicks.add(new Click(other, null, true));
        }
        return this;
    }

    public g a(int id, i_2.o_2 listener) {
        clicks.add(new Click(id, listener, false));
        return this;
    }

    /** Closes the layer, then calls the listener. */
    public g b(int id, i_2.o_2 listener) {
        clicks.add(new Click(id, listener, true));
        return this;
    }

    public g a(i_2.m_2 animator) {
        this.animator = animator;
        return this;
    }

    public g a(i_2.n_2 binder) {
        binders.add(binder);
        return this;
    }

    public g a(i_2.p_2 listener) {
        dismissListener = listener;
        return this;
    }

    public void d() {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(dimColor);
        content = LayoutInflater.from(context).inflate(layoutId, root, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(content.getLayoutParams());
        params.gravity = gravity;
        content.setClickable(true);
        root.addView(content, params);
        root.setOnClickListener(v -> {
            if (outsideCloses) {
                a();
            }
        });
        for (Click click : clicks) {
            View view = content.findViewById(click.id);
            if (view == null) {
                continue;
            }
            view.setOnClickListener(v -> {
                if (click.closes) {
                    a();
                }
                if (click.listener != null) {
                    click.listener.onClick(this, v);
                }
            });
        }
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(backCloses);
        dialog.setOnCancelListener(d -> a());
        for (i_2.n_2 binder : binders) {
            binder.bind(this);
        }
        showing = true;
        dialog.show();
        if (animator != null) {
            content.post(() -> animator.inAnim(content).start());
        }
    }

    public boolean c() {
        return showing;
    }

    public void a() {
        if (!showing) {
            return;
        }
        showing = false;
        if (dismissListener != null) {
            dismissListener.onDismissing(this);
        }
        if (animator == null) {
            close();
            return;
        }
        Animator out = animator.outAnim(content);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                close();
            }
        });
        out.start();
    }

    private void close() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (dismissListener != null) {
            dismissListener.onDismissed(this);
        }
    }

    public View b() {
        return content;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V c(int id) {
        return (V) content.findViewById(id);
    }
}
