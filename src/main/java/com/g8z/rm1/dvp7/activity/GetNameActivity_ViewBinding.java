/*
 * Binds GetNameActivity to its layout: it finds the name field and the counter, and sends clicks
 * on the cancel and save views to onViewClicked. The two clickable views are kept so that unbind
 * can remove their listeners.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class GetNameActivity_ViewBinding implements Unbinder {
  public GetNameActivity target;

  public View tvGetCancelView;

  public View tvGetSaveView;

  @UiThread
  public GetNameActivity_ViewBinding(GetNameActivity target) {
    // Searches the whole window, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetNameActivity_ViewBinding(final GetNameActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is absent or the view is not the
    // requested class.
    target.et_input_name = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'et_input_name'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_cancel, "method 'onViewClicked'");
    tvGetCancelView = view;
    // Both views share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_save, "method 'onViewClicked'");
    tvGetSaveView = view;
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
    GetNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the exception above instead of touching views that
    // are already null.
    this.target = null;

    target.et_input_name = null;
    target.tv_count = null;

    tvGetCancelView.setOnClickListener(null);
    tvGetCancelView = null;
    tvGetSaveView.setOnClickListener(null);
    tvGetSaveView = null;
  }
}
