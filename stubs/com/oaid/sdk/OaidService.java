package com.oaid.sdk;

import android.content.Context;

/**
 * Stand-in for the phone maker's device-id (OAID) service, which can't be had: it answers that
 * the device is not supported.
 */
public class OaidService {
    public interface Listener {
        void onOaid(String oaid);

        void onError(String reason);
    }

    public static void request(Context context, Listener listener) {
        listener.onError("device id service not supported");
    }
}
