/*
 * Serves as the common base for the app's screens. It builds the layout a subclass names, turns on
 * immersive bars with dark status icons and a hidden status bar, binds views, creates an optional
 * presenter and then hands over to the subclass's initView. On destroy it detaches the presenter,
 * unbinds views, tears down the bar helper and leaves the EventBus. Subclasses opt into events
 * through createEventBus, which registers this activity and routes each MessageEvent to one
 * listener on the main thread. setStatusHeight sizes a spacer view from a top inset cached under
 * the "screenTopH" preference.
 */
package com.g8z.rm1.dvp7.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.g8z.rm1.dvp7.utils.MessageEvent;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * PRESENTER is the presenter type a subclass supplies through createPresenter; it may stay null.
 */
public abstract class BaseActivity<PRESENTER extends BasePresenter> extends BFYBaseActivity {

    public Activity activity;

    /**
     * Set in initBaseView only if still null, so a subclass may assign it earlier; detached in
     * onDestroy.
     */
    public PRESENTER mPresenter;

    /**
     * Filled lazily by hideSoftKeyBoard and set back to null in onDestroy.
     */
    public InputMethodManager imm;

    /**
     * Set only by a createEventBus call that actually registers; onMessageEvent forwards every
     * event to it.
     */
    public OnEventBusListener onEventBusListener;
    public ImmersionBar mImmersionBar;

    @Override
    public int getBaseLayout() {
        return getLayout();
    }

    @Override
    public void onPrepareCreate() {

    }

    /**
     * Holds the binding made in initBaseView; unbinding it in onDestroy clears the bound view
     * fields.
     */
    public Unbinder bind;

    @LayoutRes
    public abstract int getLayout();

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        Log.e("InputActivity", "baseonCreat1");
        //初始化沉浸式
        initImmersionBar();
        // setContentView must come before ButterKnife.bind so the bound ids exist, and the bar
        // helper created just above must exist before hideBar below uses it.
        setContentView(getLayout());
        activity = this;
        // A presenter is created only when the subclass has not already set one; the default
        // createPresenter returns null.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        // Binding happens before initView, so subclasses can use their bound fields there.
        bind = ButterKnife.bind(this);
        // Hides the status bar on top of the settings applied by initImmersionBar.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
        initView(savedInstanceState);
        getSwipeBackLayout();
        Log.e("InputActivity", "baseonCreat2");
    }

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Default gives no presenter; subclasses override it to supply one, and it is called during
     * initBaseView.
     */
    public PRESENTER createPresenter() {
        return null;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each release is null-guarded because the presenter, binding and bar helper may be
        // absent.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (bind != null) {
            bind.unbind();
        }
        imm = null;
        if (mImmersionBar != null) {
            ImmersionBar.destroy(this, null);
        }
        // Unregisters only if createEventBus registered this activity, so activities that never
        // subscribed skip it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard as the screen closes, using whatever view still holds focus.
        hideSoftKeyBoard();
    }

    /**
     * 初始化沉浸式
     */
    private void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    //隐藏键盘
    public void hideSoftKeyBoard() {
        // With no focused view there is no window token to use, so nothing is hidden.
        View localView = getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (localView != null && imm != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Shrinks the view to 90% on press and restores it on release or cancel, each over 50 ms.
     * Returning false leaves the event unconsumed, so click handling still runs.
     */
    public void addScaleTouch(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate()
                                .scaleX(0.9f).scaleY(0.9f)
                                .setDuration(50)
                                .start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.animate()
                                .scaleX(1f).scaleY(1f)
                                .setDuration(50)
                                .start();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Registers only once; a later call while already registered leaves the first listener in
     * place.
     */
    public void createEventBus(OnEventBusListener onEventBusListener) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            this.onEventBusListener = onEventBusListener;
        }
    }

    /**
     * Runs on the main thread for each MessageEvent posted to the default bus; the listener from
     * createEventBus must be set by then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        onEventBusListener.onMessageEvent(event);
    }

    /**
     * Wraps the code and payload in a MessageEvent and posts it to the default bus, reaching every
     * registered subscriber, including this activity if it is registered.
     */
    public void postEventBus(int event, Object obj) {
        MessageEvent messageEvent = new MessageEvent(event, obj);
        EventBus.getDefault().post(messageEvent);
    }

    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent event);
    }

    public void setStatusHeight(final View view) {
        // A positive cached height skips the notch query; 0, the default when nothing is stored,
        // triggers it.
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams p = view.getLayoutParams();
            p.height = PreferenceUtil.getInt("screenTopH", 0);
            view.setLayoutParams(p);
        } else {
            // On the first call, lets content draw into the notch area, then asks for the notch
            // geometry and stores the result in the callback.
            NotchScreenManager.getInstance().setDisplayInNotch(this);
            NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
                @Override
                public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                    ViewGroup.LayoutParams p = view.getLayoutParams();
                    // With a notch, the first notch rectangle's bottom edge is the height, so a
                    // bottom of 80 gives an 80 px view; otherwise 20 dp converted to pixels is
                    // used. Either value is cached, so later calls skip the query.
                    if (notchScreenInfo.hasNotch && notchScreenInfo.notchRects.size() > 0) {
                        PreferenceUtil.put("screenTopH", notchScreenInfo.notchRects.get(0).bottom);
                        p.height = notchScreenInfo.notchRects.get(0).bottom;
                    } else {
                        PreferenceUtil.put("screenTopH", SizeUtils.dp2px(20));
                        p.height = SizeUtils.dp2px(20);
                    }
                    view.setLayoutParams(p);
                }
            });
        }
    }

}
