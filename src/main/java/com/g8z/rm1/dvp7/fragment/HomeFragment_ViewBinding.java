/*
 * Connects HomeFragment's view fields to a view tree and routes clicks on three of those views to
 * the fragment's onViewClicked. The constructor looks each view up by id and keeps the three
 * clickable ones in its own fields. unbind later uses those fields to remove the listeners, and it
 * also clears every target field. A binding can be unbound once; a second call throws.
 */
package com.g8z.rm1.dvp7.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  /**
   * Kept here, like the two fields below, so unbind can remove the listener after target's fields
   * are nulled.
   */
  public View clHomeFragmentView;

  public View tvMuBanView;

  public View ivHomeAddView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view has a different type.
    target.rc_vertical_list = Utils.findRequiredViewAsType(source, R.id.rc_vertical_list, "field 'rc_vertical_list'", SwipeRecyclerView.class);
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    View view;
    // The description names both the field and the handler, for the error raised when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.cl_home_fragment, "field 'cl_home_fragment' and method 'onViewClicked'");
    target.cl_home_fragment = Utils.castView(view, R.id.cl_home_fragment, "field 'cl_home_fragment'", ConstraintLayout.class);
    clHomeFragmentView = view;
    // All three clickable views share onViewClicked, which receives the clicked view; the
    // debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mu_ban, "field 'tv_mu_ban' and method 'onViewClicked'");
    target.tv_mu_ban = Utils.castView(view, R.id.tv_mu_ban, "field 'tv_mu_ban'", TextView.class);
    tvMuBanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_add, "field 'iv_home_add' and method 'onViewClicked'");
    // Cast to ConstraintLayout, so the view with this id in the layout must be one.
    target.iv_home_add = Utils.castView(view, R.id.iv_home_add, "field 'iv_home_add'", ConstraintLayout.class);
    ivHomeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cl_none = Utils.findRequiredViewAsType(source, R.id.cl_none, "field 'cl_none'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_vertical_list = null;
    target.iv_screen = null;
    target.cl_home_fragment = null;
    target.tv_mu_ban = null;
    target.iv_home_add = null;
    target.cl_none = null;

    // Listeners are removed so the views no longer call into the fragment.
    clHomeFragmentView.setOnClickListener(null);
    clHomeFragmentView = null;
    tvMuBanView.setOnClickListener(null);
    tvMuBanView = null;
    ivHomeAddView.setOnClickListener(null);
    ivHomeAddView = null;
  }
}
