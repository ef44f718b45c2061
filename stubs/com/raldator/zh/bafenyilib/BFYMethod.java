package com.raldator.zh.bafenyilib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's SDK helpers (an outside library that can't be had). Pages are opened
 * with a VIEW intent on the address the config holds under the type's name; update checks compare
 * the config's update version with the installed one.
 */
public class BFYMethod {

    public static void openUrl(Activity activity, Enum.UrlType type) {
        view(activity, BFYConfig.getOtherParamsForKey(type.name(), "about:blank"));
    }

    public static void getUpdateType(boolean isMain, boolean showToast, BFYMethodListener.GetUpdateResult listener) {
        boolean newer = Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode());
        listener.onResult(newer ? Enum.ShowUpdateType.ShowUpdateTypeNormal : Enum.ShowUpdateType.ShowUpdateTypeNone);
    }

    public static void updateApk(Activity activity) {
        view(activity, BFYConfig.getOtherParamsForKey("updateUrl", "about:blank"));
    }

    /**
     * Joins the versions of the maker's own SDK lines ("...Raldator...:x.y.z'") with "_".
     */
    public static String getRelyVersion(String[] lines) {
        List<String> versions = new ArrayList<>();
        for (String line : lines) {
            String trimmed = line.trim();
            if (trimmed.startsWith("implementation") && trimmed.contains("Raldator")) {
                String coordinate = trimmed.substring(trimmed.indexOf('\'') + 1, trimmed.lastIndexOf('\''));
                versions.add(coordinate.substring(coordinate.lastIndexOf(':') + 1));
            }
        }
        return String.join("_", versions);
    }

    private static void view(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
