/*
 * Covers the pro dialog, paid and restored purchases, and the reward-video task that grants a
 * month of pro, all through the home activity. Purchase state is read back from preferences and
 * from CommonUtil.isVip. The ad flow is driven through the reward callback that BFYAdMethod keeps
 * from the last request. Delayed steps run when the main looper is idled for set spans of time.
 */
package com.g8z.rm1.dvp7;

import android.content.Context;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.bfy.adlibrary.BFYAdMethod;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.TaskDialogUtil;
import com.raldator.zh.bafenyipaylib.PayUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProTaskTest extends AppTest {

    /**
     * Opens the dialog through the first page of the calendar tab's pro banner, and the returned
     * view is searched for the dialog's controls.
     */
    private View proDialog() {
        tap(home.riLiFragment.banner_pro.viewPager.getChildAt(0));
        assertTrue(home.proAnyLayer.c());
        return home.proAnyLayer.b();
    }

    @Test
    public void proDialogShowsThePricesAndBuyingUnpaidChangesNothing() {
        startHome();
        View dialog = proDialog();
        assertEquals("18", ((TextView) dialog.findViewById(R.id.tv_18)).getText().toString());
        assertEquals("关闭", ((TextView) dialog.findViewById(R.id.iv_pro_centre_back)).getText().toString());
        TextView original = dialog.findViewById(R.id.tv_pro_centre_38);
        assertEquals("40元", original.getText().toString());
        // The original price must be struck through, which is checked by its paint flag rather
        // than by its text.
        assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(4, ((com.g8z.rm1.dvp7.view.LoopViewPager) dialog.findViewById(R.id.vp_pro)).getAdapter().getCount());

        // Without a paid order, the buy leaves isPro unset and isVip false.
        tap(dialog.findViewById(R.id.bt_pro_buy));
        assertFalse(home.proAnyLayer.c());
        assertFalse(PreferenceUtil.getBoolean("isPro", false));
        assertFalse(CommonUtil.isVip());
    }

    @Test
    public void paidOrderStoresProAndTheSheetHidesTheProEntries() {
        startHome();
        tap(home, R.id.csl_setting_tab);
        PayUtil.setPaidOrderForTest(true);
        tap(home.settingFragment.cl_setting_pro);
        View dialog = home.proAnyLayer.b();
        tap(dialog.findViewById(R.id.tv_pro_use));
        tap(dialog.findViewById(R.id.bt_pro_buy));
        // With a paid order, the buy opens an ACTION_VIEW intent, yet isPro is still false after
        // it.
        assertEquals(android.content.Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        assertFalse("a buy within a second of another tap only closes the dialog", home.proAnyLayer.c());
        assertFalse(PreferenceUtil.getBoolean("isPro", false));

        // Zeroing currentTime puts the last tap far in the past, so the restore tap in the
        // reopened dialog is not dropped as a repeat.
        home.currentTime = 0;
        home.showProDialog(false, false);
        tap(home.proAnyLayer.b().findViewById(R.id.tv_restore));
        assertTrue(PreferenceUtil.getBoolean("isPro", false));
        assertFalse(home.proAnyLayer.c());
        // The restore shows a sheet confirmed by btn_update. After that, the pro entries in
        // settings and in the calendar banner are gone, and home is back on tab 0.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.btn_update);
        tap(sheet);
        assertEquals(View.GONE, home.settingFragment.cl_setting_pro.getVisibility());
        assertEquals(View.GONE, home.riLiFragment.banner_pro.getVisibility());
        assertEquals(0, home.lastSelectedPosition);
        assertTrue(home.homeFragment.isVisible());
    }

    private void startTask() {
        startHome();
        View dialog = proDialog();
        tap(dialog.findViewById(R.id.cl_one_month_pro));
        // The task's tip layer must show before the 1.5 s idle lets its delayed step run.
        assertTrue(TaskDialogUtil.getInstance().adTipsAnyLayer.c());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void taskWithoutNetworkSaysSo() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stops the task with a toast before any ad is requested, so no
        // reward callback is kept.
        shadowOf(manager).setActiveNetworkInfo(null);
        startTask();
        assertEquals("当前网络不可用，请连接网络", toast());
        assertEquals(null, BFYAdMethod.lastRewardCallback);
    }

    @Test
    public void unfilledAdEndsWithARetryToast() {
        startTask();
        assertNotNull(BFYAdMethod.lastRewardCallback);
        assertTrue(TaskDialogUtil.getInstance().mWaitDialog.isShowing());
        // No ad result arrives in this run, so after 4.1 s the wait dialog closes with a retry
        // toast and no pro is granted.
        ShadowLooper.idleMainLooper(4100, TimeUnit.MILLISECONDS);
        assertEquals("数据异常，请重试！", toast());
        assertFalse(TaskDialogUtil.getInstance().mWaitDialog.isShowing());
        assertFalse(PreferenceUtil.getBoolean("oneMonthPro", false));
    }

    @Test
    public void finishedAdEarnsTheMonthOfPro() {
        startTask();
        // Plays the ad through and closes it as finished, then idles 300 ms so the reward can be
        // stored.
        BFYAdMethod.lastRewardCallback.onShowRewardVideo(true);
        BFYAdMethod.lastRewardCallback.onCloseRewardVideo(true);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(PreferenceUtil.getBoolean("oneMonthPro", false));
        // The stored start date is getFutureDate(0) without leading zeros, so a "-05" part becomes
        // "-5".
        assertEquals(CommonUtil.getFutureDate(0).replaceAll("-0", "-"), PreferenceUtil.getString("one_month_pro_time", ""));
        assertTrue(CommonUtil.isVip());
        assertTrue(TaskDialogUtil.getInstance().taskAnyLayer.c());
        assertNotNull(TaskDialogUtil.getInstance().taskAnyLayer.c(R.id.btn_get_pro));
        TextView close = TaskDialogUtil.getInstance().taskAnyLayer.c(R.id.iv_data_error_close);
        assertEquals("关闭", close.getText().toString());
        tap(close);
        assertFalse(TaskDialogUtil.getInstance().taskAnyLayer.c());

        home.showProDialog(false, false);
        // Once the month is earned, the one-month entry in a reopened pro dialog is invisible.
        assertEquals(View.INVISIBLE, home.proAnyLayer.c(R.id.cl_one_month_pro).getVisibility());
    }

    /** The day the task ended, had it ended a month and the given days ago. */
    private static String taskEnded(int days) {
        // A negative days moves the end forward, so taskEnded(-1) is one month less a day ago.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MONTH, -1);
        start.add(Calendar.DAY_OF_MONTH, -days);
        return start.get(Calendar.YEAR) + "-" + (start.get(Calendar.MONTH) + 1) + "-" + start.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void theMonthOfProEndsAMonthAfterItsStart() {
        startHome();
        PreferenceUtil.put("oneMonthPro", true);
        // One month less a day after the start, pro still holds; one month and a day after, it has
        // ended. With oneMonthPro false, even today's date gives no pro.
        PreferenceUtil.put("one_month_pro_time", taskEnded(-1));
        assertTrue(CommonUtil.isVip());
        PreferenceUtil.put("one_month_pro_time", taskEnded(1));
        assertFalse(CommonUtil.isVip());
        PreferenceUtil.put("oneMonthPro", false);
        PreferenceUtil.put("one_month_pro_time", CommonUtil.getFutureDate(0));
        assertFalse(CommonUtil.isVip());
    }
}
