package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;

/**
 * Ad SDK stand-in (an ad service that is not rebuilt): no ad is ever filled, so no callback runs.
 * The last callbacks asked for are kept so that a test can play the ad's part.
 */
public class BFYAdMethod {
    public static FullScreenVideoAdCallback lastFullScreenCallback;
    public static RewardVideoAdCallBack lastRewardCallback;

    public static void setOAID(String oaid) {
    }

    public static void setIsRequestAndroidId(boolean request) {
    }

    public static void initAd(Context context, String appName, boolean debug, String localJson, boolean isTest) {
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback callback) {
        lastFullScreenCallback = callback;
    }

    public static void showRewardVideoAd(Activity activity, boolean isShow, String adServer, String adJson, RewardVideoAdCallBack callback) {
        lastRewardCallback = callback;
    }
}
