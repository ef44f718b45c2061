package q.a.c;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Skin manager stand-in (outside code that can't be had): the AppCompat view inflater, which keeps
 * every view as the platform builds it under the default skin.
 */
public class b implements q.a.a.SkinInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
