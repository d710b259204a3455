/*
 * Hosts the Unity player as the whole content view and forwards lifecycle, memory, configuration,
 * focus and input events to it. At creation it sets up ADManager and lays a splash layout over the
 * player. CloseSplash removes that splash two seconds later through a main-thread handler.
 * Releasing the back key starts the game-center SDK's exit flow, whose callback finishes the
 * activity and ends the process. Permission results go to ADManager.
 */
package com.zennora.qmssdzz;

import ad.ADManager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.kzy.qmssdzz.nearme.gamecenter.R;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;
    private ViewGroup mContainer;
    public static UnityPlayerActivity Instance;

    public static Handler m_Handler = new Handler(Looper.getMainLooper());


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this has to come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Assigned after the player exists, so static callers reach an activity whose player is
        // ready.
        Instance = this;
        ADManager.getInstance().init(this);
        // Runs after setContentView, so addContentView stacks the splash on top of the Unity view.
        ShowSplash();

    }


    public void ShowSplash(){
        // With a null root the XML root's layout params are dropped; the explicit MATCH_PARENT
        // params below make it fill the window.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_splash, null);
        if (null == view) {
            Log.i("UnityPlayerActivity", "view banner is null");
        }
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Kept so CloseSplash can find the overlay; null means no splash is currently shown.
        mContainer = (ViewGroup)view;
    }

    public void  CloseSplash(){

        // With no splash present nothing is scheduled; each call made while it is present
        // schedules its own two-second timer.
        if(mContainer !=null){
            //延迟2秒自动关闭
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    // The Timer thread must not touch views, so the removal is posted to the main
                    // looper; the Timer is cancelled first so its thread ends after this one task.
                    MyApplication.m_Handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // An earlier call's removal may already have run.
                            if (mContainer == null) return;
                            // The parent is looked up when the removal runs, rather than assuming
                            // where addContentView placed the view.
                            ViewGroup parent = (ViewGroup) mContainer.getParent();
                            if (parent != null) {
                                parent.removeView(mContainer);
                            }
                            // Clearing the field makes later CloseSplash calls and any pending
                            // removals do nothing.
                            mContainer = null;
                        }
                    });
                }
            }, 2000);
        }
    }


    @Override
    protected void onNewIntent(Intent intent)
    {
        // Without this, getIntent would keep returning the intent that first launched the
        // activity.
        setIntent(intent);
    }


    @Override
    protected void onDestroy()
    {
        // The player is torn down before the framework finishes destroying the activity.
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        mUnityPlayer.start();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        mUnityPlayer.stop();
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical level counts as low memory for Unity; other levels just reach the
        // framework.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) mUnityPlayer.lowMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Multi-character key events go straight to Unity; all others take normal dispatch, which
        // can end in onKeyDown or onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // The exit flow starts on key release, and the event is still passed to Unity afterwards
        // whatever the SDK does.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            GameCenterSDK.getInstance().onExit(this, new GameExitCallback() {
                @Override
                public void exitGame() {
                    //游戏退出
                    finish();
                    // finish alone would leave the process alive; the exit kills it right after.
                    System.exit(0);
                }
            });
        }
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Unity's return value decides whether the key counts as handled.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go only to ADManager; the base implementation is not called.
        ADManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public boolean hasNecessaryPMSGranted() {
        // True only when both the phone-state and external-storage write permissions are granted.
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
