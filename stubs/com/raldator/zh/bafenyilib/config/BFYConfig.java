package com.raldator.zh.bafenyilib.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the maker's config server (an outside service that can't be had). It keeps what
 * init was given; the values the server would send are read from its own SharedPreferences file
 * "bfy_config", which is empty on a new install, so every caller's default answers and the update
 * version equals the installed one.
 */
public class BFYConfig {
    public static final String PREFS = "bfy_config";

    private static Context context;
    private static String appName = "";
    private static String packageName = "";
    private static String appVersionName = "";
    private static String appVersionCode = "0";
    private static String channel = "";
    private static String oaid = "";

    public static void init(String name, String pkg, String appId, String appSecret, String versionName,
                            String versionCode, String channelName, Context ctx) {
        init(name, pkg, appId, appSecret, versionName, versionCode, channelName, "", ctx);
    }

    public static void init(String name, String pkg, String appId, String appSecret, String versionName,
                            String versionCode, String channelName, String deviceOaid, Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        appName = name;
        packageName = pkg;
        appVersionName = versionName;
        appVersionCode = versionCode;
        channel = channelName;
        oaid = deviceOaid;
    }

    private static SharedPreferences server() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getOtherParamsForKey(String key, String defaultValue) {
        return context == null ? defaultValue : server().getString(key, defaultValue);
    }

    public static String getUpdateVersion() {
        return getOtherParamsForKey("updateVersion", appVersionCode);
    }

    public static String getAppVersionCode() {
        return appVersionCode;
    }

    public static String getAdServer() {
        return getOtherParamsForKey("adServer", "");
    }
}
