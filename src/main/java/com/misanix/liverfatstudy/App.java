/*
 * Sets up process-wide services when the application process starts, and tears down the sensor
 * manager in onTerminate. onCreate initialises logging and the crash handler first, so the version
 * line logged further down and any failure in later steps can be recorded. It then runs, in a
 * fixed order, the static context, the HiResearch bridge stack, two named preference stores, the
 * sign-in activity tracker, the login delegate, the database, stored user info, devices, the
 * shared Retrofit client, analytics and the announcement bridge.
 */
package com.misanix.liverfatstudy;

import android.app.Application;
import android.content.Context;

import com.huawei.hiresearch.bridge.HiResearchBridgeStack;
import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.sensor.SensorManager;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.misanix.common.http.HttpsUtils;
import com.misanix.common.http.NetworkLogger;
import com.misanix.common.http.RetrofitManager;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.Utils;
import com.misanix.liverfatstudy.cloudsync.CrashHandler;
import com.misanix.liverfatstudy.cloudsync.LoginHelper;
import com.misanix.liverfatstudy.cloudsync.ParseLoginManager;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.connect.DevicesManager;
import com.misanix.liverfatstudy.model.database.DatabaseManager;
import com.misanix.liverfatstudy.network.CertPinnerFactory;
import com.misanix.liverfatstudy.network.HiResearchInitializer;
import com.misanix.liverfatstudy.network.TokenInterceptor;
import com.misanix.liverfatstudy.util.AnalyticsUtils;
import com.misanix.liverfatstudy.util.AppConfig;
import com.misanix.liverfatstudy.util.PackageUtils;
import com.misanix.liverfatstudy.util.PrefsUtils;
import com.misanix.liverfatstudy.util.StringBoolPrefs;
import com.study.announce.bridge.AnnounceManager;

import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class App extends Application {

    static {
        // Runs once when the class is loaded, before onCreate, so every SmartRefreshLayout created
        // later gets a ClassicsFooter as its default footer.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setDrawableSize(20.0F);
                return footer;
            }
        });
    }

    /**
     * Held for the life of the process; registering it in onCreate means it sees every activity,
     * including the first MainActivity.
     */
    private SignInLifecycleCallbacks lifecycleCallbacks;

    /**
     * Set in onCreate, so getAppContext returns null for any caller that runs before that
     * assignment.
     */
    private static Context context;

    public static Context getAppContext() {
        return context;
    }

    /**
     * Builds the config for AnnounceManager: env is 2 when AppConfig.isTestEnv() is true and 1
     * otherwise. Base URL and project code come from the same AppConfig values used by Retrofit
     * and the HiResearch initializer.
     */
    private BridgeConfig createBridgeConfig() {
        BridgeConfig bridgeConfig = new BridgeConfig(this);
        if (AppConfig.isTestEnv()) {
            bridgeConfig.setEnv(2);
        } else {
            bridgeConfig.setEnv(1);
        }

        bridgeConfig.setBaseUrl(AppConfig.baseUrl);
        bridgeConfig.setProjectCode(AppConfig.projectId);

        return bridgeConfig;
    }

    /**
     * Builds the single OkHttpClient and Retrofit instance and hands it to RetrofitManager; called
     * from onCreate after preferences and the database are initialised.
     */
    private void initRetrofit() {

        HttpsUtils.createSslSettings(null, null, null);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.certificatePinner(CertPinnerFactory.create());
        // Application interceptors run in the order added, so the network logger sees each request
        // before TokenInterceptor runs and each response after it returns.
        builder.addInterceptor(NetworkLogger.createInterceptor());
        builder.addInterceptor(TokenInterceptor.create());
        // Connect gives up after 15 seconds, reads and writes after 30; retryOnConnectionFailure
        // lets OkHttp retry a request whose connection failed.
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        // Hooks upload/download progress tracking into the client
        ProgressManager.getInstance().with(builder);

        // Built only after ProgressManager has wrapped the builder, because changes made to a
        // builder after build() do not reach the built client.
        OkHttpClient client = builder.build();

        // Retrofit requires a base URL ending in "/" and throws IllegalArgumentException
        // otherwise, so AppConfig.baseUrl must keep that form.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        RetrofitManager.getOrCreate(retrofit);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LogUtils.init(this);
        CrashHandler.getInstance().init(this);

        // From here on getAppContext returns this Application.
        context = this;

        HiResearchBridgeStack.init(this, new HiResearchInitializer(this, AppConfig.projectId));
        // Two separate preference files are opened under these names; they are kept apart and must
        // not be merged.
        PrefsUtils.init(this, "liver_clear");
        StringBoolPrefs.init(this, "liver_not_clear");
        Utils.init(this);

        LogUtils.i("LiverFatRiskStudy", "onCreate appVersion " + PackageUtils.getVersionName(this));

        // Registered before any activity exists, since activities are created only after
        // Application.onCreate returns.
        lifecycleCallbacks = new SignInLifecycleCallbacks();
        registerActivityLifecycleCallbacks(lifecycleCallbacks);

        LoginHelper.getInstance().setDelegate(ParseLoginManager.getInstance());

        DatabaseManager.initInstance();
        UserInfoManager.getInstance().loadUserInfo();
        DevicesManager.getInstance().init(this);
        initRetrofit();
        AnalyticsUtils.initAnalytics(this);

        // Runs last, with a config built fresh from AppConfig.
        AnnounceManager.getInstance().init(createBridgeConfig());

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases the sensor manager when the process terminates.
        SensorManager.destrory();
    }
}
