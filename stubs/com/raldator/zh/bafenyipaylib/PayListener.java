package com.raldator.zh.bafenyipaylib;

/**
 * Stand-in for the maker's billing callbacks (a billing service that is not rebuilt).
 */
public class PayListener {
    public interface GetPayResult {
        void onSuccess();
    }
}
