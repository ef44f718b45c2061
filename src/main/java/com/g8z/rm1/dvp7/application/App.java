/*
 * Application subclass that keeps itself in a static field and installs MultiDex. At startup it
 * runs a reflective watchdog workaround, then initializes BFYConfig with a device id cached under
 * "oaid_" in SPStaticUtils. On the first run the id is fetched asynchronously through DemoHelper2,
 * and BFYConfig is initialized again once it arrives or the lookup fails. initAllSdk later reads
 * the same cached id for ad SDK setup.
 */
package com.g8z.rm1.dvp7.application;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DemoHelper2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.litepal.LitePalApplication;

import q.a.a;
import q.a.c.b;

public class App extends LitePalApplication {
    /**
     * Assigned at the start of onCreate and null before that.
     */
    public static App instance;

    public static boolean isOldUpdate;
    public String oaid = "";
    /**
     * Becomes true once BFYConfig has been initialized with an id value. On a first run this
     * happens only after the lookup callback runs on the main thread.
     */
    public boolean isInit = false;

    public static synchronized App getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate and any class loading that needs the extra
        // dex files.
        MultiDex.install(this);
    }

    public boolean isApplyInitPermission = false;


    /**
     * 初始化广告SDK
     */
    public void initAllSdk() {
        // The cached id is passed on only when it is non-empty and not the "error" marker written
        // on a failed lookup.
        String oaid = SPStaticUtils.getString("oaid_", "");
        if (!TextUtils.isEmpty(oaid) && !oaid.equals("error"))
            BFYAdMethod.setOAID(oaid);
        // Android id requests are enabled only when the config parameter "reportUserData" is
        // exactly "true"; a missing value defaults to "" and disables them.
        BFYAdMethod.setIsRequestAndroidId(BFYConfig.getOtherParamsForKey("reportUserData", "").equals("true"));
        BFYAdMethod.initAd(instance, AppUtils.getAppName() + "_android", true, CommonUtil.getLocalJson(), false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init helpers, which pass instance to BFYConfig.
        instance = this;
        fixOPPOTimeout();
        initOaidAndDaHangHai();
        a skinManager = a.a(this);
        skinManager.a(new q.a.e.a.a());
        skinManager.a(new b());
        skinManager.a(false);
        skinManager.b(false);
        skinManager.j();
    }

    private void initOaidAndDaHangHai() {
        // An empty cache means no lookup has finished yet, so the id must be fetched now.
        if (SPStaticUtils.getString("oaid_", "").equals("")) {
            // Initializes without an id right away; each callback below initializes again with the
            // result.
            BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_APP_ID", "YOUR_APP_SECRET", AppUtils.getAppVersionName(), AppUtils.getAppVersionCode() + "", "yingyongbao", instance);
            DemoHelper2 demoHelper2 = new DemoHelper2(new DemoHelper2.AppIdsUpdater() {
                @Override
                public void OnFaild(@NonNull String error) {
                    // Caching "error" makes later launches take the cached branch and skip the
                    // lookup, while initAllSdk filters the marker out.
                    oaid = "error";
                    SPStaticUtils.put("oaid_", oaid);
                    // Posting to the main looper makes BFYConfig.init and the isInit write run on
                    // the main thread, whatever thread delivered the callback.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(() -> {
                        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_APP_ID", "YOUR_APP_SECRET", AppUtils.getAppVersionName(), AppUtils.getAppVersionCode() + "", "yingyongbao", oaid, instance);
                        isInit = true;
                    });
                }

                @Override
                public void OnIdsAvalid(@NonNull String oaid) {
                    SPStaticUtils.put("oaid_", oaid);
                    App.this.oaid = oaid;
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(() -> {
                        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_APP_ID", "YOUR_APP_SECRET", AppUtils.getAppVersionName(), AppUtils.getAppVersionCode() + "", "yingyongbao", App.this.oaid, instance);
                        isInit = true;
                    });
                }
            });
            demoHelper2.getDeviceIds(this);
        } else {
            // A cached value, even "error", makes initialization synchronous.
            BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_APP_ID", "YOUR_APP_SECRET", AppUtils.getAppVersionName(), AppUtils.getAppVersionCode() + "", "yingyongbao", SPStaticUtils.getString("oaid_", ""), instance);
            isInit = true;
        }
    }

    /**
     * 停止FinalizerWatchdogDaemon，修复OPPO手机超时崩溃
     */
    private void fixOPPOTimeout() {
        try {
            // Reaches the runtime's FinalizerWatchdogDaemon by reflection and calls the stop
            // method declared on its superclass on the INSTANCE singleton. Any failure, such as
            // the class being absent, is caught and printed, so startup continues.
            Class<?> Daemons = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method method = Daemons.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);
            Field field = Daemons.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            method.invoke(field.get(null));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
