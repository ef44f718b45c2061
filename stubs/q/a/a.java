package q.a;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Skin manager stand-in (outside code that can't be had). Only the default skin exists, so the
 * added inflaters never replace a view and loading the skin changes nothing.
 */
public class a {
    private static a instance;

    public final Application application;
    public final List<SkinInflater> inflaters = new ArrayList<>();
    public boolean statusBarSkin = true;
    public boolean windowBackgroundSkin = true;

    /** Builds a view for a tag of a skinned layout, or null to leave it to the platform. */
    public interface SkinInflater {
        View createView(Context context, String name, AttributeSet attrs);
    }

    private a(Application application) {
        this.application = application;
    }

    public static a a(Application application) {
        instance = new a(application);
        return instance;
    }

    public a a(SkinInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public a a(boolean enable) {
        statusBarSkin = enable;
        return this;
    }

    public a b(boolean enable) {
        windowBackgroundSkin = enable;
        return this;
    }

    /** Loads the stored skin: the default skin needs nothing loaded. */
    public void j() {
    }
}
