/*
 * Holds the shown tab's ShareItem list and a single loading dialog in static fields shared by
 * every caller. add appends an item built from its arguments, while showLoading and dismissLoading
 * keep at most one dialog referenced.
 */
package com.raldator.educationofficialdoc.ui;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The shown tab's picture quotes, and the loading dialog shown while a picture is made.
 */
public class EducationOfficialDocData {
    public static List<ShareItem> items = new ArrayList<>();
    public static ProgressDialog loading;

    public static void add(String shareText, String fileKey, int imageRes, int width, int height) {
        ShareItem item = new ShareItem();
        item.shareText = shareText;
        item.fileKey = fileKey;
        item.imageRes = imageRes;
        item.width = width;
        item.height = height;
        items.add(item);
    }

    public static void showLoading(Context context, String text) {
        // Any dialog still showing is dismissed first, so an earlier one is not left on screen
        // with nothing referring to it.
        dismissLoading();
        loading = new ProgressDialog(context);
        loading.setMessage(text);
        loading.setCancelable(false);
        loading.show();
    }

    public static void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }
}
