package com.g8z.rm1.dvp7.activity;

import android.os.Bundle;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.MoreAppHolder;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.ms.banner.Banner;

import java.util.Arrays;
import java.util.List;

/**
 * The album: a banner of the eleven month pages, each with the newest records' photos placed by
 * MoreAppHolder.
 */
public class AlbumCollectActivity extends BaseActivity {
    /**
     * One page per month, in banner order. Adding a page here adds a banner page.
     */
    public static final List<Integer> PAGES = Arrays.asList(R.mipmap.icon_one_month_bg1, R.mipmap.icon_one_month_bg2,
            R.mipmap.icon_one_month_bg3, R.mipmap.icon_one_month_bg4, R.mipmap.icon_one_month_bg5, R.mipmap.icon_one_month_bg6,
            R.mipmap.icon_one_month_bg7, R.mipmap.icon_one_month_bg8, R.mipmap.icon_one_month_bg9, R.mipmap.icon_one_month_bg10,
            R.mipmap.icon_one_month_bg11);

    public Banner banner;

    @Override
    public int getLayout() {
        return R.layout.activity_album_collect;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        banner = findViewById(R.id.banner_album);
        // MoreAppHolder draws each page. start() must come after setPages so the banner has pages
        // to show.
        banner.setPages(PAGES, new MoreAppHolder()).start();
    }

    /** Closes the Pro dialog, which the home screen holds. */
    public void hideAnyLayer() {
        // This screen holds no Pro dialog, so the call goes to the home screen.
        CommonUtil.hideHomeLayer();
    }

    /** Goes back to the home screen and opens its Pro dialog there. */
    public void showProDialog(boolean taskBuy) {
        // Finishing first lets the dialog appear on the home screen.
        finish();
        CommonUtil.showHomeProDialog(taskBuy);
    }
}
