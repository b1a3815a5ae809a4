/*
 * Sets up process-wide services once when the app starts: the Volley network manager, Fresco image
 * loading, an xUtils database, Baidu map and location, the chat SDK through DemoHelper, JPush,
 * ShareSDK and ZXing. The network manager, database and location client go into public static
 * fields, so any screen can use them once onCreate has run. Fresco gets size-bounded memory and
 * disk caches before any image view can load.
 */
package com.gallazo.doctor;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.gallazo.doctor.module.HuanXin.DemoHelper;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.zentaria.androiddvllibrary.base.XinBase;
import com.zentaria.androiddvllibrary.cache.icon.Fresco.ConfigConstants;
import com.zentaria.androiddvllibrary.net.INetManger;
import com.zentaria.androiddvllibrary.net.volley.VolleyManager;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * Application：初始化网络、图片、数据库、定位、环信、推送等
 */
public class DoctorApplication extends Application {

    /**
     * 网络请求
     */
    public static INetManger netManger;
    /**
     * 心理测试答题的本地库（xinlitest、xinlitestNum）
     */
    public static DbManager db;
    /**
     * 百度定位
     */
    public static LocationClient mLocationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // 基础信息：Application、主线程
        XinBase.init(this, Thread.currentThread(), android.os.Process.myTid());

        // 网络
        VolleyManager.getInstance().initVolley(this, "http");
        // The stored VolleyManager singleton is the one initVolley just configured, so callers get
        // a manager that is ready to use.
        netManger = VolleyManager.getInstance();

        // 图片
        initFresco();

        // 数据库
        x.Ext.init(this);
        x.Ext.setDebug(false);
        // x.Ext.init must run before getDb. The database is opened under the name
        // doctor_xinlitest.db at version 1.
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName("doctor_xinlitest.db")
                .setDbVersion(1);
        db = x.getDb(daoConfig);

        // 百度地图与定位
        SDKInitializer.initialize(getApplicationContext());
        // The location client uses high-accuracy mode with address lookup and GPS on. It is only
        // configured here and is not started by this method.
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);

        // 环信
        DemoHelper.getInstance().init(this);

        // 极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        // 分享、微信登录
        ShareSDK.initSDK(this);

        // 二维码扫描
        ZXingLibrary.initDisplayOpinion(this);
    }

    /**
     * Sets byte limits from ConfigConstants on the decoded-bitmap memory cache and the disk cache,
     * and turns on downsampling. Fresco.initialize has to run before any SimpleDraweeView loads an
     * image.
     */
    private void initFresco() {
        // The arguments are max cache bytes, max entries, max eviction-queue bytes, max
        // eviction-queue entries and max single-entry bytes. Entry counts and entry size are
        // unbounded, so only the two byte limits take effect.
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                ConfigConstants.MAX_MEMORY_CACHE_SIZE,
                Integer.MAX_VALUE,
                ConfigConstants.MAX_MEMORY_CACHE_SIZE,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE);
        // The disk cache lives in the app cache directory under fresco_cache and is capped at
        // MAX_DISK_CACHE_SIZE.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(this)
                .setBaseDirectoryPath(getCacheDir())
                .setBaseDirectoryName("fresco_cache")
                .setMaxCacheSize(ConfigConstants.MAX_DISK_CACHE_SIZE)
                .build();
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setBitmapMemoryCacheParamsSupplier(new Supplier<MemoryCacheParams>() {
                    @Override
                    public MemoryCacheParams get() {
                        // The same params object is returned on every call, so the memory limits
                        // do not change at runtime.
                        return bitmapCacheParams;
                    }
                })
                .setMainDiskCacheConfig(diskCacheConfig)
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(this, config);
    }
}
