package com.g8z.rm1.dvp7.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that, once setLooperPic(true) is called, turns to the next page by itself and
 * comes back to the first after the last.
 */
public class LoopViewPager extends ViewPager {
    public static final long DELAY_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // With fewer than two pages nothing turns, but the runnable still posts itself again,
            // so an adapter set later starts looping without another call.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // The modulo brings the last page back to the first: with 4 pages, page 3 goes to
                // 0.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            handler.postDelayed(this, DELAY_MS);
        }
    };

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLooperPic(boolean loop) {
        // Removing first keeps repeated calls from stacking several loops; false only stops the
        // loop.
        handler.removeCallbacks(turn);
        if (loop) {
            handler.postDelayed(turn, DELAY_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops the loop, and reattaching does not restart it.
        handler.removeCallbacks(turn);
    }
}
