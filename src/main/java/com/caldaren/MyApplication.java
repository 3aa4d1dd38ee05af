/*
 * Sets up process-wide state once at start, in order. The Latte configuration comes first:
 * context, main-thread handler, API host, version, app name and a key pair. Routing, the database,
 * the update service and the push handler follow. Last come loading the server config, a login
 * with the saved long-lived token and preloading the match details view.
 */
package com.caldaren;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.britenex.score.db.ScoreDatabaseHolder;
import com.caldaren.activity.MatchDetailsHtml;
import com.caldaren.hepler.CustomUMengMessageHandler;
import com.caldaren.login.LoginUtils;
import com.caldaren.utils.AppVersion;
import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;
import com.example.common.helper.InfoConfigHelper;
import com.example.common.helper.UserProfileHelper;
import com.example.common.http.OKHttpUpdateHttpService;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.umeng.message.PushAgent;
import com.xuexiang.xupdate.XUpdate;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

/**
 * 应用入口：全局配置、路由、本地数据库、推送/统计，随后拉取服务端配置、用保存的长效 token 自动登录、预加载比赛详情页。
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // A new RSA key pair is made at each start and kept only in the configuration, so it lasts
        // for this process.
        KeyPair keyPair = rsaKeyPair();
        Latte.getConfigurator()
                .with(ConfigKeys.APPLICATION_CONTEXT, this)
                .with(ConfigKeys.HANDLER, new Handler(Looper.getMainLooper()))
                .with(ConfigKeys.NATIVE_API_HOST, readSetting("api_host"))
                .with(ConfigKeys.VERSION_CODE, versionCode())
                .with(ConfigKeys.APP_CODE, getString(R.string.app_name))
                .with(ConfigKeys.LOADER_DELAYED, 1000L)
                .with(ConfigKeys.PUBLIC_KEY, keyPair.getPublic())
                .with(ConfigKeys.PRIVATE_KEY, keyPair.getPrivate());
        Latte.getConfigurator().with(ConfigKeys.VERSION_JSON_STR, AppVersion.getVersion());

        ARouter.init(this);
        // registerRoutes has to follow ARouter.init, because it adds groups to the initialised
        // router and then runs its post-init step.
        registerRoutes();
        FlowManager.init(new FlowConfig.Builder(this).addDatabaseHolder(ScoreDatabaseHolder.class).build());

        XUpdate.get().setIUpdateHttpService(new OKHttpUpdateHttpService()).init(this);
        PushAgent.getInstance(this).setMessageHandler(new CustomUMengMessageHandler());

        InfoConfigHelper.loadInfoConfig(this);
        // The result callback is empty, so the outcome of this login is not handled here.
        LoginUtils.ydn_long_login(this, UserProfileHelper.getInstance().getToken(), data -> {
        });
        MatchDetailsHtml.preloadView();
    }

    /**
     * ARouter 在 dex 中查找路由表；找不到（如在 JVM 上运行）时，由这里登记本应用的路由组和 ARouter 自身的服务，
     * 再取一次拦截器服务（init 时它的路由还不存在）。
     */
    private static void registerRoutes() {
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        ARouter.getInstance().addRouteGroup(new AppRouteGroup());
        try {
            // afterInit is a static method of ARouter's internal class, reached by reflection. Any
            // reflective failure stops start-up with an IllegalStateException.
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 服务地址等设置（assets/config.properties）。
     */
    private String readSetting(String key) {
        // Only a missing or unreadable file throws. An absent key makes getProperty return null,
        // and start-up goes on with that null.
        try (InputStream in = getAssets().open("config.properties")) {
            Properties properties = new Properties();
            properties.load(in);
            return properties.getProperty(key);
        } catch (Exception e) {
            throw new IllegalStateException("assets/config.properties has no " + key, e);
        }
    }

    private String versionCode() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The manifest's integer versionCode is passed on as text, and "0" when the package
            // can't be found.
            return String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /**
     * 请求体加密所用的密钥对（RsaHelper）。
     */
    private static KeyPair rsaKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            // The generator is set to 1024-bit keys, and a platform without RSA stops start-up
            // with an unchecked exception.
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
