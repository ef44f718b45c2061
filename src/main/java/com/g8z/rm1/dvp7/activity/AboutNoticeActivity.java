/*
 * Shows a notice page that fills in a disclaimer with the app name and closes when the back icon
 * is tapped.
 */
package com.g8z.rm1.dvp7.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;

/**
 * 关于-声明 页面
 */
public class AboutNoticeActivity extends BaseActivity {
    @BindView(R.id.tv_company_name)
    public TextView tv_company_name;
    @BindView(R.id.tv_disclaimer)
    public TextView tv_disclaimer;

    @Override
    public int getLayout() {
        return R.layout.activity_about_notice;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The disclaimer wraps the app name from AppUtils in corner brackets, followed by the
        // fixed notice text.
        tv_disclaimer.setText("「" + AppUtils.getAppName() + "」APP的所有图片版权均归本公司所有，未经允许不可引用或转载，违者将追究法律责任，本公司享有最终解释权。");
    }

    /**
     * 点击事件回调
     *
     * @param view 控件对象
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only iv_back is registered for this handler, so the switch needs just this one case.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
