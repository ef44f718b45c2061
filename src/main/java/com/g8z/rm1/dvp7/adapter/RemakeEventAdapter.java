/*
 * Drives a RecyclerView list where position 0 is a header and each later position shows one
 * UserRecordInfo from mData, offset by one. The header is driven by setter methods: each stores a
 * pending mode in type (plus path or name) and calls notifyItemChanged(0). onBindViewHolder
 * applies that mode once and then resets it to 0. Tapping a record row sends that record's fields
 * to the host activity's intentGo and saves the row's index in preferences. Repeated taps are
 * damped by a shared timestamp and a per-holder flag.
 */
package com.g8z.rm1.dvp7.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.RemakeEventActivity;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.litepal.LitePal;

public class RemakeEventAdapter extends RecyclerView.Adapter {
    public Context mContext;
    public ArrayList<UserRecordInfo> mData;
    // 上次点击的时间，用于防止快速点击
    public long currentTime = 0;
    /**
     * Host used on row taps; it must be a RemakeEventActivity or a HomeActivity, because any other
     * type reaches the HomeActivity cast.
     */
    public Activity activity;

    public RemakeEventAdapter(Context context, ArrayList<UserRecordInfo> data, Activity activity) {
        mContext = context;
        mData = data;
        this.activity = activity;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows shift.
        return position;
    }

    /**
     * Keeps the caller's list reference and redraws every row, header included.
     */
    public void changeData(ArrayList<UserRecordInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still shows the header alone.
        return mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so type 0 is exactly the header and a recycled
        // holder is only reused at the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (position != 0) {
            // Adapter positions are shifted past the header, e.g. position 3 reads mData index 2.
            int itemPosition = position - 1;
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.tv_remake_event_title.setText(mData.get(itemPosition).getTitle());
            holder.tv_remake_event_time.setText(mData.get(itemPosition).getTime());
            Glide.with(mContext).load(mData.get(itemPosition).getPhotoAddress()).into(holder.iv_remake_event_photo);
            // The listener is replaced on every bind and captures this bind's itemPosition and
            // holder.
            holder.cl_remake_event_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止快速点击
                    if (System.currentTimeMillis() - currentTime < 1000) return;
                    currentTime = System.currentTimeMillis();
                    // Second guard per holder: set after a handled tap and cleared 1000 ms later
                    // by the posted Runnable.
                    if (!holder.onlyClick) {
                        if (activity instanceof RemakeEventActivity) {
                            ((RemakeEventActivity) activity).intentGo(
                                    mData.get(itemPosition).getTitle(),
                                    mData.get(itemPosition).getRemake(),
                                    mData.get(itemPosition).getPhotoAddress(),
                                    mData.get(itemPosition).getRecordAddress(),
                                    mData.get(itemPosition).getTime(),
                                    mData.get(itemPosition).getPhotoShareType()
                            );
                        } else {
                            ((HomeActivity) activity).intentGo(
                                    mData.get(itemPosition).getTitle(),
                                    mData.get(itemPosition).getRemake(),
                                    mData.get(itemPosition).getPhotoAddress(),
                                    mData.get(itemPosition).getRecordAddress(),
                                    mData.get(itemPosition).getTime(),
                                    mData.get(itemPosition).getPhotoShareType()
                            );
                        }
                        // Stores the zero-based index into mData, not the adapter position.
                        PreferenceUtil.put("clickRemakeItem", itemPosition);
                        holder.onlyClick = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.onlyClick = false;
                            }
                        }, 1000);
                    }
                }
            });
        } else {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            Log.e("qzz8", "" + PreferenceUtil.getBoolean("needTips", false));
            // Tip visibility is first set from the saved needTips flag, and the mode branches
            // below may then override it.
            if (PreferenceUtil.getBoolean("needTips", false)) {
                holder.cl_tips.setVisibility(View.VISIBLE);
            } else {
                holder.cl_tips.setVisibility(View.GONE);
            }
            Log.e("z1xv3vz1w", type + "aaa");
            // Mode 1 (pushPhotobg) loads the new photo only when path is non-empty.
            if (type == 1 && !path.equals("")) {
                Glide.with(mContext).load(path).into(holder.iv_remake_photo);
            } else if (type == 2) {
                if (holder.cl_tips != null && holder.cl_tips.getVisibility() == View.VISIBLE) {
                    holder.cl_tips.setVisibility(View.GONE);
                    PreferenceUtil.put("needTips", false);
                }
                if (!path.equals(""))
                    Glide.with(mContext).load(path).into(holder.iv_remake_photo);
            } else if (type == 3) {
                if (!path.equals(""))
                    Glide.with(mContext).load(path).into(holder.iv_remake_photo);
                if (!name.equals(""))
                    holder.tv_remake_name.setText(name);
            } else if (type == 4) {
                if (PreferenceUtil.getBoolean("needTips", false))
                    holder.cl_tips.setVisibility(View.VISIBLE);
            }
            // Clears the mode so it is applied once. A later plain rebind, such as after
            // changeData, only reapplies needTips and does not reload path or name.
            type = 0;
            holder.iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideTips();
                    Log.e("qrw1", "44");
                }
            });
            holder.cl_remake_photo_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the home screen's records tab asks for the name; the record list
                    // screen has no such tab.
                    if (mContext instanceof HomeActivity) {
                        ((HomeActivity) mContext).remakeFragment.click();
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Because viewType equals position, only position 0 gets the header layout.
        if (viewType != 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_remake_event, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_remake_header, parent, false);
            return new HeaderViewHolder(view);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_remake_event_time;
        public TextView tv_remake_event_title;
        public ImageView iv_remake_event_photo;
        public ConstraintLayout cl_remake_event_item;

        /**
         * True for one second after a handled tap on this row.
         */
        public boolean onlyClick = false;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_remake_event_time = itemView.findViewById(R.id.tv_remake_event_time);
            tv_remake_event_title = itemView.findViewById(R.id.tv_remake_event_title);
            iv_remake_event_photo = itemView.findViewById(R.id.iv_remake_event_photo);
            cl_remake_event_item = itemView.findViewById(R.id.cl_remake_event_item);
        }
    }

    /**
     * Pending header mode: 0 means none, and 1 to 4 are set by pushPhotobg, hideTips, setName and
     * showTips respectively.
     */
    public int type = 0;
    /**
     * The header binding calls equals on path and name, so both must stay non-null. An empty
     * string means there is nothing to show.
     */
    public String path = "";
    public String name = "";

    public void pushPhotobg(String path) {
        Log.e("qrw1", "22");
        type = 1;
        this.path = path;
        notifyItemChanged(0);
    }

    public void setName(String name) {
        this.name = name;
        type = 3;
        notifyItemChanged(0);
    }

    public void showTips() {
        type = 4;
        notifyItemChanged(0);
    }

    public void hideTips() {
        Log.e("qrw1", "33");
        type = 2;
        notifyItemChanged(0);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout cl_tips;
        public ImageView iv_remake_photo, iv_close;
        public TextView tv_remake_name;
        public ConstraintLayout cl_remake_photo_bg;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            cl_tips = itemView.findViewById(R.id.cl_tips);
            iv_remake_photo = itemView.findViewById(R.id.iv_remake_photo);
            tv_remake_name = itemView.findViewById(R.id.tv_remake_name);
            iv_close = itemView.findViewById(R.id.iv_close);
            cl_remake_photo_bg = itemView.findViewById(R.id.cl_remake_photo_bg);
        }
    }

    /**
     * Reloads all records sorted by timeNum ascending, then reverses them so the largest timeNum
     * comes first. No notify call is made, so the caller must refresh the list.
     */
    public void uptadeData() {
        mData = (ArrayList<UserRecordInfo>) LitePal.order("timeNum asc").find(UserRecordInfo.class);
        Collections.reverse(mData);
    }
}
