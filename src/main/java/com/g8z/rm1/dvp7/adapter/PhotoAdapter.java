/*
 * Shows PhotoInfo images, each with a selected or unselected marker, and keeps at most one photo
 * selected. A tap, throttled to one per second, clears every flag, flags the tapped photo,
 * refreshes the list, and passes its path to the host AllPhotoActivity for cropping, so the
 * context must be that activity. The host can use getSelectPath and setAllNormalAndRefresh to read
 * or reset the selection.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AllPhotoActivity;
import com.g8z.rm1.dvp7.bean.PhotoInfo;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter {
    public Context mContext;
    public ArrayList<PhotoInfo> mPhotoInfos;
    /**
     * Time of the last accepted tap, shared by every row, so a tap on any photo blocks all rows
     * for 1000 ms.
     */
    public long currentTime = 0;

    public PhotoAdapter(Context mContext, ArrayList<PhotoInfo> mPhotoInfos) {

        this.mContext = mContext;
        this.mPhotoInfos = mPhotoInfos;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_item_photo, iv_photo_select;
        public boolean onlyClick = false;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_item_photo = itemView.findViewById(R.id.iv_item_photo);
            iv_photo_select = itemView.findViewById(R.id.iv_photo_select);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder myViewHolder = (ViewHolder) holder;

        Glide.with(mContext).load(mPhotoInfos.get(position).getPath()).into(myViewHolder.iv_item_photo);
        // Zero means unselected, and any other value shows the selected icon. Both branches set
        // the icon, so a recycled holder is always reset.
        if (mPhotoInfos.get(position).getIsSelect() == 0) {
            myViewHolder.iv_photo_select.setImageResource(R.mipmap.icon_photo_n);
        } else {
            myViewHolder.iv_photo_select.setImageResource(R.mipmap.icon_photo_s);
        }

        //点击选中图片并裁剪
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                // Clearing every flag before setting one keeps at most one photo selected.
                setAllNormal();
                mPhotoInfos.get(position).setIsSelect(1);

                // A full refresh is needed because the row that was selected before, which may be
                // anywhere in the list, has to redraw its marker.
                notifyDataSetChanged();

                ((AllPhotoActivity) mContext).tailorPhoto(mPhotoInfos.get(position).getPath());

            }
        });


    }

    @Override
    public int getItemCount() {
        return mPhotoInfos.size();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Does not notify the view; onClick refreshes right after setting the new selection.
     */
    private void setAllNormal() {
        for (int i = 0; i < mPhotoInfos.size(); i++) {
            mPhotoInfos.get(i).setIsSelect(0);
        }
    }

    public void setAllNormalAndRefresh() {
        for (int i = 0; i < mPhotoInfos.size(); i++) {
            mPhotoInfos.get(i).setIsSelect(0);
        }
        notifyDataSetChanged();
    }

    /**
     * Scans the whole list, so the last item whose flag is 1 wins; returns "" when nothing is
     * selected.
     */
    public String getSelectPath() {
        String path = "";
        for (int i = 0; i < mPhotoInfos.size(); i++) {
            if (mPhotoInfos.get(i).getIsSelect() == 1) {
                path = mPhotoInfos.get(i).getPath();
            }
        }
        return path;
    }

}
