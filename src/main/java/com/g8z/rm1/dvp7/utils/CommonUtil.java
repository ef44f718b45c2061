package com.g8z.rm1.dvp7.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens: toasts, version, network, dates, Pro state and the values
 * the config server sends.
 */
public class CommonUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Gives an empty string rather than null when the package manager cannot find this package.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // With no connectivity service or no active network this reports false instead of failing.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The date days from today (negative for the past), as yyyy-MM-dd. */
    public static String getFutureDate(int days) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over month and year ends, so days past the month's end land
        // in the next month.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        // Locale.US keeps the digits ASCII whatever the device's language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /**
     * Bought Pro, or the month of Pro earned by the task: that month runs from the day stored in
     * one_month_pro_time (y-M-d) and is over one calendar month later.
     */
    public static boolean isVip() {
        if (PreferenceUtil.getBoolean("isPro", false)) {
            return true;
        }
        if (!PreferenceUtil.getBoolean("oneMonthPro", false)) {
            return false;
        }
        try {
            // The single-letter pattern accepts both padded and unpadded fields. A value that does
            // not parse, including none stored, ends up as no Pro below.
            Date start = new SimpleDateFormat("yyyy-M-d", Locale.US).parse(PreferenceUtil.getString("one_month_pro_time", ""));
            Calendar end = Calendar.getInstance();
            end.setTime(start);
            // Adding a month keeps the day where it can and otherwise clamps it: a start on the
            // 31st ends on the last day of a shorter following month.
            end.add(Calendar.MONTH, 1);
            // The start parses to midnight, so Pro ends at midnight of the same day one month on,
            // not at the end of that day.
            return new Date().before(end.getTime());
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Each of these gives the config server's value for its key, or the default shown when none
     * was sent.
     */
    public static String getPrice() {
        return BFYConfig.getOtherParamsForKey("price", "18");
    }

    public static String getGoodCode() {
        return BFYConfig.getOtherParamsForKey("goodCode", "pro_forever");
    }

    public static String getGoodName() {
        return BFYConfig.getOtherParamsForKey("goodName", "永久会员");
    }

    public static String getAdJson() {
        return BFYConfig.getOtherParamsForKey("adJson", "");
    }

    public static String getLocalJson() {
        return BFYConfig.getOtherParamsForKey("localAdJson", "");
    }

    /** Reports a user event to the analytics service, which is not part of this build: it is logged. */
    public static void tencentAnalytics(Context context, String event) {
        Log.i("analytics", event);
    }

    /**
     * Screens other than the home screen hold no Pro dialog of their own: these reach the running
     * home screen's one.
     */
    public static void showHomeProDialog(boolean taskBuy) {
        HomeActivity home = runningHome();
        if (home != null) {
            home.showProDialog(taskBuy, false);
        }
    }

    public static void hideHomeLayer() {
        HomeActivity home = runningHome();
        if (home != null) {
            home.hideAnyLayer();
        }
    }

    private static HomeActivity runningHome() {
        // The first HomeActivity found wins. With none running this gives null and both callers
        // above do nothing.
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (activity instanceof HomeActivity) {
                return (HomeActivity) activity;
            }
        }
        return null;
    }

    /**
     * Marks a day (unpadded y-m-d) as played, in the "y-m-dw" form SingleMonthView reads; a day
     * already marked is not added again.
     */
    public static void markPlayDate(String date) {
        String day = date + "w";
        String playDate = PreferenceUtil.getString("playDate", "");
        // The w that closes each day keeps day 1 from matching inside day 15 of the same month in
        // this substring test.
        if (!playDate.contains(day)) {
            PreferenceUtil.put("playDate", playDate + day);
        }
    }
}
