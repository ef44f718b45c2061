/*
 * Wires AboutNoticeActivity's two text fields and its back-button handler to views, and undoes
 * that on unbind. The back view is kept in view7f09018e so unbind can remove its listener. unbind
 * throws if it is called a second time.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class AboutNoticeActivity_ViewBinding implements Unbinder {
    public AboutNoticeActivity target;
    public View view7f09018e;

    @UiThread
    public AboutNoticeActivity_ViewBinding(AboutNoticeActivity target) {
        // Looks the views up from the activity's decor view, so the ids must exist in its content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutNoticeActivity_ViewBinding(final AboutNoticeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, so failures show
        // up at bind time rather than on later use.
        target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
        target.tv_disclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tv_disclaimer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f09018e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutNoticeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a repeated unbind hits the exception above.
        this.target = null;

        target.tv_company_name = null;
        target.tv_disclaimer = null;

        view7f09018e.setOnClickListener(null);
        view7f09018e = null;
    }
}
