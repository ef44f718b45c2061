/*
 * A padded TextView is the whole content, and the user cannot cancel the dialog with back.
 */
package com.g8z.rm1.dvp7.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * A small loading dialog with a line of text.
 */
public class WaitDialog extends Dialog {
    public TextView textView;

    public WaitDialog(Context context, String text) {
        super(context);
        textView = new TextView(context);
        // Converts 24dp to pixels: at density 2.0 the padding is 48 px on every side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        setContentView(textView);
        setCancelable(false);
    }
}
