package com.bfy.adlibrary.impl;

/**
 * Stand-in for the ad SDK's reward ad callback (an ad service that is not rebuilt).
 */
public interface RewardVideoAdCallBack {
    void onShowRewardVideo(boolean isAdOpen);

    void onErrorRewardVideo(boolean isAdOpen, String from, int requestId, boolean isCsj);

    void onGetReward(boolean isAdOpen, int rewardType, String extra, int amount, String message);

    void onCloseRewardVideo(boolean isClick);
}
