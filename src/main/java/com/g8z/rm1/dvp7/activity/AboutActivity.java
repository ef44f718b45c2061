/*
 * Shows the About screen with the app name, a version line that stays hidden until rapid taps
 * reveal it, and badges for a pending update and for a privacy policy the user has not opened yet.
 * Row taps go through onViewClicked. Depending on the row, it closes the screen, opens agreement
 * or policy URLs through BFYMethod, starts the contact or notice screens, or asks for the update
 * type and starts an update. The buttonClick flag is cleared in onResume, so only one navigation
 * tap gets through until the user comes back here.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.BFYMethodListener;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum;
import com.blankj.utilcode.util.AppUtils;
import com.g8z.rm1.dvp7.BuildConfig;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.rl_about)
    public RelativeLayout rl_about;
    @BindView(R.id.tv_about_title_en)
    public TextView tv_about_title_en;
    @BindView(R.id.tv_about_score_en)
    public TextView tv_about_score_en;
    @BindView(R.id.tv_about_invited_en)
    public TextView tv_about_invited_en;
    @BindView(R.id.tv_update_en)
    public TextView tv_update_en;
    @BindView(R.id.tv_about_version)
    public TextView tv_about_version;
    @BindView(R.id.ll_about_center)
    public LinearLayout ll_about_center;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    @BindView(R.id.iv_icon_app)
    public ImageView iv_icon_app;
    @BindView(R.id.iv_policy_tips)
    public ImageView iv_policy_tips;
    public long clickTime;
    public int times = 0;
    public boolean buttonClick = false;

    @Override
    public int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        // The badge stays visible while the stored "PrivacyPolicy" value differs from the
        // configured one. Opening the policy below stores the configured value, so the badge stays
        // hidden on later visits until that config value changes.
        if (PreferenceUtil.getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            iv_policy_tips.setVisibility(View.INVISIBLE);
        } else {
            iv_policy_tips.setVisibility(View.VISIBLE);
        }
        tv_about_title_en.setText(AppUtils.getAppName());
        // The version text is built here but hidden right below, so it only appears after a rapid
        // tap burst.
        tv_about_version.setText("Version " + CommonUtil.getVersionName(this) + " / " + BFYMethod.getRelyVersion(BuildConfig.relyVersion));
        tv_about_title_en.setText(AppUtils.getAppName());
        showUpdateTips();
        tv_about_version.setVisibility(View.INVISIBLE);
        // This layout and ll_about_center share clickTime and times, so taps on either count
        // toward the same burst.
        rl_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickFiveTimes()) {
                    tv_about_version.setVisibility(View.VISIBLE);
                }
            }
        });
        ll_about_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickFiveTimes()) {
                    tv_about_version.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the navigation rows after returning from a screen that onViewClicked opened.
        buttonClick = false;
    }

    /**
     * 查看是否为新更新
     **/
    private void showUpdateTips() {
        // App.isOldUpdate is read only once, when the view is set up, so the badge does not change
        // while this screen stays open.
        if (App.isOldUpdate) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            iv_new_update.setVisibility(View.INVISIBLE);
        }
    }

    /** 快速连续点击5次时返回true */
    private boolean isClickFiveTimes() {
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - clickTime) < 400) {
            times++;
        } else {
            times = 0;
        }
        clickTime = currentTime;
        if (times >= 5) {
            times = 0;
            return true;
        } else {
            return false;
        }
    }

    private void initTitle() {
        mImmersionBar.statusBarDarkFont(true, 0f).init();
    }

    @OnClick({R.id.iv_about_back, R.id.rl_about_notice, R.id.rl_about_update, R.id.rl_test_google, R.id.rl_setting_invited, R.id.rl_setting_score})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_about_back:
                finish();
                break;
            //用户协议
            case R.id.rl_setting_invited:
                // A second tap before onResume clears the flag returns early, so only one
                // agreement page opens.
                if (buttonClick) return;
                buttonClick = true;
                BFYMethod.openUrl(AboutActivity.this, Enum.UrlType.UrlTypeUserAgreement);
                break;
            //联系我们
            case R.id.rl_setting_score:
                if (buttonClick) return;
                buttonClick = true;
                Intent intent = new Intent(AboutActivity.this, ContactUsActivity.class);
                startActivity(intent);
                break;
            //隐私政策
            case R.id.rl_test_google:
                if (buttonClick) return;
                buttonClick = true;
                // Hides the badge and records the current config value before opening the page,
                // which is what the check in initView compares against.
                iv_policy_tips.setVisibility(View.INVISIBLE);
                PreferenceUtil.put("PrivacyPolicy", BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
                BFYMethod.openUrl(AboutActivity.this, Enum.UrlType.UrlTypePrivacy);
                break;
            //检查更新
            case R.id.rl_about_update:
                // Unlike the other rows, update checks are not gated by buttonClick. Any result
                // other than ShowUpdateTypeNone starts updateApk; otherwise a toast says the app
                // is already the latest version.
                BFYMethod.getUpdateType(false, true, new BFYMethodListener.GetUpdateResult() {
                    @Override
                    public void onResult(Enum.ShowUpdateType type) {
                        if (type != Enum.ShowUpdateType.ShowUpdateTypeNone) {
                            BFYMethod.updateApk(AboutActivity.this);
                        } else {
                            Toast.makeText(AboutActivity.this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            //声明
            case R.id.rl_about_notice:
                if (buttonClick) return;
                buttonClick = true;
                startActivity(new Intent(this, AboutNoticeActivity.class));
                break;
            default:
                break;
        }
    }
}
