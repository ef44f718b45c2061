package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Banner stand-in (outside code that can't be had): builds the page for one item.
 */
public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data);
}
