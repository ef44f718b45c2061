package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * ORM stand-in (outside code that can't be had): the application base that hands its context to
 * the database.
 */
public class LitePalApplication extends Application {
    static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
    }

    public static Context getContext() {
        return context;
    }
}
