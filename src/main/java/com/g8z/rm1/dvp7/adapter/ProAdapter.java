/*
 * Feeds a ViewPager with one ImageView per ProBean, showing its drawable resource. instantiateItem
 * builds each page, adds it to the container and returns that same view as the page key.
 * destroyItem removes it again.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.g8z.rm1.dvp7.bean.ProBean;

import java.util.ArrayList;

/**
 * Pages of the Pro dialog, one privilege image each.
 */
public class ProAdapter extends PagerAdapter {
    public ArrayList<ProBean> mData;
    public Context mContext;

    public ProAdapter(ArrayList<ProBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page is keyed by its own view, so an identity comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // FIT_CENTER keeps the image's aspect ratio inside the page.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(mData.get(position).getSrc());
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
