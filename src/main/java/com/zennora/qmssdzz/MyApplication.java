/*
 * Keeps a static reference to the running application, fills the static name and version fields
 * from the package info, then starts the Wi-Fi, analytics and Oppo managers and opens the local
 * store through OrderDao. Building OrderDao also records the first-run time and works out isOneDay
 * once. Other code sets the network flags through the setters, and isConnected() derives its
 * answer from the Wi-Fi and mobile flags only.
 */
package com.zennora.qmssdzz;

import ad.Advertisement;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import db.OrderDao;

import oppo.OppoManager;

import talkingData.TalkingDataManager;

import wifi.WiFiManager;

public class MyApplication extends Application{

    private static final String TAG = "Application";
    public static MyApplication app;

    public static String AppName = "";
    public static int VerSionCode = 0;
    public static String VerSionName = "";
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    private OrderDao db;

    public static final String ChannelAppName = "WiFi Push";

    public boolean isWifi, isMobile, isEnablaWifi, isEnableMobile,isConnected;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the managers are initialised, so code they reach can already use
        // MyApplication.app.
        app = this;
        InitAppInfo();
        WiFiManager.getInstance().init(this);
        TalkingDataManager.getInstance().init(this);
        db = new OrderDao(this);
        OppoManager.getInstance().init(this);

    }

    public void InitAppInfo()
    {
        try
        {
            PackageInfo pinfo = getApplicationContext().getPackageManager().getPackageInfo(this.getPackageName(), 0);
            VerSionCode = pinfo.versionCode;
            VerSionName = pinfo.versionName;
            int labelRid = pinfo.applicationInfo.labelRes;
            // If labelRes is 0, as when the label is a literal string, getString throws; the catch
            // then logs it and AppName keeps its empty default.
            AppName = getResources().getString(labelRid);
        }
        catch (Exception e)
        {
            Log.e("VersionInfo", "Exception", e);
        }
    }



    public void  ClickOpenSplash() {
        // The insert runs on whatever looper Advertisement's handler is bound to, and relies on db
        // having been created in onCreate.
        Advertisement.m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // 存储开屏时间
                db.insertSplashData();
            }
        });
    }


    public OrderDao getDBData() {
        return db;
    }

    public boolean GetIsRegisterOneDay() {
        // Fixed when OrderDao was built and never recomputed, so a long-running process keeps its
        // launch-time answer.
        return   db.isOneDay;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public void setMobile(boolean mobile) {
        isMobile = mobile;
    }

    public void setEnablaWifi(boolean enablaWifi) {
        isEnablaWifi = enablaWifi;
    }

    public void setWiFi(boolean wiFi) {
        isWifi = wiFi;
    }


    public boolean isConnected() {
        // Reads the Wi-Fi and mobile flags, not the isConnected field written by setConnected.
        return isWifi || isMobile;
    }

    private void initReceiver() {
    }

    public void changeNetState() {
    }

}
