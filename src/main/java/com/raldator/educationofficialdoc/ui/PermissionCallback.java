package com.raldator.educationofficialdoc.ui;

/**
 * Called once the asked permissions are granted.
 */
public interface PermissionCallback {
    /**
     * This interface has no refusal call, so a refusal leaves the caller unanswered.
     */
    void onSuccess();
}
