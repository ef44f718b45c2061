package com.bfy.adlibrary.impl;

/**
 * Stand-in for the ad SDK's full-screen ad callback (an ad service that is not rebuilt).
 */
public interface FullScreenVideoAdCallback {
    void onRewardSuccessShow();

    void error(boolean isNetworkError, String msgId, int code);

    void OnClose();
}
