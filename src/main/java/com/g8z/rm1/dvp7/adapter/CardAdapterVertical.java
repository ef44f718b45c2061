/*
 * Binds CardItem records to vertical cards that show a title, an image and a delete marker. A tap
 * is throttled to one per second and is dropped if the HomeFragment reports that it cancelled a
 * pending delete. Otherwise it stores today's date and zeroed coordinates in PreferenceUtil and
 * opens AddDetailActivity with the card's title and time. remove() deletes the card from LitePal
 * and from the list, then asks the HomeActivity to update its hint and cards. The casts mean the
 * context must be a HomeActivity and the fragment a HomeFragment.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddDetailActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.fragment.HomeFragment;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.litepal.LitePal;

public class CardAdapterVertical extends RecyclerView.Adapter{
    public Context mContext;
    public ArrayList<CardItem> mData;
    public Fragment fragment;
    /**
     * Time of the last accepted tap, shared by every card's listener, so a tap on any card blocks
     * taps on all cards for 1000 ms.
     */
    public long currentTime = 0;

    public CardAdapterVertical(Context mContext, ArrayList<CardItem> data, Fragment fragment) {

        this.mContext = mContext;
        this.mData = data;
        this.fragment = fragment;
    }

    /**
     * Clears only the first flagged item it finds, refreshes, and returns true. It returns false
     * when no item is flagged, so a caller can tell whether a tap was used up by cancelling.
     */
    public boolean cancelCardDelete() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getDelete()) {
                mData.get(i).setDelete(false);
                notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public ConstraintLayout csl_list_bg;
        public TextView tv_card_title;
        public ImageView iv_card_title;
        public ConstraintLayout cl_card_select_delete, cl_card_delete;
        public boolean onlyClick = false;

        public ViewHolder(View itemView) {
            super(itemView);
            csl_list_bg = itemView.findViewById(R.id.csl_list_bg);
            tv_card_title = itemView.findViewById(R.id.tv_card_title);
            iv_card_title = itemView.findViewById(R.id.iv_card_title);
            cl_card_select_delete = itemView.findViewById(R.id.cl_card_select_delete);
            cl_card_delete = itemView.findViewById(R.id.cl_card_delete);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_card_vertical, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder myViewHolder = (ViewHolder) holder;

        myViewHolder.tv_card_title.setText(mData.get(position).getTitle()); //设置标题
        myViewHolder.iv_card_title.setImageResource(mData.get(position).getSrc());//设置背景


        //点击跳转 添加编辑页面
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: if the last accepted tap was at 5000 ms, a tap at 5600 ms gives 600 <
                // 1000 and is ignored, while a tap at 6100 ms is accepted.
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();

                // The timestamp is already updated here, so a tap that only cancels a delete still
                // starts the one-second block.
                if (((HomeFragment) fragment).cancelCardDetele()) {
                    return;
                }
                final Calendar ca = Calendar.getInstance();
                final int mYear = ca.get(Calendar.YEAR);
                // Calendar.MONTH counts from zero, so March gives 2 and is stored as 3.
                final int mMonth = ca.get(Calendar.MONTH) + 1;
                final int mDay = ca.get(Calendar.DAY_OF_MONTH);

                Intent intent = new Intent(mContext, AddDetailActivity.class);

                PreferenceUtil.put("isChangeDate", true);
                PreferenceUtil.put("mYear", mYear);
                PreferenceUtil.put("mMonth", mMonth);
                PreferenceUtil.put("mDay", mDay);

                // Coordinates are reset to 0f before the page opens, so values from an earlier
                // session are not carried into it.
                PreferenceUtil.put("longitude", 0f);  //定位经纬度
                PreferenceUtil.put("latitude", 0f);
                Bundle bundle = new Bundle();
                // Reads the item at the position captured when this holder was bound.
                bundle.putString("customTitle", mData.get(position).getTitle());
                bundle.putString("time", mData.get(position).getTime());
                intent.putExtras(bundle);

                ActivityUtils.startActivity(intent);
            }
        });

        //更新删除红圈
        boolean isDelete = mData.get(position).getDelete();
        // Both branches set visibility, so a recycled holder never keeps another card's marker;
        // GONE also removes the marker from the layout.
        myViewHolder.cl_card_select_delete.setVisibility(isDelete ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    @Override
    public long getItemId(int position) {
        // The id is the current position, so the ids of later items shift by one after a removal.
        return position;
    }


    /**
     * Needs at least two items, because index 1 is read directly; only the second item's flag is
     * cleared before the full refresh.
     */
    public void test() {
        Log.e("test", "" + mData.get(1).getDelete());
        if (mData.get(1).getDelete()) {
            mData.get(1).setDelete(false);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        ((HomeFragment) fragment).cancelCardDetele();
        // Deletes every row whose title and time both match. Two stored cards with equal title and
        // time are removed from the database together, although only one list entry is removed.
        LitePal.deleteAll(CardItem.class, "title = ? and time = ?", mData.get(position).getTitle(), mData.get(position).getTime());
        // The database query reads the title and time at this position, so it has to run before
        // the item is removed from the list.
        mData.remove(position);
        // An empty list shows the add hint; otherwise closeAddHint gets the removed position.
        if (mData.size() == 0) {
            ((HomeActivity) mContext).showAddHint();
        } else {
            ((HomeActivity) mContext).closeAddHint(position);
        }
        ((HomeActivity) mContext).updateCard();
        // Shows a toast only after the database, list and activity updates have all run.
        CommonUtil.showToast(mContext, "\u5220\u9664\u6210\u529f");
    }

    /**
     * Replaces the list reference but does not notify, so the caller has to refresh the view.
     * After the reverse, the last row returned by findAll comes first.
     */
    public void updateData() {
        mData = (ArrayList<CardItem>) LitePal.findAll(CardItem.class);
        Collections.reverse(mData);
    }

}
