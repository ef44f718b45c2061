/*
 * Binds HomeActivity to its layout by id. It stores fifteen views in the activity's fields and
 * sends clicks on eight views to the activity's single onViewClicked: three guide layouts and five
 * tab containers. The binder keeps its own references to those eight views so that unbind can
 * remove their listeners. Construction needs the layout to be in place already. Unbind may run
 * only once, and after it every bound field in the activity is null.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on null here to detect a repeated call.
   */
  public HomeActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity's csl_guide_one field refers to the
   * same view.
   */
  public View cslGuideOneView;

  public View cslGuideTwoView;

  public View cslGuideThreeView;

  /**
   * Tab clicks are wired on these container views; the RadioButton fields such as iv_home_tab get
   * no listener here.
   */
  public View cslHomeTabView;

  public View cslRemakeTabView;

  public View cslSettingTabView;

  public View cslEduTabView;

  public View cslListTabView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each plain field lookup fails with the quoted description when the id is absent or the view
    // has the wrong class, for example if tb were not a FrameLayout.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", FrameLayout.class);
    target.red_point = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'red_point'", TextView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    target.iv_home_tab = Utils.findRequiredViewAsType(source, R.id.iv_home_tab, "field 'iv_home_tab'", RadioButton.class);
    target.iv_home_remake = Utils.findRequiredViewAsType(source, R.id.iv_home_remake, "field 'iv_home_remake'", RadioButton.class);
    target.iv_edu_tab = Utils.findRequiredViewAsType(source, R.id.iv_edu_tab, "field 'iv_edu_tab'", RadioButton.class);
    target.iv_list_tab = Utils.findRequiredViewAsType(source, R.id.iv_list_tab, "field 'iv_list_tab'", RadioButton.class);
    target.iv_home_show_add = Utils.findRequiredViewAsType(source, R.id.iv_home_show_add, "field 'iv_home_show_add'", ImageView.class);
    // Each guide view is both a field and a click target. It is looked up once with a description
    // that names both uses, then the same view is cast to its type, so an error says which field
    // and method needed it.
    view = Utils.findRequiredView(source, R.id.csl_guide_one, "field 'csl_guide_one' and method 'onViewClicked'");
    target.csl_guide_one = Utils.castView(view, R.id.csl_guide_one, "field 'csl_guide_one'", ConstraintLayout.class);
    cslGuideOneView = view;
    // Every click target forwards the clicked view to the same handler, so onViewClicked must
    // branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_guide_two, "field 'csl_guide_two' and method 'onViewClicked'");
    target.csl_guide_two = Utils.castView(view, R.id.csl_guide_two, "field 'csl_guide_two'", ConstraintLayout.class);
    cslGuideTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_guide_three, "field 'csl_guide_three' and method 'onViewClicked'");
    target.csl_guide_three = Utils.castView(view, R.id.csl_guide_three, "field 'csl_guide_three'", ConstraintLayout.class);
    cslGuideThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_red_tips = Utils.findRequiredViewAsType(source, R.id.iv_red_tips, "field 'iv_red_tips'", ImageView.class);
    target.iv_setting_tab = Utils.findRequiredViewAsType(source, R.id.iv_setting_tab, "field 'iv_setting_tab'", RadioButton.class);
    target.cl_album_complete = Utils.findRequiredViewAsType(source, R.id.cl_album_complete, "field 'cl_album_complete'", ConstraintLayout.class);
    target.vv_album_complete = Utils.findRequiredViewAsType(source, R.id.vv_album_complete, "field 'vv_album_complete'", VideoView.class);
    // The tab containers have no matching field in the activity; only this binder holds them.
    view = Utils.findRequiredView(source, R.id.csl_home_tab, "method 'onViewClicked'");
    cslHomeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_remake_tab, "method 'onViewClicked'");
    cslRemakeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_setting_tab, "method 'onViewClicked'");
    cslSettingTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_edu_tab, "method 'onViewClicked'");
    cslEduTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_list_tab, "method 'onViewClicked'");
    cslListTabView = view;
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
    HomeActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fifteen bound fields are reset; the activity's other state is left untouched.
    target.tb = null;
    target.red_point = null;
    target.iv_new_update = null;
    target.iv_home_tab = null;
    target.iv_home_remake = null;
    target.iv_edu_tab = null;
    target.iv_list_tab = null;
    target.iv_home_show_add = null;
    target.csl_guide_one = null;
    target.csl_guide_two = null;
    target.csl_guide_three = null;
    target.iv_red_tips = null;
    target.iv_setting_tab = null;
    target.cl_album_complete = null;
    target.vv_album_complete = null;

    // Removing each listener drops the anonymous class that captured the activity, so these views
    // no longer reference it after unbind.
    cslGuideOneView.setOnClickListener(null);
    cslGuideOneView = null;
    cslGuideTwoView.setOnClickListener(null);
    cslGuideTwoView = null;
    cslGuideThreeView.setOnClickListener(null);
    cslGuideThreeView = null;
    cslHomeTabView.setOnClickListener(null);
    cslHomeTabView = null;
    cslRemakeTabView.setOnClickListener(null);
    cslRemakeTabView = null;
    cslSettingTabView.setOnClickListener(null);
    cslSettingTabView = null;
    cslEduTabView.setOnClickListener(null);
    cslEduTabView = null;
    cslListTabView.setOnClickListener(null);
    cslListTabView = null;
  }
}
