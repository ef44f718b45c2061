/*
 * Runs a chain of task dialogs that unlock a pro period after the user watches rewarded video ads.
 * showStartTaskDialog shows a spinning tips dialog, waits 1500 ms, then calls showRewardAd(4).
 * showRewardAd shows a wait dialog and starts a 4-second countdown as a timeout, then requests the
 * ad; once the ad closes after a click, the type picks the next step: 1 opens the first task
 * dialog, 2 the second, and 3 or 4 run taskOver and showTaskOverDialog. The singleton holds shared
 * state (context, taskAnyLayer, tv_start, mWaitDialog, countDownTimer, mAdError), so setContext or
 * showStartTaskDialog must run before any other show method.
 */
package com.g8z.rm1.dvp7.utils;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddDetailSuccessActivity;
import com.g8z.rm1.dvp7.activity.AlbumCollectActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.SettingActivity;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.view.DialogHelper;
import com.g8z.rm1.dvp7.view.WaitDialog;

import n.a.a.g;
import n.a.a.i_2;

/**
 * Holds one set of dialog state per process through the static instance; every dialog method reads
 * the context stored by the most recent setContext or showStartTaskDialog.
 */
public class TaskDialogUtil {

    /**
     * Created lazily by getInstance and set back to null by destroy, so the next getInstance
     * builds a fresh object whose fields are all unset.
     */
    public static TaskDialogUtil instance;


    /**
     * Read only when the countdown in showRewardAd finishes: a value of 1 takes the advance path,
     * and any other value shows the retry toast; both branches, and the ad-shown callback, reset
     * it to 0.
     */
    public int mAdError = 0;


    /**
     * Returns the shared object, creating it on the first call or after destroy has cleared it.
     */
    public static TaskDialogUtil getInstance(){
        if (instance == null){
            instance = new TaskDialogUtil();
            Log.e("zv13a","11");
        }
        return instance;
    }

    /**
     * Clears the static reference first; this object keeps its fields, so callbacks that still
     * hold it go on using the old context and dialogs.
     */
    public void destroy (){
        instance =null;
        if (taskAnyLayer!=null && taskAnyLayer.c()){
            taskAnyLayer.a();
        }
    }

    /**
     * Must be an Activity, because showRewardAd casts it to one; closeAnyLayer and showProDialog
     * forward only to the four activity types they check with instanceof.
     */
    public Context context;
    /**
     * Reassigned in the bind callback of every task dialog, so it always points to the most
     * recently bound one; hideAnyLayer, destroy and the ad callbacks act on that dialog only.
     */
    public g taskAnyLayer;
    public g adTipsAnyLayer;
    public ImageView iv_rote;
    public WaitDialog mWaitDialog;
    /**
     * Taken from whichever task dialog was bound last; the cl_vip handlers change its text before
     * opening the pro dialog.
     */
    public TextView tv_start;

    /**
     * The wait dialog is built only once, with the first context passed in; later calls change
     * context but keep that earlier dialog.
     */
    public void setContext(BaseActivity context){
        this.context = context;
        if (mWaitDialog == null){
            mWaitDialog = DialogHelper.getWaitDialog(context, "loading...");
        }
    }

    public void showStartTaskDialog(BaseActivity context, int type){
        typeMain = type;
        this.context = context;
        if (mWaitDialog == null){
            mWaitDialog = DialogHelper.getWaitDialog(context, "loading...");
        }
        // A second start request is ignored while the tips dialog is showing.
        if (adTipsAnyLayer!=null && adTipsAnyLayer.c()){
            return;
        }
        showAdTipsDialog();
        // After 1500 ms the tips dialog is closed and type 4 is requested, which finishes the
        // whole task chain in one ad instead of stepping through types 1 to 3.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adTipsAnyLayer != null && adTipsAnyLayer.c()){
                    adTipsAnyLayer.a();
                }
                showRewardAd(4);
            }
        },1500);
    }
    public int typeMain;

    /**
     * Stores the new layer in adTipsAnyLayer before configuring it, so the guard and the delayed
     * runnable in showStartTaskDialog can reach it; the bind callback starts the rotation and the
     * dismiss listener stops it.
     */
    private void showAdTipsDialog() {
        g anyLayer = g.a(context);
        adTipsAnyLayer = anyLayer;
        anyLayer.b(R.layout.dialog_ad_tips);
        anyLayer.b(false);
        anyLayer.a(false);
        anyLayer.a(new i_2.p_2() {
            @Override
            public void onDismissing(g anylayer) {

            }

            @Override
            public void onDismissed(g anylayer) {
                if (iv_rote != null){
                    iv_rote.clearAnimation();
                }
            }
        });
        anyLayer.a(new i_2.n_2() {
            @Override
            public void bind(g anyLayer) {
                //初始化布局中的控件并操作
                iv_rote = anyLayer.c(R.id.iv_rote);
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_rotate);
                // Keeps the view at the animation's end state instead of snapping back when the
                // rotation ends.
                anim.setFillAfter(true);
                iv_rote.startAnimation(anim);
            }
        });
        //显示弹窗***一定 要调用
        anyLayer.d();
    }

    //一任务开始弹窗
    public void showOneTaskDialog() {
        // First task dialog: btn_get_pro requests ad type 2, which leads to showTwoTaskDialog; the
        // close icon opens showOneTaskBackDialog on top; cl_vip updates tv_start and opens the
        // host's pro dialog.
        g anyLayer = g.a(context);
        anyLayer.b(R.layout.dialog_task_start_2);
        anyLayer.b(false);
        anyLayer.a(false);
        anyLayer.a(ContextCompat.getColor(context, R.color.blackcc));
        anyLayer.b(R.id.iv_data_error_close, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                showOneTaskBackDialog();
            }
        });
        anyLayer.a(new i_2.n_2() {
            @Override
            public void bind(g anyLayer) {
                //初始化布局中的控件并操作
                taskAnyLayer = anyLayer;
                tv_start = anyLayer.c(R.id.tv_start);
            }
        });

        anyLayer.a(R.id.btn_get_pro, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                showRewardAd(2);
            }
        });


        anyLayer.a(R.id.cl_vip, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                if (tv_start != null){
                    tv_start.setText("开始第2个任务");
                }
                showProDialog();
            }
        });
        anyLayer.d();
    }

    /**
     * Forwards to the host activity's own hideAnyLayer for HomeActivity, SettingActivity,
     * AlbumCollectActivity and AddDetailSuccessActivity; any other context, or null, does nothing.
     */
    private void closeAnyLayer() {
        if (context == null){
            return;
        }
        if (context instanceof HomeActivity){
            ((HomeActivity) context).hideAnyLayer();
        }
        if (context instanceof SettingActivity){
            ((SettingActivity) context).hideAnyLayer();
        }
        if (context instanceof AlbumCollectActivity){
            ((AlbumCollectActivity) context).hideAnyLayer();
        }
        if (context instanceof AddDetailSuccessActivity){
            ((AddDetailSuccessActivity) context).hideAnyLayer();
        }

    }


    //一任务返回开始弹窗
    private void showOneTaskBackDialog() {
        // Offers the same ad (type 2) and pro actions as the first task dialog; its bind callback
        // overwrites taskAnyLayer, so later dismissals target this back dialog and no longer the
        // task dialog beneath it.
        g anyLayer = g.a(context);
        anyLayer.b(R.layout.dialog_task_back_1);
        anyLayer.b(false);
        anyLayer.a(false);
        anyLayer.a(ContextCompat.getColor(context, R.color.color_4d000000));
        anyLayer.b(R.id.iv_data_error_close, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
            }
        });
        anyLayer.b(R.id.tvComplaints, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
            }
        });
        anyLayer.a(new i_2.n_2() {
            @Override
            public void bind(g anyLayer) {
                //初始化布局中的控件并操作
                taskAnyLayer = anyLayer;
                tv_start = anyLayer.c(R.id.tv_start);
            }
        });
        anyLayer.a(R.id.btn_get_pro, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                showRewardAd(2);
            }
        });


        anyLayer.a(R.id.cl_vip, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                if (tv_start != null){
                    tv_start.setText("开始第2个任务");
                }
                showProDialog();
            }
        });
        anyLayer.d();
    }

    //    二任务返回开始弹窗
    private void showTwoTaskBackDialog() {
        // Back dialog for the second task; its ad button requests type 3, the final step that runs
        // taskOver.
        g anyLayer = g.a(context);
        anyLayer.b(R.layout.dialog_task_back_2);
        anyLayer.b(false);
        anyLayer.a(false);
        anyLayer.a(ContextCompat.getColor(context, R.color.color_4d000000));
        anyLayer.b(R.id.iv_data_error_close, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
            }
        });
        anyLayer.b(R.id.tvComplaints, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
            }
        });
        anyLayer.a(new i_2.n_2() {
            @Override
            public void bind(g anyLayer) {
                //初始化布局中的控件并操作
                taskAnyLayer = anyLayer;
                tv_start = anyLayer.c(R.id.tv_start);
            }
        });
        anyLayer.a(R.id.btn_get_pro, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                showRewardAd(3);
            }
        });


        anyLayer.a(R.id.cl_vip, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                if (tv_start != null){
                    tv_start.setText("完成最后1个任务");
                }
                showProDialog();
            }
        });
        anyLayer.d();
    }


    public void showTwoTaskDialog() {
        // Second task dialog, reached from the type 2 reward; btn_get_pro requests type 3 to
        // complete the chain, and the close icon opens showTwoTaskBackDialog.
        g anyLayer = g.a(context);
        anyLayer.b(R.layout.dialog_task_start_3);
        anyLayer.b(false);
        anyLayer.a(false);
        anyLayer.a(ContextCompat.getColor(context, R.color.blackcc));
        anyLayer.b(R.id.iv_data_error_close, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                showTwoTaskBackDialog();
            }
        });

        anyLayer.a(new i_2.n_2() {
            @Override
            public void bind(g anyLayer) {
                //初始化布局中的控件并操作
                taskAnyLayer = anyLayer;
                tv_start = anyLayer.c(R.id.tv_start);
            }
        });

        anyLayer.a(R.id.btn_get_pro, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                showRewardAd(3);
            }
        });


        anyLayer.a(R.id.cl_vip, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                if (tv_start != null){
                    tv_start.setText("完成最后1个任务");
                }
                showProDialog();
            }
        });
        anyLayer.d();
    }

    //任务完成弹窗
    public void showTaskOverDialog() {
        // Without a context no dialog can be built, so the call does nothing and the
        // needShowTaskOverDialog flag stays set.
        if (context == null){
            return;
        }
        // Clearing the flag set by taskOver first means the completion dialog appears once per
        // completed chain.
        PreferenceUtil.put("needShowTaskOverDialog", false);
        // Removes the current task dialog and the host's own layer before the completion dialog is
        // shown, so they do not stack.
        hideAnyLayer();
        if (context instanceof AddDetailSuccessActivity){
            ((AddDetailSuccessActivity) context).proPushUi();
        }
        g anyLayer = g.a(context);
        anyLayer.b(R.layout.dialog_task_start_4);
        anyLayer.b(false);
        anyLayer.a(false);
        anyLayer.a(ContextCompat.getColor(context, R.color.blackcc));
        anyLayer.a(new i_2.n_2() {
            @Override
            public void bind(g anyLayer) {
                //初始化布局中的控件并操作
                taskAnyLayer = anyLayer;
            }
        });
        // Unlike the task dialogs, the close icon and btn_get_pro here only call a() on the dialog
        // passed to the handler; no ad or follow-up dialog is started.
        anyLayer.a(R.id.iv_data_error_close, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                anyLayer.a();
            }
        });
        anyLayer.a(R.id.btn_get_pro, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                anyLayer.a();
            }
        });
        anyLayer.a(R.id.cl_vip, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                showProDialog();
            }
        });
        anyLayer.d();
    }

    /**
     * Saves today's date with leading zeros removed as one_month_pro_time and sets the flags
     * oneMonthPro and needShowTaskOverDialog; for example, a month of 03 and a day of 05 are
     * stored as 3 and 5.
     */
    private void taskOver() {
        //查看一个月过期时间
        String today = CommonUtil.getFutureDate(0);
        // split drops trailing empty strings, so the added dash does not change the count; a date
        // with three parts gives length 3, and any other shape leaves all parts empty and stores
        // "--".
        String[] split = (today + "-").split("-");
        String year = "";
        String month = "";
        String day = "";
        if (split.length == 3) {
            year = split[0];
            month = split[1];
            day = split[2];
            // Only a two-character value that starts with 0 loses its first character; 10 and 12
            // stay as they are.
            if (month.length() == 2 && month.substring(0, 1).equals("0")) {
                month = month.substring(1, 2);
            }
            if (day.length() == 2 && day.substring(0, 1).equals("0")) {
                day = day.substring(1, 2);
            }
        }
        String time = year + "-" + month + "-" + day;
        PreferenceUtil.put("one_month_pro_time", time);
        PreferenceUtil.put("oneMonthPro", true);
        PreferenceUtil.put("needShowTaskOverDialog", true);
    }

    /**
     * Replaced on each showRewardAd call; the ad-shown callback cancels the timer created most
     * recently.
     */
    public CountDownTimer countDownTimer;

    /**
     * 显示激励广告视频
     */
    private void showRewardAd(int type) {
        // Both guards return before the wait dialog or the timer starts, so nothing needs cleaning
        // up on these paths.
        if (context == null){
            return;
        }
        if (!CommonUtil.isNetworkAvailable(context)) {
            Toast.makeText(context, "当前网络不可用，请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }

        showDialog();

        // A 4000 ms timeout ticking every 1000 ms; onFinish runs only when onShowRewardVideo has
        // not cancelled it within those 4 seconds.
        countDownTimer = new CountDownTimer(4000, 1000) {

            @Override
            public void onTick(long l) {
                Log.e("1910","l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                Log.e("问题定位","3");
                hideDialog();
                // With mAdError at 1, the current task dialog is closed and the chain advances for
                // the same type as the reward path, with an analytics event for types 1 to 3 only;
                // otherwise a retry toast is shown and the chain stays where it is.
                if (mAdError == 1){
                    mAdError = 0;
                    if (taskAnyLayer!=null && taskAnyLayer.c()){
                        taskAnyLayer.a();
                    }
                    if (type == 1){
                        showOneTaskDialog();
                        CommonUtil.tencentAnalytics(context,"one_07");
                    }else if (type == 2){
                        showTwoTaskDialog();
                        CommonUtil.tencentAnalytics(context,"one_09");
                    }else if (type == 3){
                        taskOver();
                        showTaskOverDialog();
                        CommonUtil.tencentAnalytics(context,"one_11");
                    }else if (type == 4){
                        taskOver();
                        showTaskOverDialog();
                    }
                }else {
                    Toast.makeText(context, "数据异常，请重试！", Toast.LENGTH_SHORT).show();
                    mAdError = 0;
                }
            }
        };
        countDownTimer.start();
        // The cast throws ClassCastException if context is not an Activity.
        BFYAdMethod.showRewardVideoAd((Activity) context, true, BFYConfig.getAdServer(), CommonUtil.getAdJson(), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean isAdOpen) {
                // Once the ad is showing, the flag is reset and the task dialog is closed;
                // cancelling the timer stops the timeout branch from running as well.
                mAdError = 0;
                if (taskAnyLayer!=null && taskAnyLayer.c()){
                    taskAnyLayer.a();
                }
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread because it cancels the timer and dismisses the
                        // wait dialog.
                        countDownTimer.cancel();
                        hideDialog();
                    }
                });
            }

            @Override
            public void onErrorRewardVideo(boolean isAdOpen, String from, int requestId, boolean isCsj) {

            }

            @Override
            public void onGetReward(boolean isAdOpen, int rewardType, String extra, int amount, String message) {

            }

            @Override
            public void onCloseRewardVideo(boolean isClick) {
                // Only a close with isClick true counts: it increments home_pro and advances 300
                // ms later by type; otherwise a toast is shown and no new dialog opens.
                if (isClick) {
                    PreferenceUtil.put("home_pro", PreferenceUtil.getInt("home_pro", 0) + 1);
                    // The Handler attaches to the looper of the thread running this callback, so
                    // the delayed step runs on that thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (type == 1){
                                showOneTaskDialog();
                            }else if (type == 2){
                                showTwoTaskDialog();
                            }else if (type == 3){
                                taskOver();
                                showTaskOverDialog();
                            }else if (type == 4){
                                taskOver();
                                showTaskOverDialog();
                            }
                        }
                    },300);
                } else {
                    CommonUtil.showToast(context, "未看完，不能获得奖励！");
                }
            }
        });
    }

    /**
     * The isShowing check stops a second show, and the catch only logs a failure, such as a window
     * that can no longer be attached, instead of crashing the caller.
     */
    private void showDialog() {
        try {
            if (mWaitDialog != null && !mWaitDialog.isShowing()) {
                mWaitDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors showDialog: dismisses only a dialog that is showing, and any failure is logged, not
     * thrown.
     */
    private void hideDialog() {
        try {
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Closes this class's current task dialog first, then asks the host activity to close its own
     * layer.
     */
    public void hideAnyLayer (){
        if (taskAnyLayer!=null && taskAnyLayer.c()){
            taskAnyLayer.a();
        }
        closeAnyLayer();
    }

    /**
     * HomeActivity's showProDialog takes a second argument, passed as false; the other three
     * activities get only true, and any other context is ignored.
     */
    private void showProDialog() {
        if (context == null){
            return;
        }
        if (context instanceof HomeActivity){
            ((HomeActivity) context).showProDialog(true,false);
        }
        if (context instanceof SettingActivity){
            ((SettingActivity) context).showProDialog(true);
        }
        if (context instanceof AlbumCollectActivity){
            ((AlbumCollectActivity) context).showProDialog(true);
        }
        if (context instanceof AddDetailSuccessActivity){
            ((AddDetailSuccessActivity) context).showProDialog(true);
        }
    }


}
