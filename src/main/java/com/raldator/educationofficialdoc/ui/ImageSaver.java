package com.raldator.educationofficialdoc.ui;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a picture as PNG into a folder and reports it: progress 1 when the file is written, -1
 * when it could not be.
 */
public class ImageSaver {
    public final Context context;
    public final String dir;

    public interface Callback {
        void onStart();

        void onProgress(int progress);
    }

    public ImageSaver(Context context, String dir) {
        this.context = context;
        this.dir = dir;
    }

    public void save(Bitmap bitmap, String name, Callback callback) {
        // onStart runs on the calling thread, before anything is written.
        callback.onStart();
        File folder = new File(dir);
        // The result of mkdirs is not checked. A folder that cannot be made shows up as the
        // IOException from opening the file, and is reported as -1.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            // PNG is lossless, so the quality of 100 has no effect. The name is used as given,
            // with no extension added.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            callback.onProgress(1);
        } catch (IOException e) {
            e.printStackTrace();
            callback.onProgress(-1);
        }
    }
}
