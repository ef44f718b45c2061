/*
 * Hosts the app's main screen: a frame (tb) that switches among five tab fragments, plus a
 * first-launch guide overlay, a fullscreen video overlay, a chained runtime-permission flow and
 * the paid-upgrade dialogs. initView runs first-launch defaults, the update badge, initFragment,
 * the video setup, an order check and an interstitial ad. After that, tab clicks go through
 * toggleState (radio buttons) and toggleFragment (hide/show). Both use lastSelectedPosition as an
 * index into the list from getFragments. num caches the card count so onResume can tell when the
 * home list needs reloading. Purchases go from showProDialog's buy button through checkToPay and
 * buy to PayUtil, and on success to showGoPro.
 */
package com.g8z.rm1.dvp7.activity;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyipaylib.PayListener;
import com.raldator.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.ProAdapter;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.bean.ProBean;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.fragment.EduFragment;
import com.g8z.rm1.dvp7.fragment.HomeFragment;
import com.g8z.rm1.dvp7.fragment.RemakeFragment;
import com.g8z.rm1.dvp7.fragment.RiLiFragment;
import com.g8z.rm1.dvp7.fragment.SettingFragment;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.TaskDialogUtil;
import com.g8z.rm1.dvp7.view.LoopViewPager;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Calendar;

import n.a.a.f_2;
import n.a.a.g;
import n.a.a.i_2;

import org.litepal.LitePal;

import static com.raldator.zh.bafenyilib.BFYMethod.openUrl;
import static com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack;
import static com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy;
import static com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement;
import static com.g8z.rm1.dvp7.utils.CommonUtil.tencentAnalytics;

public class HomeActivity extends BaseActivity {
    /**
     * Set on every showProDialog call; buy's success callback reads it to decide whether to send
     * the "one_14" analytics event.
     */
    public boolean taskPro;
    /**
     * Holds the last purchase dialog built by showProDialog and stays non-null afterwards;
     * showProDialog, buy, restore and hideAnyLayer all test it with c() before acting.
     */
    public g proAnyLayer = null;//内购
    @BindView(R.id.vv_album_complete)
    public VideoView vv_album_complete;
    @BindView(R.id.cl_album_complete)
    public ConstraintLayout cl_album_complete;
    @BindView(R.id.csl_guide_one)
    public ConstraintLayout csl_guide_one;
    @BindView(R.id.csl_guide_two)
    public ConstraintLayout csl_guide_two;
    @BindView(R.id.csl_guide_three)
    public ConstraintLayout csl_guide_three;
    @BindView(R.id.red_point)
    public TextView red_point;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    @BindView(R.id.iv_red_tips)
    public ImageView iv_red_tips;

    /**
     * Snapshot of the number of stored CardItem rows; the initial 3 is replaced in initView, and
     * onResume compares it with the live count to decide whether to reload the home list.
     */
    public int num = 3;

    @Override
    public int getLayout() {
        return R.layout.activity_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        CrashReport.initCrashReport(App.getInstance(), "YOUR_BUGLY_APP_ID", false);
        // An empty stored theme marks a first launch: the defaults are written once, and later
        // launches read "yellow" and skip this block.
        if (PreferenceUtil.getString("theme", "").equals("")) {
            PreferenceUtil.put("theme", "yellow");
            PreferenceUtil.put("isFirstLogin", true);
            PreferenceUtil.put("needTips", true);
        }
        // Cleared on each creation so a flag left true by an earlier session does not force a list
        // reload in the first onResume.
        PreferenceUtil.put("needPushAddTemp", false);
        num = LitePal.findAll(CardItem.class).size();
        // Both config strings are parsed as ints, e.g. update "12" against app "10" shows the
        // badge and sets App.isOldUpdate, which onResume then uses to hide red_point; a
        // non-numeric or empty string makes parseInt throw NumberFormatException here.
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            App.isOldUpdate = true;
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            App.isOldUpdate = false;
            iv_new_update.setVisibility(View.INVISIBLE);
        }
        // Must run before any tab click, because toggleFragment relies on the fm and fragments
        // fields set here.
        initFragment();

        initVideo();
        getSwipeBackLayout().setEnableGesture(false);

        // Checks orders at startup with the goods code, name and price from CommonUtil; the
        // success callback is empty, so nothing on this screen changes from it.
        PayUtil.checkOrderForHome(App.getInstance(), this, "YOUR_PAY_APP_ID", "YOUR_PAY_APP_SECRET", CommonUtil.getGoodCode(), CommonUtil.getGoodName(), CommonUtil.getPrice(), true, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
            }
        });

        // The guide flag is set on first launch, when the guide's first step is shown.
        if (!PreferenceUtil.getBoolean("guideShow", false)) {
            // The flag is written as soon as step one appears, so the guide is shown only once
            // even if the user leaves before step three.
            PreferenceUtil.put("guideShow", true);
            csl_guide_one.setVisibility(View.VISIBLE);
        }
        // Only non-VIP users get the fullscreen video ad; all three ad callbacks are empty, so
        // closing it or an error changes nothing here.
        showNewInsertAd();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initVideo() {
        // Plays the raw resource "yp" from this app's own package.
        vv_album_complete.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/raw/yp"));
        // Any touch on the playing video stops it; returning false leaves the touch unconsumed.
        vv_album_complete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                cancelVideo();
                return false;
            }
        });
        // On natural completion the overlay is torn down the same way cancelVideo does it:
        // fullscreen flag cleared, container hidden.
        vv_album_complete.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                cl_album_complete.setVisibility(View.INVISIBLE);
            }
        });
    }
    /**
     * Does nothing while the video is already playing; otherwise it enters fullscreen before
     * making the container visible and starting playback.
     */
    public void playVideo() {
        if (!vv_album_complete.isPlaying()) {
            //全屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            cl_album_complete.setVisibility(View.VISIBLE);
            vv_album_complete.start();
        }
    }
    /**
     * Called from onPause, onKeyDown and the touch listener, and it acts only while the video is
     * playing; any exception from the resume/pause pair is printed and swallowed.
     */
    public void cancelVideo() {
        if (vv_album_complete != null) {
            if (vv_album_complete.isPlaying()) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                cl_album_complete.setVisibility(View.INVISIBLE);
                try {
                    vv_album_complete.resume();
                    vv_album_complete.pause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void showNewInsertAd() {
        if (!CommonUtil.isVip()) {
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                @Override
                public void onRewardSuccessShow() {

                }

                @Override
                public void error(boolean isNetworkError, String msgId, int code) {

                }

                @Override
                public void OnClose() {

                }
            });
        }
    }

    public void changeTheme() {

    }

    public void updateCard() {
        homeFragment.updateCard();
    }

    public void closeAddHint() {
        homeFragment.closeAddHint();
    }

    /**
     * Hides the add hint and then removes the card at the given position through the home
     * fragment.
     */
    public void closeAddHint(int position) {
        homeFragment.closeAddHint();
        homeFragment.delete(position);

    }


    //--------------------Fragment部分--------------------//

    @BindView(R.id.iv_home_tab)
    public RadioButton iv_home_tab;
    @BindView(R.id.iv_home_remake)
    public RadioButton iv_home_remake;

    @BindView(R.id.iv_setting_tab)
    public RadioButton iv_setting_tab;
    @BindView(R.id.iv_list_tab)
    public RadioButton iv_list_tab;
    @BindView(R.id.iv_edu_tab)
    public RadioButton iv_edu_tab;
    @BindView(R.id.iv_home_show_add)
    public ImageView iv_home_show_add;

    /**
     * Indices into the list built by getFragments; the other tabs pass the literals 2 (settings),
     * 3 (edu) and 4 (RiLi).
     */
    public static final int HOMEFRAGMENT = 0;
    public static final int REMAKEFRAGMENT = 1;

    /**
     * Index of the fragment currently on screen; toggleFragment hides this one before showing the
     * new one. initFragment starts it at 4.
     */
    public int lastSelectedPosition = 0;
    public FragmentManager fm;
    public ArrayList<Fragment> fragments;
    @BindView(R.id.tb)
    public FrameLayout tb;

    /**
     * The instances are created with the activity, so the same objects are reused by every
     * getFragments call and every delegate method.
     */
    public HomeFragment homeFragment = new HomeFragment();
    public RemakeFragment remakeFragment = new RemakeFragment();
    public SettingFragment settingFragment = new SettingFragment();
    public EduFragment eduFragment = new EduFragment();
    public RiLiFragment riLiFragment = new RiLiFragment();

    /**
     * Starts on index 4 (RiLiFragment) with only the list tab checked. The first fragment goes in
     * with replace; every later switch uses hide/add/show, so visited fragments stay attached and
     * keep their state.
     */
    private void initFragment() {
        lastSelectedPosition = 4;
        toggleState(false, false, false, false, true);
        fragments = getFragments();
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.tb, fragments.get(lastSelectedPosition));
        transaction.commit();
    }

    /**
     * The first visit to a position adds the fragment to tb, and later visits only show it; the
     * previous fragment is hidden either way. commitAllowingStateLoss lets a switch after the
     * state has been saved go through without throwing, at the cost that the change may not be
     * restored.
     */
    private void toggleFragment(int position) {
        FragmentTransaction transaction = fm.beginTransaction();
        //先隐藏正在显示的Fragment
        Fragment nowFragment = fragments.get(position);
        if (nowFragment.isAdded()) {//如果之前已添加过
            transaction
                    .hide(fragments.get(lastSelectedPosition))
                    .show(nowFragment);
        } else {
            transaction
                    .hide(fragments.get(lastSelectedPosition))
                    .add(R.id.tb, nowFragment);
        }

        transaction.commitAllowingStateLoss();

        lastSelectedPosition = position;
    }


    /**
     * Order here defines the tab indices: 0 home, 1 remake, 2 setting, 3 edu, 4 RiLi.
     */
    public ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fs = new ArrayList<>();
        fs.add(homeFragment);
        fs.add(remakeFragment);
        fs.add(settingFragment);
        fs.add(eduFragment);
        fs.add(riLiFragment);
        return fs;
    }

    /**
     * Sets all five radio buttons at once, so the caller decides which single tab is checked.
     * Selecting remake also scrolls that list to the top and clears the redTips flag, so onResume
     * will not show the red icon again.
     */
    private void toggleState(boolean home, boolean remake, boolean setting, boolean edu, boolean list) {
        iv_home_tab.setChecked(home);
        iv_home_remake.setChecked(remake);
        iv_setting_tab.setChecked(setting);
        iv_edu_tab.setChecked(edu);
        iv_list_tab.setChecked(list);
        if (remake) {
            if (remakeFragment != null) {
                remakeFragment.srcollTop();
            }
            PreferenceUtil.put("redTips", false);
            iv_red_tips.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * For every tab except home, a true result from cancelCardDetele consumes the click and leaves
     * the current tab in place; the home tab ignores the result and always switches. The guide
     * panels advance one, two, three, hidden.
     */
    @OnClick({R.id.csl_remake_tab, R.id.csl_setting_tab, R.id.csl_home_tab, R.id.csl_edu_tab, R.id.csl_list_tab, R.id.csl_guide_one, R.id.csl_guide_two,
            R.id.csl_guide_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.csl_home_tab:
                homeFragment.cancelCardDetele();
                toggleState(true, false, false, false, false);
                toggleFragment(HOMEFRAGMENT);
                break;
            case R.id.csl_remake_tab:
                if (homeFragment.cancelCardDetele()) {
                    break;
                } else {
                    toggleState(false, true, false, false, false);
                    toggleFragment(REMAKEFRAGMENT);
                    break;
                }
            case R.id.csl_setting_tab:
                if (homeFragment.cancelCardDetele()) {
                    break;
                }
                toggleState(false, false, true, false, false);
                toggleFragment(2);
                break;
            case R.id.csl_edu_tab:
                if (homeFragment.cancelCardDetele()) {
                    break;
                }
                toggleState(false, false, false, true, false);
                toggleFragment(3);
                break;
            case R.id.csl_list_tab:
                if (homeFragment.cancelCardDetele()) {
                    break;
                }
                toggleState(false, false, false, false, true);
                toggleFragment(4);
                break;
            case R.id.csl_guide_one:
                csl_guide_one.setVisibility(View.GONE);
                csl_guide_two.setVisibility(View.VISIBLE);
                break;
            case R.id.csl_guide_two:
                csl_guide_two.setVisibility(View.GONE);
                csl_guide_three.setVisibility(View.VISIBLE);
                break;
            case R.id.csl_guide_three:
                csl_guide_three.setVisibility(View.GONE);
                // Repeats the flag already written in initView when step one was shown.
                PreferenceUtil.put("guideShow", true);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // red_point is hidden when an update is pending or the stored privacy value equals the
        // remote config value; this method only ever hides it.
        if (App.isOldUpdate || PreferenceUtil.getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            red_point.setVisibility(View.GONE);
        }

        int size = LitePal.findAll(CardItem.class).size();
        // Any stored card hides the add hint.
        if (size != 0) {
            closeAddHint();
        }

        // Reloads the home list when the count changed or a reload was requested. If the adapter
        // does not exist yet, the method returns without updating num or the flag, so the next
        // resume retries; that early return also skips the redTips check and hidePro below.
        if (num != size || PreferenceUtil.getBoolean("needPushAddTemp", false)) {
            if (homeFragment.mCardAdapterVertical == null) {
                return;
            }
            PreferenceUtil.put("needPushAddTemp", false);
            // Re-queries the table rather than reusing size, and stores that count as the new
            // baseline.
            num = LitePal.findAll(CardItem.class).size();
            homeFragment.mCardAdapterVertical.updateData();
            homeFragment.mCardAdapterVertical.notifyDataSetChanged();
            homeFragment.pushScrollEvent();
        }

        // The red icon reappears whenever the flag is still set; only toggleState for the remake
        // tab clears it.
        if (PreferenceUtil.getBoolean("redTips", false)) {
            iv_red_tips.setVisibility(View.VISIBLE);
        }

        hidePro();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video and leaves fullscreen when the screen goes to the background.
        cancelVideo();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }


    /**
     * Passes six values as named extras; request code 111 is what onActivityResult matches to
     * refresh the remake tab.
     */
    public void intentGo(String title, String switchType, String imageSdUrl, String imageUrl, String intentTime, int photoShareType) {
        Intent intent = new Intent(this, AddDetailSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putString("Remake", switchType);
        bundle.putString("PhotoAddress", imageSdUrl);
        bundle.putString("RemakeAddress", imageUrl);
        bundle.putString("Time", intentTime);
        bundle.putInt("photoShareType", photoShareType);
        intent.putExtras(bundle);
        startActivityForResult(intent, 111);
    }

    public void updateTheme() {

    }

    /**
     * Back while the video plays just stops it. Otherwise two presses within 2000 ms finish the
     * activity: a press at 10,000 ms with mExitTime 0 shows the toast and stores 10,000, a press
     * at 11,500 finishes, and a press at 12,500 shows the toast again. Back is consumed in every
     * case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (vv_album_complete != null && vv_album_complete.isPlaying()) {
                cancelVideo();
            } else if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for request 111 whatever the resultCode. It refreshes the remake UI, then uses the
        // last saved record's photo as background only when that path is non-empty and
        // clickRemakeItem is 0. getPhotoAddress must not return null here, because equals is
        // called on it.
        if (requestCode == 111) {
            if (remakeFragment != null) {
                remakeFragment.pushUI();
                UserRecordInfo lastCardInfo = LitePal.findLast(UserRecordInfo.class);
                if (lastCardInfo != null && !lastCardInfo.getPhotoAddress().equals("") && PreferenceUtil.getInt("clickRemakeItem", 0) == 0) {
                    remakeFragment.pushPhotobg(lastCardInfo.getPhotoAddress());
                }
            }
            Log.e("返回值", "111");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vv_album_complete != null) {
            // Releases the video's player resources and the shared task-dialog helper when the
            // activity goes away.
            vv_album_complete.suspend();
        }
        TaskDialogUtil.getInstance().destroy();

    }

    /**
     * Time of the last back press that showed the exit toast; 0 until then, so the first press
     * always shows it.
     */
    public long mExitTime;


    public void setNum(int num) {
        this.num = num;
    }

    public void showAddHint() {
        homeFragment.showAddHint();
        // Pushes event 444 to the home fragment after showing the hint.
        homeFragment.pushEvent(444);
        Log.e("asf1as", "11");
    }

    /**
     * Runs a chain under request code 1, keyed only on permissions[0] and grantResults[0]. The
     * chain goes phone state, then storage, then camera, then opens the feedback page. Each step
     * that finds the next permission missing requests it and stops; a denial shows a toast and
     * stops.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length > 0) {
            if (requestCode == 1) {
                switch (permissions[0]) {
                    // If storage is already granted there is no break, so control falls into the
                    // storage case. That case re-tests the same grantResults[0] and moves on to
                    // the camera check.
                    case Manifest.permission.READ_PHONE_STATE: {
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                                break;
                            }
                        } else {
                            Toast.makeText(this, "权限不足", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                    // Reached directly or by fall-through. If the camera is already held it falls
                    // into the camera case, so granting phone state with storage and camera
                    // already held opens feedback at once.
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE: {
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                                break;
                            }
                        } else {
                            Toast.makeText(this, "权限不足", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    case Manifest.permission.CAMERA: {
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            // The last link in the chain; it opens the feedback page only after
                            // all earlier links have passed.
                            BFYMethod.openUrl(this, UrlTypeFeedBack);
                        } else {
                            Toast.makeText(this, "权限不足", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示升级信息内购
     */
    private void showGoPro() {
        // Runs after a successful purchase or restore. It stores isPro, hides the task helper's
        // layer and shows a bottom sheet from dialog_vip_pro. Its update button refreshes the pro
        // UI on the RiLi and setting fragments and moves a user on the settings tab to home.
        PreferenceUtil.put("isPro", true);
        TaskDialogUtil.getInstance().hideAnyLayer();
        g anyLayer = g.a(this);
        anyLayer.b(R.layout.dialog_vip_pro);
        anyLayer.a(false);
        anyLayer.d(Gravity.BOTTOM);
        anyLayer.a(ContextCompat.getColor(this, R.color.black99));
        anyLayer.b(false);
        anyLayer.a(R.id.btn_update, (dialog, view) -> {
            dialog.a();
            homeFragment.cancelCardDetele();
            hidePro();
            settingFragment.hidePro();
            // Leaves the settings tab only when it is the one shown, since that tab's pro section
            // has just changed.
            if (lastSelectedPosition == 2) {
                toggleState(true, false, false, false, false);
                toggleFragment(HOMEFRAGMENT);
            }
        });
        anyLayer.d();
    }
    /**
     * Delegates to the RiLi fragment, which onResume and the upgrade sheet both call on.
     */
    private void hidePro() {
        if (riLiFragment != null) {
            riLiFragment.hidePro();
        }
    }

    //--------------------内购部分--------------------//
    //当前时间
    public long currentTime = 0;

    /**
     * 显示内购
     */
    public void showProDialog(boolean taskBuy, boolean isTheme) {
        // Stored before the early return below, so taskPro reflects the latest request even when
        // no new dialog is built.
        this.taskPro = taskBuy;
        // Filled inside the bind callback, not here, so the pages exist only once the dialog binds
        // its views.
        ArrayList<ProBean> mInfo = new ArrayList<>();
        //内购弹窗
        if (proAnyLayer != null && proAnyLayer.c()) {
            // No second dialog is built while the existing proAnyLayer reports c() as true.
            return;
        }
        g anyLayer = g.a(this);
        anyLayer.b(R.layout.dialog_pro_centre);
        anyLayer.a(ContextCompat.getColor(this, R.color.whitecc));
        anyLayer.b(false);
        anyLayer.d(Gravity.BOTTOM);
        anyLayer.a(R.id.iv_pro_centre_back, new int[0]);
        anyLayer.a(new i_2.m_2() {
            //添加动画
            @Override
            public Animator inAnim(View root) {
                return f_2.c(root);
            }

            @Override
            public Animator outAnim(View root) {
                return f_2.d(root);
            }

        });
        anyLayer.a(new i_2.n_2() {
            @Override
            public void bind(g holder) {
                TextView tv = holder.b().findViewById(R.id.tv_pro_centre_38);
                TextView tvPrice = holder.b().findViewById(R.id.tv_18);
                tvPrice.setText(CommonUtil.getPrice());
                //下标点
                ImageView ivProCentre1 = holder.c(R.id.iv_pro_centre_1);
                ImageView ivProCentre2 = holder.c(R.id.iv_pro_centre_2);
                ImageView ivProCentre3 = holder.c(R.id.iv_pro_centre_3);
                ImageView ivProCentre4 = holder.c(R.id.iv_pro_centre_4);

                LoopViewPager vpPro = holder.c(R.id.vp_pro);

                // Pages run in the order privilege 1, 4, 3, 2, matching the four dot indicators by
                // position 0 to 3.
                ProBean proBean = new ProBean();
                proBean.setSrc(R.mipmap.icon_pro_privilege_1);

                mInfo.add(proBean);
                mInfo.add(new ProBean(R.mipmap.icon_pro_privilege_4));
                mInfo.add(new ProBean(R.mipmap.icon_pro_privilege_3));
                proBean = new ProBean();
                proBean.setSrc(R.mipmap.icon_pro_privilege_2);
                mInfo.add(proBean);
                vpPro.setAdapter(new ProAdapter(mInfo, HomeActivity.this));
                vpPro.setLooperPic(true);
                vpPro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        ivProCentre1.setBackgroundResource(R.drawable.circle_white);
                        ivProCentre2.setBackgroundResource(R.drawable.circle_white);
                        ivProCentre3.setBackgroundResource(R.drawable.circle_white);
                        ivProCentre4.setBackgroundResource(R.drawable.circle_white);
                        switch (position) {
                            case 0:
                                ivProCentre1.setBackgroundResource(R.drawable.circle_black);
                                break;
                            case 1:
                                ivProCentre2.setBackgroundResource(R.drawable.circle_black);
                                break;
                            case 2:
                                ivProCentre3.setBackgroundResource(R.drawable.circle_black);
                                break;
                            case 3:
                                ivProCentre4.setBackgroundResource(R.drawable.circle_black);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                Button btBuyPro = holder.c(R.id.bt_pro_buy);
                addScaleTouch(btBuyPro);
                // Shows the config's original price with strike-through, "40" when the key is
                // absent, followed by the currency suffix.
                tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv.setText(BFYConfig.getOtherParamsForKey("original_price", "40") + "元");
                ConstraintLayout clOneMonthPro = holder.c(R.id.cl_one_month_pro);
                // The one-month task offer is hidden when the dialog was opened for a task or a
                // theme, or once oneMonthPro has been recorded.
                if (taskBuy || isTheme) {
                    clOneMonthPro.setVisibility(View.INVISIBLE);
                }
                if (PreferenceUtil.getBoolean("oneMonthPro", false)) {
                    clOneMonthPro.setVisibility(View.INVISIBLE);
                }
            }
        });

        //任务获得会员
        anyLayer.a(R.id.cl_one_month_pro, new i_2.o_2() {
            @Override
            public void onClick(g dialog, View v) {
                // Opens the start-task dialog of the shared helper with argument 1.
                TaskDialogUtil.getInstance().showStartTaskDialog(HomeActivity.this, 1);
            }
        });

        //取消
        anyLayer.a(R.id.cl_theme_cancel, new i_2.o_2() {
            @Override
            public void onClick(g dialog, View v) {
                dialog.a();
            }
        });

        //恢复购买
        anyLayer.a(R.id.tv_restore, new i_2.o_2() {
            @Override
            public void onClick(g dialog, View v) {
                // The restore, agreement, privacy and buy handlers share currentTime, so a tap
                // within 1000 ms of any accepted tap is dropped. For example, restore at 5,000 ms
                // followed by privacy at 5,600 is ignored, while privacy at 6,100 opens.
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                restore();
            }
        });
        //用户协议
        anyLayer.a(R.id.tv_pro_use, new i_2.o_2() {
            @Override
            public void onClick(g dialog, View v) {
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                openUrl(HomeActivity.this, UrlTypeUserAgreement);
            }
        });
        //隐私政策
        anyLayer.a(R.id.tv_pro_policy, new i_2.o_2() {
            @Override
            public void onClick(g dialog, View v) {
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                openUrl(HomeActivity.this, UrlTypePrivacy);
            }
        });

        //购买
        anyLayer.a(R.id.bt_pro_buy, new i_2.o_2() {
            @Override
            public void onClick(g dialog, View v) {
                // dialog.a() runs before the debounce check, so a tap that is dropped still
                // reaches it but starts no payment.
                dialog.a();
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                checkToPay(isTheme);
            }
        });
        // Stored before display so the buy and restore callbacks and hideAnyLayer can reach this
        // dialog.
        proAnyLayer = anyLayer;
        anyLayer.d();
    }

    public void buy(boolean isTheme) {
        // On success it closes the purchase dialog if it is still up, stores isPro and shows the
        // upgrade sheet; the analytics event fires only for task-initiated purchases.
        PayUtil.pay(this, CommonUtil.getPrice(), new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                if (proAnyLayer != null && proAnyLayer.c()) {
                    proAnyLayer.a();
                }
                PreferenceUtil.put("isPro", true);
                showGoPro();
                //第三方埋点
                if (taskPro) {
                    tencentAnalytics(HomeActivity.this, "one_14");
                }
            }
        });
    }

    /**
     * Returns true in every case after starting the payment.
     */
    public boolean checkToPay(boolean isTheme) {
        buy(isTheme);
        return true;
    }

    public void restore() {
        // Same success path as buy, but it sends no analytics event.
        PayUtil.restorePay(this, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                if (proAnyLayer != null && proAnyLayer.c()) {
                    proAnyLayer.a();
                }
                PreferenceUtil.put("isPro", true);
                showGoPro();
            }
        });
    }

    /**
     * Lets other screens or fragments close the purchase dialog without reaching proAnyLayer
     * directly.
     */
    public void hideAnyLayer() {
        if (proAnyLayer != null && proAnyLayer.c()) {
            proAnyLayer.a();
        }
    }

    public void customButtonClick() {
        if (homeFragment == null) {
            return;
        }
        // A pending card deletion that gets cancelled consumes this click, the same way it does
        // for tab clicks.
        if (homeFragment.cancelCardDetele()) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March yields 2 + 1 = 3 in the stored value.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);

        // Today's date and zeroed coordinates are saved before launching, for the build screen to
        // read.
        PreferenceUtil.put("isChangeDate", true);
        PreferenceUtil.put("mYear", year);
        PreferenceUtil.put("mMonth", month);
        PreferenceUtil.put("mDay", day);
        PreferenceUtil.put("longitude", 0f);
        PreferenceUtil.put("latitude", 0f);

        startActivity(new Intent(this, CustomsBuildActivity.class));
    }
}
