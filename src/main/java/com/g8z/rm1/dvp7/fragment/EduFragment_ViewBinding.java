/*
 * Binds the fragment's EducationOfficialDocView field from the view tree and clears it on unbind.
 */
package com.g8z.rm1.dvp7.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.educationofficialdoc.ui.EducationOfficialDocView;
import com.g8z.rm1.dvp7.R;

public class EduFragment_ViewBinding implements Unbinder {
  public EduFragment target;

  @UiThread
  public EduFragment_ViewBinding(EduFragment target, View source) {
    this.target = target;

    // Fails if the layout lacks this id or the view found is not an EducationOfficialDocView.
    target.educationOfficialDocView = Utils.findRequiredViewAsType(source, R.id.educationOfficialDocView, "field 'educationOfficialDocView'", EducationOfficialDocView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.educationOfficialDocView = null;
  }
}
