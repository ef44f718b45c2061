/*
 * Gives fragments a shared setup. It inflates the layout a subclass names, binds views once the
 * view exists, then runs the subclass's finishCreateView before creating an optional presenter.
 * View bindings and the presenter are released in onDestroyView, while the EventBus registration
 * made by createEventBus lasts until onDestroy. It also offers a fast-click guard shared by the
 * whole process, a press-scale effect, and the same cached top-inset sizing as the activity base,
 * using the same "screenTopH" preference.
 */
package com.g8z.rm1.dvp7.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldator.zh.bafenyilib.base.BFYBaseFragment;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.g8z.rm1.dvp7.utils.MessageEvent;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<PRESENTER extends BasePresenter> extends BFYBaseFragment {

    public OnEventBusListener onEventBusListener;

    public PRESENTER mPresenter;

    /**
     * Static, so the fast-click window is shared by every fragment and caller.
     */
    public static long lastClickTime;

    public Unbinder bind;

    public abstract int getLayoutId();

    /**
     * 完成view创建调用
     */
    public abstract void finishCreateView(Bundle state);

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // finishCreateView runs before the presenter is created, so mPresenter is still null there
        // unless the subclass set it earlier.
        finishCreateView(savedInstanceState);
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
    }

    @Override
    public int getBaseLayoutId() {
        return getLayoutId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound after the view exists and unbound in onDestroyView, so bound fields are null
        // between views.
        bind = ButterKnife.bind(this, view);
    }

    public PRESENTER createPresenter() {
        return null;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached here, together with the view, rather than in onDestroy.
        if (bind != null) {
            bind.unbind();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * 判断是否是快速点击
     *
     * @return 是否快速点击
     */
    public static synchronized boolean isFastClick() {
        // A click at 1000 ms returns false and records 1000; one at 1300 returns true and leaves
        // the record unchanged; one at 1600 returns false again. Only non-fast clicks update the
        // time, and Math.abs also treats a clock moved back by under 500 ms as fast.
        long currentTimeMillis = System.currentTimeMillis();
        if (Math.abs(currentTimeMillis - lastClickTime) < 500) {
            return true;
        } else {
            lastClickTime = currentTimeMillis;
            return false;
        }
    }

    public void addScaleTouch(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Press scales to 95%, where the activity version uses 90%; returning
                        // false lets click handling still run.
                        view.animate()
                                .scaleX(0.95f).scaleY(0.95f)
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

    public void createEventBus(OnEventBusListener onEventBusListener) {
        // Registers once; a later call while registered keeps the first listener.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            this.onEventBusListener = onEventBusListener;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Delivered on the main thread; needs the listener set by createEventBus.
        onEventBusListener.onMessageEvent(event);
    }

    /**
     * Static, so code without a fragment instance can post; every registered subscriber receives
     * the event.
     */
    public static void postEventBus(int event, Object obj) {
        MessageEvent messageEvent = new MessageEvent(event, obj);
        EventBus.getDefault().post(messageEvent);
    }

    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration survives view destruction and ends only here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setStatusHeight(final View view) {
        // A stored positive height is reused; otherwise the notch is queried and the result
        // cached.
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams p = view.getLayoutParams();
            p.height = PreferenceUtil.getInt("screenTopH", 0);
            view.setLayoutParams(p);
        } else {
            // requireActivity throws if the fragment is not attached, so call this only while
            // attached.
            NotchScreenManager.getInstance().setDisplayInNotch(requireActivity());
            NotchScreenManager.getInstance().getNotchInfo(requireActivity(), new INotchScreen.NotchScreenCallback() {
                @Override
                public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                    ViewGroup.LayoutParams p = view.getLayoutParams();
                    // Uses the first notch rectangle's bottom edge, else 20 dp in pixels; both are
                    // stored, so later calls in any fragment or activity skip the query.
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
