/*
 * Connects RemakeFragment's view fields to a view tree and sends clicks on two views to its
 * onViewClicked. Five views are stored on the fragment. The play view is looked up only to attach
 * a listener and has no field on the fragment. unbind clears the fields, detaches both listeners
 * and can run only once.
 */
package com.g8z.rm1.dvp7.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class RemakeFragment_ViewBinding implements Unbinder {
  public RemakeFragment target;

  public View clAddView;

  /**
   * Held only here, because the fragment has no field for this view.
   */
  public View clRemakePlayView;

  @UiThread
  public RemakeFragment_ViewBinding(final RemakeFragment target, View source) {
    this.target = target;

    // Required lookups fail if an id is missing or the view type differs.
    target.cl_no_remake = Utils.findRequiredViewAsType(source, R.id.cl_no_remake, "field 'cl_no_remake'", ConstraintLayout.class);
    target.cl_has_remake = Utils.findRequiredViewAsType(source, R.id.cl_has_remake, "field 'cl_has_remake'", ConstraintLayout.class);
    target.rc_remake_event = Utils.findRequiredViewAsType(source, R.id.rc_remake_event, "field 'rc_remake_event'", SwipeRecyclerView.class);
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cl_add, "field 'cl_add' and method 'onViewClicked'");
    target.cl_add = Utils.castView(view, R.id.cl_add, "field 'cl_add'", ConstraintLayout.class);
    clAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only for its click handler, so the description names the method alone.
    view = Utils.findRequiredView(source, R.id.cl_remake_play, "method 'onViewClicked'");
    clRemakePlayView = view;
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
    RemakeFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_no_remake = null;
    target.cl_has_remake = null;
    target.rc_remake_event = null;
    target.iv_screen = null;
    target.cl_add = null;

    // Both listeners are removed so the views stop calling into the fragment.
    clAddView.setOnClickListener(null);
    clAddView = null;
    clRemakePlayView.setOnClickListener(null);
    clRemakePlayView = null;
  }
}
