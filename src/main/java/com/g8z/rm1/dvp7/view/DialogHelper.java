/*
 * Creates a WaitDialog with the given text; the caller shows it and dismisses it.
 */
package com.g8z.rm1.dvp7.view;

import android.content.Context;

/**
 * Builds the app's dialogs.
 */
public class DialogHelper {
    public static WaitDialog getWaitDialog(Context context, String text) {
        return new WaitDialog(context, text);
    }
}
