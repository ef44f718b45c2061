/*
 * Binds AboutActivity's annotated fields and its click handler to views in a layout, and tears
 * that binding down again. The constructor looks up each required view and stores it on the
 * target. It also attaches a DebouncingOnClickListener to each of the six clickable rows, so every
 * one of them calls target.onViewClicked. Those six views are also kept in the view7f fields so
 * unbind can detach the listeners later. unbind runs once: it nulls the target's view fields and
 * the listeners, and a second call throws.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which checks it to detect a repeated call.
     */
    public AboutActivity target;

    public View view7f09017d;
    public View view7f0902ad;
    public View view7f0902ac;
    public View view7f09029b;
    public View view7f0902ae;
    public View view7f090299;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Uses the window's decor view as the root, so each id must exist somewhere in the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // The quoted string names the field in that error.
        target.iv_policy_tips = Utils.findRequiredViewAsType(source, R.id.iv_policy_tips, "field 'iv_policy_tips'", ImageView.class);
        target.tv_about_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_about_version'", TextView.class);
        target.tv_about_score_en = Utils.findRequiredViewAsType(source, R.id.tv_about_score_en, "field 'tv_about_score_en'", TextView.class);
        target.tv_about_invited_en = Utils.findRequiredViewAsType(source, R.id.tv_about_invited_en, "field 'tv_about_invited_en'", TextView.class);
        target.tv_update_en = Utils.findRequiredViewAsType(source, R.id.tv_update_en, "field 'tv_update_en'", TextView.class);
        target.tv_about_title_en = Utils.findRequiredViewAsType(source, R.id.tv_about_title_en, "field 'tv_about_title_en'", TextView.class);
        target.iv_icon_app = Utils.findRequiredViewAsType(source, R.id.iv_icon_app, "field 'iv_icon_app'", ImageView.class);
        target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
        target.rl_about = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rl_about'", RelativeLayout.class);
        target.ll_about_center = Utils.findRequiredViewAsType(source, R.id.ll_about_center, "field 'll_about_center'", LinearLayout.class);
        // The same local variable is reused for each clickable view, so each one is saved to its
        // own field right after lookup.
        view = Utils.findRequiredView(source, R.id.iv_about_back, "method 'onViewClicked'");
        view7f09017d = view;
        // DebouncingOnClickListener drops further clicks on any debounced view until the main
        // thread runs the re-enable step posted after the current click. This works alongside the
        // buttonClick gate in the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onViewClicked'");
        view7f0902ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
        view7f0902ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_update, "method 'onViewClicked'");
        view7f09029b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_test_google, "method 'onViewClicked'");
        view7f0902ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_notice, "method 'onViewClicked'");
        view7f090299 = view;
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
        // Copies the target into a local so the field can be cleared before the rest runs.
        AboutActivity target = this.target;
        if (target == null) {
            // A second call to unbind reaches this branch and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_policy_tips = null;
        target.tv_about_version = null;
        target.tv_about_score_en = null;
        target.tv_about_invited_en = null;
        target.tv_update_en = null;
        target.tv_about_title_en = null;
        target.iv_icon_app = null;
        target.iv_new_update = null;
        target.rl_about = null;
        target.ll_about_center = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the target activity.
        view7f09017d.setOnClickListener(null);
        view7f09017d = null;
        view7f0902ad.setOnClickListener(null);
        view7f0902ad = null;
        view7f0902ac.setOnClickListener(null);
        view7f0902ac = null;
        view7f09029b.setOnClickListener(null);
        view7f09029b = null;
        view7f0902ae.setOnClickListener(null);
        view7f0902ae = null;
        view7f090299.setOnClickListener(null);
        view7f090299 = null;
    }
}
