/*
 * Hosts an EducationOfficialDocView and routes its permission requests through the app's own
 * permission prompt.
 */
package com.g8z.rm1.dvp7.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.raldator.educationofficialdoc.ui.EducationOfficialDocView;
import com.raldator.educationofficialdoc.ui.PermissionApply;
import com.raldator.educationofficialdoc.ui.PermissionCallback;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.NotifyUtil;

/**
 * Extends BaseFragment with no presenter type, and the default createPresenter leaves mPresenter
 * null.
 */
public class EduFragment extends BaseFragment {
    @BindView(R.id.educationOfficialDocView)
    public EducationOfficialDocView educationOfficialDocView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edu;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // educationOfficialDocView must already be bound when this runs. The view receives the
        // host activity, a fixed key string and a PermissionApply handler.
        educationOfficialDocView.init((BFYBaseActivity) requireActivity(), "e5c0b21fb3bde16606bb0f01e61a7efa", new PermissionApply() {
            @Override
            public void onApply(BFYBaseActivity activity, String title, String msg, String[] permission, PermissionCallback permissionCallback) {
                // Each request from the view opens NotifyUtil's prompt with the title, message and
                // permissions the view passed.
                NotifyUtil.permissionRequest(requireContext(), title, 133, msg, permission, new NotifyUtil.IHomePermissionCallback() {
                    @Override
                    public void onResult(boolean isPermission) {
                        // When granted, the view's callback proceeds; when refused, a toast asks
                        // the user to enable storage permission in system settings, and the
                        // callback is never called.
                        if (isPermission) {
                            permissionCallback.onSuccess();
                        } else {
                            CommonUtil.showToast(requireContext(), "请到设置-应用-权限管理中开启存储权限");
                        }
                    }
                });
            }
        });
    }
}
