package com.raldator.educationofficialdoc.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Stand-in for the share-picture core library (outside code that can't be had). Pictures live in
 * the app's own picture folder; shares hand the picture, and the text for moments, to WeChat with
 * a SEND intent (WeChat is a host that can't be had here).
 */
public class EducationOfficialDoc {
    public static final String WECHAT = "com.tencent.mm";

    public Activity activity;
    public String key;

    public EducationOfficialDoc(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    public String getBasePicPath() {
        File dir = new File(activity.getFilesDir(), "edu_pics");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public void shareWeChatSrc(Context context, String path) {
        send(context, path, null);
    }

    public void sharePicsToWXFriendCircle(Context context, String path, String text) {
        send(context, path, text);
    }

    private void send(Context context, String path, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.setPackage(WECHAT);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
