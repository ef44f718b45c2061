package com.raldator.educationofficialdoc.ui;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

/**
 * The host's way of asking for permissions on the view's behalf.
 */
public interface PermissionApply {
    /**
     * title and msg are for the host to show. permissionCallback hears only of success.
     */
    void onApply(BFYBaseActivity activity, String title, String msg, String[] permission, PermissionCallback permissionCallback);
}
