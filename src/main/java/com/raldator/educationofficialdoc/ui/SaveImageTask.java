/*
 * Wraps one ImageSaver.save call as a Runnable. The save runs on whichever thread executes the
 * task, and the callback is called on that same thread.
 */
package com.raldator.educationofficialdoc.ui;

import android.graphics.Bitmap;

/**
 * Saves one picture with an ImageSaver, off the UI thread.
 */
public class SaveImageTask implements Runnable {
    /**
     * The fields are fixed at construction, so each task saves only its given bitmap under its
     * given name.
     */
    public final ImageSaver imageSaver;
    public final Bitmap bitmap;
    public final String name;
    public final ImageSaver.Callback callback;

    public SaveImageTask(ImageSaver imageSaver, Bitmap bitmap, String name, ImageSaver.Callback callback) {
        this.imageSaver = imageSaver;
        this.bitmap = bitmap;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void run() {
        imageSaver.save(bitmap, name, callback);
    }
}
