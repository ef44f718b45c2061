/*
 * Shows a fixed row of four privilege images and needs no data list. The item count is fixed at
 * four, and onBindViewHolder picks the image resource from the position alone, so positions 0 to 3
 * always show the same four pictures in order.
 */
package com.g8z.rm1.dvp7.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;

public class ProPrivilegeAdapter extends RecyclerView.Adapter {
    public Context mContext;
    public Activity activity;

    public ProPrivilegeAdapter(Context mContext, Activity activity) {

        this.mContext = mContext;
        this.activity = activity;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_pro_privilege;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_pro_privilege = itemView.findViewById(R.id.iv_pro_privilege);

        }
    }

    //返回View
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; with attachToRoot false, RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pro_privilege, parent, false);
        return new ViewHolder(view);
    }

    //绑定View
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Each position sets its own image, so a recycled holder never keeps another position's.
        if (position == 0) {
            viewHolder.iv_pro_privilege.setImageResource(R.mipmap.icon_pro_privilege_1);
        } else if (position == 1) {
            viewHolder.iv_pro_privilege.setImageResource(R.mipmap.icon_pro_privilege_2);
        } else if (position == 2) {
            viewHolder.iv_pro_privilege.setImageResource(R.mipmap.icon_pro_privilege_3);
        } else if (position == 3) {
            viewHolder.iv_pro_privilege.setImageResource(R.mipmap.icon_pro_privilege_4);
        }

    }

    @Override
    public int getItemCount() {
        // Fixed at 4 to match the four branches in onBindViewHolder; a fifth row would have no
        // branch and would keep whatever image its recycled holder last showed.
        return 4;
    }


    @Override
    public long getItemId(int position) {
        // Because the list never changes, the position also works as a lasting id for each of the
        // four items.
        return position;
    }

}
