package com.raldator.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;

/**
 * Billing stand-in (a billing service that is not rebuilt): every order answers unpaid, so no
 * success callback runs. Only a test's own call to setPaidOrderForTest may mark an order as paid.
 */
public class PayUtil {
    private static boolean paidOrder = false;

    public static void setPaidOrderForTest(boolean paid) {
        paidOrder = paid;
    }

    public static void checkOrderForHome(Application application, Activity activity, String appId, String appSecret,
                                         String goodCode, String goodName, String price, boolean showLoading,
                                         PayListener.GetPayResult listener) {
        answer(listener);
    }

    public static void pay(Activity activity, String price, PayListener.GetPayResult listener) {
        answer(listener);
    }

    public static void restorePay(Activity activity, PayListener.GetPayResult listener) {
        answer(listener);
    }

    private static void answer(PayListener.GetPayResult listener) {
        if (paidOrder) {
            listener.onSuccess();
        }
    }
}
