/*
 * Supplies each banner page for a ProBean2 item. createView inflates the page layout and starts an
 * asynchronous Glide load of the item's URI, then returns the view at once, so iv_top shows the
 * image only after that load finishes.
 */
package com.g8z.rm1.dvp7.wighet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.bean.ProBean2;
import com.ms.banner.holder.BannerViewHolder;

public class MoreViewHolder implements BannerViewHolder<ProBean2> {
    @Override
    public View createView(Context context, int position, ProBean2 data) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_pro_vp, null);
        ImageView iv_top = inflate.findViewById(R.id.iv_top);
        // With no placeholder or error drawable, the image view stays blank until a drawable
        // arrives and stays blank if the load fails; dontAnimate skips the transition.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(null)
                .error(null)
                .dontAnimate();
        Glide.with(context).load(data.getUri()).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                if (drawable != null) {
                    iv_top.setImageDrawable(drawable);
                }
            }
        });
        return inflate;
    }
}
