/*
 * Builds each page of a banner whose data is a drawable resource id used as the page background.
 * Each page starts with seven person slots hidden. It then loads UserRecordInfo records from
 * LitePal, picks one record's photo path by page position, and lets setImage show that photo in
 * the slot that fits the background. setImage also shifts one of two container views by changing
 * its vertical bias. The fields hold the views of the page most recently built, so setImage relies
 * on createView having filled them earlier in the same call.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.ms.banner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.Collections;

import org.litepal.LitePal;

public class MoreAppHolder implements BannerViewHolder<Integer> {

    /**
     * Reloaded on every createView; after the ascending query is reversed, index 0 holds the
     * record with the largest timeNum.
     */
    public ArrayList<UserRecordInfo> remakeItems = new ArrayList<>();
    public ImageView iv_image_people;
    public ImageView iv_image_people_bottom_7;
    public ImageView iv_image_people_bottom_4;
    public ImageView iv_image_people_bottom_3;
    public ImageView iv_image_people_bottom_1;
    public ImageView iv_image_people_bottom_9;
    public ImageView iv_image_people_bottom_11;

    public ConstraintLayout v_1;
    public ConstraintLayout v_1_bottom;
    /**
     * Layout params of v_1 and v_1_bottom; setImage edits them in place and then sets them back on
     * their views.
     */
    public ConstraintLayout.LayoutParams layoutParams;
    public ConstraintLayout.LayoutParams layoutParams_bottom;

    @Override
    public View createView(Context context, int position, Integer data) {
        // Inflating with no parent means the layout_ attributes on the layout's root are not
        // applied.
        View layout = LayoutInflater.from(context).inflate(R.layout.item_more_app, null);
        ImageView iv = layout.findViewById(R.id.banner_image);
        iv_image_people = layout.findViewById(R.id.iv_image_people);
        iv_image_people_bottom_7 = layout.findViewById(R.id.iv_image_people_bottom_7);
        iv_image_people_bottom_4 = layout.findViewById(R.id.iv_image_people_bottom_4);
        iv_image_people_bottom_3 = layout.findViewById(R.id.iv_image_people_bottom_3);
        iv_image_people_bottom_1 = layout.findViewById(R.id.iv_image_people_bottom_1);
        iv_image_people_bottom_9 = layout.findViewById(R.id.iv_image_people_bottom_9);
        iv_image_people_bottom_11 = layout.findViewById(R.id.iv_image_people_bottom_11);

        // Every slot starts INVISIBLE, so it keeps its space, and setImage makes at most one of
        // them visible.
        iv_image_people.setVisibility(View.INVISIBLE);
        iv_image_people_bottom_11.setVisibility(View.INVISIBLE);
        iv_image_people_bottom_9.setVisibility(View.INVISIBLE);
        iv_image_people_bottom_7.setVisibility(View.INVISIBLE);
        iv_image_people_bottom_4.setVisibility(View.INVISIBLE);
        iv_image_people_bottom_3.setVisibility(View.INVISIBLE);
        iv_image_people_bottom_1.setVisibility(View.INVISIBLE);

        v_1 = layout.findViewById(R.id.v_1);
        v_1_bottom = layout.findViewById(R.id.v_1_bottom);

        layoutParams = (ConstraintLayout.LayoutParams) v_1.getLayoutParams();
        layoutParams_bottom = (ConstraintLayout.LayoutParams) v_1_bottom.getLayoutParams();

        remakeItems = (ArrayList<UserRecordInfo>) LitePal.order("timeNum asc").find(UserRecordInfo.class);
        Collections.reverse(remakeItems);
        Log.e("safsa", "pos=" + position);
        String imgPath = "";
        // With no records, setImage is not called: all person slots stay hidden and only the
        // background loads.
        if (remakeItems.size() > 0) {
            imgPath = remakeItems.get(0).getPhotoAddress();

            // Photo index by page position. With five records, positions 0–3 use indices 0–3. With
            // two records, position 1 uses index 1, position 2 falls back to index 0, and position
            // 3 uses index 1. With three records, position 3 uses index 0. Positions above 3
            // always use index 0.
            if (position == 1 && remakeItems.size() > 1) {
                imgPath = remakeItems.get(1).getPhotoAddress();
            }
            if (position == 2 && remakeItems.size() > 2) {
                imgPath = remakeItems.get(2).getPhotoAddress();
            }
            if (position == 3) {
                if (remakeItems.size() == 2) {
                    imgPath = remakeItems.get(1).getPhotoAddress();
                } else if (remakeItems.size() > 3) {
                    imgPath = remakeItems.get(3).getPhotoAddress();
                }
            }
            // data is unboxed from Integer to int here, so a null background would throw a
            // NullPointerException.
            setImage(context, data, imgPath);
        }

        // The background image is loaded whether or not a person photo was chosen.
        Glide.with(context).load(data).into(iv);
        return layout;
    }

    /**
     * Picks the slot and bias from the background resource. Bias goes to v_1 for bg5, bg6, bg8,
     * bg9 and bg10, and to v_1_bottom for bg1–bg4, bg7 and bg11. bg2 and bg3 share slot 3 and
     * differ only in bias.
     */
    private void setImage(Context context, int data, String path) {
        switch (data) {
            case R.mipmap.icon_one_month_bg1:
                iv_image_people_bottom_1.setVisibility(View.VISIBLE);
                // verticalBias is a fraction between the view's top and bottom constraints, where
                // 0 is the top and 1 is the bottom. The change takes effect only once
                // setLayoutParams is called on the next line.
                layoutParams_bottom.verticalBias = 0.118f;
                v_1_bottom.setLayoutParams(layoutParams_bottom);
                Glide.with(context).load(path).into(iv_image_people_bottom_1);
                break;
            case R.mipmap.icon_one_month_bg2:
                iv_image_people_bottom_3.setVisibility(View.VISIBLE);
                layoutParams_bottom.verticalBias = 0.144f;
                v_1_bottom.setLayoutParams(layoutParams_bottom);
                Glide.with(context).load(path).into(iv_image_people_bottom_3);
                break;
            case R.mipmap.icon_one_month_bg3:
                iv_image_people_bottom_3.setVisibility(View.VISIBLE);
                layoutParams_bottom.verticalBias = 0.152f;
                v_1_bottom.setLayoutParams(layoutParams_bottom);
                Glide.with(context).load(path).into(iv_image_people_bottom_3);
                break;
            case R.mipmap.icon_one_month_bg4:
                iv_image_people_bottom_4.setVisibility(View.VISIBLE);
                layoutParams_bottom.verticalBias = 0.19f;
                v_1_bottom.setLayoutParams(layoutParams_bottom);
                Glide.with(context).load(path).into(iv_image_people_bottom_4);
                break;
            case R.mipmap.icon_one_month_bg5:
                iv_image_people.setVisibility(View.VISIBLE);
                layoutParams.verticalBias = 0.925f;
                v_1.setLayoutParams(layoutParams);

                Glide.with(context).load(path).into(iv_image_people);
                break;
            case R.mipmap.icon_one_month_bg6:
                iv_image_people.setVisibility(View.VISIBLE);
                layoutParams.verticalBias = 0.926f;
                v_1.setLayoutParams(layoutParams);

                Glide.with(context).load(path).into(iv_image_people);
                break;
            case R.mipmap.icon_one_month_bg7:
                iv_image_people_bottom_7.setVisibility(View.VISIBLE);
                layoutParams_bottom.verticalBias = 0.188f;
                v_1_bottom.setLayoutParams(layoutParams_bottom);
                Glide.with(context).load(path).into(iv_image_people_bottom_7);
                break;
            case R.mipmap.icon_one_month_bg8:
                iv_image_people.setVisibility(View.VISIBLE);
                layoutParams.verticalBias = 0.932f;
                v_1.setLayoutParams(layoutParams);

                Glide.with(context).load(path).into(iv_image_people);
                break;
            case R.mipmap.icon_one_month_bg9:
                iv_image_people_bottom_9.setVisibility(View.VISIBLE);
                layoutParams.verticalBias = 0.76f;
                v_1.setLayoutParams(layoutParams);
                Glide.with(context).load(path).into(iv_image_people_bottom_9);
                break;
            case R.mipmap.icon_one_month_bg10:
                iv_image_people.setVisibility(View.VISIBLE);
                layoutParams.verticalBias = 0.84f;
                v_1.setLayoutParams(layoutParams);

                Glide.with(context).load(path).into(iv_image_people);
                break;
            case R.mipmap.icon_one_month_bg11:
                iv_image_people_bottom_11.setVisibility(View.VISIBLE);
                layoutParams_bottom.verticalBias = 0.35f;
                v_1_bottom.setLayoutParams(layoutParams_bottom);
                Glide.with(context).load(path).into(iv_image_people_bottom_11);
                break;
            // Any other resource id leaves every slot hidden and both layout params unchanged.
            default:
                break;

        }


    }

}
