/*
 * Requests the device's OAID from OaidService and hands the outcome to the AppIdsUpdater given at
 * construction: the ID when it arrives, the reason text when the request fails.
 */
package com.g8z.rm1.dvp7.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.oaid.sdk.OaidService;

/**
 * Asks the phone maker's device-id service for the OAID and hands the answer on.
 */
public class DemoHelper2 {
    public final AppIdsUpdater appIdsUpdater;

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String oaid);

        void OnFaild(@NonNull String error);
    }

    public DemoHelper2(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    /**
     * Each call starts its own request, and the listener method that OaidService calls decides
     * which updater method runs.
     */
    public void getDeviceIds(Context context) {
        OaidService.request(context, new OaidService.Listener() {
            @Override
            public void onOaid(String oaid) {
                appIdsUpdater.OnIdsAvalid(oaid);
            }

            @Override
            public void onError(String reason) {
                appIdsUpdater.OnFaild(reason);
            }
        });
    }
}
