package com.g8z.rm1.dvp7.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;

/**
 * A settings screen outside the tabs; its Pro calls go to the home screen, which holds the Pro
 * dialog.
 */
public class SettingActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_simple;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    /** Closes the Pro dialog, which the home screen holds. */
    public void hideAnyLayer() {
        // This screen holds no Pro dialog, so the home screen closes it.
        CommonUtil.hideHomeLayer();
    }

    /** Goes back to the home screen and opens its Pro dialog there. */
    public void showProDialog(boolean taskBuy) {
        // Finishing first lets the dialog open on the home screen rather than over this one.
        finish();
        CommonUtil.showHomeProDialog(taskBuy);
    }
}
