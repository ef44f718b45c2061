package com.g8z.rm1.dvp7.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;

/**
 * 联系我们: how to reach the makers, as the config server gives it, with a back button.
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_simple;
    }

    /**
     * The text comes from the config server's "contact" parameter. The fixed sentence is shown
     * when the server gives none.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("联系我们");
        ((TextView) findViewById(R.id.tv_content)).setText(BFYConfig.getOtherParamsForKey("contact", "如有问题请通过意见反馈联系我们"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
