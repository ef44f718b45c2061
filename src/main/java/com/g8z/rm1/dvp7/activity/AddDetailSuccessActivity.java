package com.g8z.rm1.dvp7.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;

/**
 * A saved record: its title, note, photo and time, from the extras HomeActivity.intentGo puts.
 */
public class AddDetailSuccessActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_add_detail_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The keys must match the ones intentGo puts: Title, Remake, Time and PhotoAddress.
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.tv_detail_title)).setText(extras.getString("Title"));
        ((TextView) findViewById(R.id.tv_detail_remake)).setText(extras.getString("Remake"));
        ((TextView) findViewById(R.id.tv_detail_date)).setText(extras.getString("Time"));
        Glide.with(this).load(extras.getString("PhotoAddress")).into((ImageView) findViewById(R.id.iv_detail_photo));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    /** Closes the Pro dialog, which the home screen holds. */
    public void hideAnyLayer() {
        // This screen has no layer of its own, so the call goes to the home screen.
        CommonUtil.hideHomeLayer();
    }

    /** This screen has no Pro-only views to refresh once Pro is earned. */
    public void proPushUi() {
    }

    /** Goes back to the home screen and opens its Pro dialog there. */
    public void showProDialog(boolean taskBuy) {
        // Finishing first lets the dialog open on the home screen rather than behind this one.
        finish();
        CommonUtil.showHomeProDialog(taskBuy);
    }
}
