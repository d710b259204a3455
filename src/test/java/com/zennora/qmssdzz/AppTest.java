/*
 * Robolectric tests that drive UnityPlayerActivity and the app's static entry points, then check
 * the results through the views in the content frame, Robolectric's captured logs, toasts, dialogs
 * and started intents. Helpers start the activity, answer its permission request and advance the
 * main looper, so most tests start, answer permissions, let the splash run, then act. Static state
 * left by an earlier test is reset before each one. Tests that sleep for real and then only idle
 * the looper check delays that follow the wall clock rather than the looper's clock.
 */
package com.zennora.qmssdzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import ad.ADManager;
import ad.AdvertisementJSB;

import com.kzy.qmssdzz.nearme.gamecenter.R;
import com.unity3d.player.UnityPlayer;

import db.OrderDBHelper;
import db.OrderDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import talkingData.TalkingDataJSB;
import talkingData.TalkingDataManager;
import wifi.WiFiManager;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Set by start(); tests that never call it, such as those using MyApplication.app directly,
     * leave both fields null.
     */
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    /** The app's singletons outlive one test in Robolectric's sandbox; a new app starts without them. */
    @Before
    public void forgetSingletons() throws Exception {
        // Setting the static _instance to null makes the next start build a new ADManager instead
        // of reusing one bound to an earlier test's activity; the first argument of set is ignored
        // for a static field.
        Field manager = ADManager.class.getDeclaredField("_instance");
        manager.setAccessible(true);
        manager.set(null, null);
        // Callbacks queued by OpenAdvert in an earlier test would otherwise still be answered
        // here, and callUnityAnswersEachCallbackOfItsTypeOnce expects exactly the two it queued.
        Field events = AdvertisementJSB.class.getDeclaredField("events");
        events.setAccessible(true);
        ((List<?>) events.get(null)).clear();
    }

    private void start() {
        // Robolectric's setup() takes the activity through create, start, resume and visible, so
        // the activity has already asked for its permissions when this returns.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Answers the most recent permission request; it fails if the activity asked for none.
     */
    private void answerPermissions(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // A grant leaves every result 0, PackageManager.PERMISSION_GRANTED, and also grants in the
        // shadow application so later permission checks agree; a refusal fills -1,
        // PERMISSION_DENIED.
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, -1);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Runs whatever the activity posted in answer, such as the splash ad or the settings
        // intent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Started, permissions granted and the splash ad over, so the other ads are loaded. */
    private void startPastSplash() {
        start();
        answerPermissions(true);
        // The splash placeholder stays AdScreen.SHOW_MILLIS, 3000 ms, so 4 s of looper time covers
        // its dismissal and the ad loads that follow it.
        run(4);
    }

    /**
     * Advances the main looper's fake clock by that many seconds and runs every task due by then;
     * no real time passes.
     */
    private static void run(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Views stacked in the content frame: 3 after start, the first being the UnityPlayer; a splash
     * or interstitial placeholder adds one, giving 4 while shown.
     */
    private int overlays() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Keeps only the game-bound messages in the order they were logged, so an index such as get(1)
     * counts only these.
     */
    private static List<String> gameMessages() {
        List<String> messages = logs("UnityPlayer");
        messages.removeIf(m -> !m.startsWith("UnitySendMessage "));
        return messages;
    }

    @Test
    public void appStartReadsPackageAndShowsPlayerUnderSplash() {
        start();
        // The name, version code 3, version name 1.0.3 and channel are expected to be read from
        // the package when the app starts.
        assertEquals(activity.getString(R.string.app_name), MyApplication.AppName);
        assertEquals(3, MyApplication.VerSionCode);
        assertEquals("1.0.3", MyApplication.VerSionName);
        assertEquals("wifi3_push_qmssdzz", WiFiManager.ChannelNumber);
        assertNotNull(TalkingDataManager.DeviceId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertEquals(3, content.getChildCount());
    }

    @Test
    public void refusedPermissionsShowHintAndOpenSettings() {
        start();
        answerPermissions(false);
        // Refusal is expected to show a toast and open this app's details page in the system
        // settings, its data being "package:" plus the package name.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void grantedPermissionsShowSplashAd() {
        start();
        answerPermissions(true);
        // The splash placeholder adds a fourth view over the three present after start.
        assertEquals(4, overlays());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashEndRemovesOverlayAndLoadsOtherAds() {
        startPastSplash();
        ViewGroup container = activity.findViewById(R.id.ad_containernew);
        // After the splash is dismissed, the banner is expected in its container and the splash
        // overlay gone, leaving the three views from start.
        assertEquals(1, container.getChildCount());
        assertEquals(3, overlays());
        assertTrue(logs("InterstitialActivity").contains("onAdReady: "));
        assertTrue(AdvertisementJSB.isRewardedVideoAvailable());
    }

    @Test
    public void closedBannerIsMadeAgainAfterAMinute() throws Exception {
        startPastSplash();
        ViewGroup container = activity.findViewById(R.id.ad_containernew);
        // A tap on the banner closes it and removes it from the container.
        container.getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());
        // Only idle() follows the sleep, so the looper clock does not move; the banner coming back
        // means its one-minute wait follows the wall clock, and this test runs for over a minute.
        Thread.sleep(61_000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void interstitialAnswersGameWhenClosed() {
        startPastSplash();
        // Type 3 opens an interstitial; while it shows, a fourth view is present and the game has
        // had no answer yet.
        AdvertisementJSB.OpenAdvert(3, "Canvas", "OnAdClose");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, overlays());
        assertTrue(gameMessages().isEmpty());
        // The placeholder closes after AdScreen.SHOW_MILLIS, 3000 ms, and only then the game gets
        // its callback with "0".
        run(3);
        assertEquals(3, overlays());
        assertEquals(Arrays.asList("UnitySendMessage Canvas OnAdClose 0"), gameMessages());
    }

    @Test
    public void interstitialNotReadyAnswersAtOnceAndShowsNothing() {
        start();
        answerPermissions(true);
        // Without run(4) the splash is still up, so the interstitial has not been loaded; the game
        // is answered at once with "0" and no fourth overlay beyond the splash is added.
        AdvertisementJSB.OpenAdvert(3, "Canvas", "OnAdClose");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("UnitySendMessage Canvas OnAdClose 0"), gameMessages());
        assertEquals(4, overlays());
    }

    @Test
    public void rewardVideoRewardsThenNoticesTheNextOne() throws Exception {
        startPastSplash();
        // Type 5 plays the reward video and type 9 asks to be told when the next one is cached;
        // availability is false as soon as playing starts.
        AdvertisementJSB.OpenAdvert(5, "Canvas", "OnReward");
        AdvertisementJSB.OpenAdvert(9, "Canvas", "OnCached");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdvertisementJSB.isRewardedVideoAvailable());
        run(3);
        assertEquals(Arrays.asList("UnitySendMessage Canvas OnReward 1"), gameMessages());
        // A real 3.5 s sleep with only idle() afterwards means the reload that answers OnCached
        // waits on the wall clock, not the looper's clock.
        Thread.sleep(3_500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("UnitySendMessage Canvas OnCached 1", gameMessages().get(1));
        assertTrue(AdvertisementJSB.isRewardedVideoAvailable());
    }

    @Test
    public void backKeyAsksGameCenterToConfirmExit() {
        start();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The back key is expected to bring up the exit confirmation; its cancel button closes the
        // dialog and leaves the activity running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mainPageShowSetsAccountAndClosesSplash() throws Exception {
        start();
        // Expected to name the account after TalkingDataManager.DeviceId with the anonymous type.
        TalkingDataJSB.LogMainPageShow();
        assertTrue(logs("TDGAAccount").contains("setAccountType " + TalkingDataManager.DeviceId + " ANONYMOUS"));
        // After a real 2.3 s wait, one of the two views above the player is expected to be gone,
        // leaving 2.
        Thread.sleep(2_300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, overlays());
        TalkingDataJSB.LogCustomEvent("level", "k", "v");
        // The custom event is expected as the second line logged under TalkingDataGA, its
        // parameters printed as a map.
        assertEquals("onEvent level {k=v}", logs("TalkingDataGA").get(1));
    }

    @Test
    public void firstSplashTimeIsStoredOnce() {
        MyApplication app = MyApplication.app;
        // On a fresh install the one-day register check is expected to be false.
        assertFalse(app.GetIsRegisterOneDay());
        app.ClickOpenSplash();
        shadowOf(Looper.getMainLooper()).idle();
        // Row Id 2 is expected to hold the first splash time.
        String first = app.getDBData().findOrderById(2).get(0).time;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        app.ClickOpenSplash();
        shadowOf(Looper.getMainLooper()).idle();
        // A second call 5 s of looper time later must not add a row or change the stored time.
        assertEquals(1, app.getDBData().findOrderById(2).size());
        assertEquals(first, app.getDBData().findOrderById(2).get(0).time);
    }

    @Test
    public void registerOneDayRuleOnBothSides() {
        MyApplication app = MyApplication.app;
        long registered = app.getDBData().getRegisterGameTimer();
        // Row Id 3 holds the register time in milliseconds; one day and 1000 ms back makes
        // isOneDay true, while one day less 60000 ms back makes it false, so the boundary lies
        // between.
        setRegisterTime(app, registered - OrderDao.getOneDayMillis() - 1000);
        // A new OrderDao is built after each update so the flag reflects the changed row.
        assertTrue(new OrderDao(app).isOneDay);
        setRegisterTime(app, registered - OrderDao.getOneDayMillis() + 60_000);
        assertFalse(new OrderDao(app).isOneDay);
    }

    /**
     * Writes the time as decimal text straight into row Id 3, bypassing OrderDao; the update
     * changes nothing unless that row already exists.
     */
    private static void setRegisterTime(MyApplication app, long time) {
        ContentValues values = new ContentValues();
        values.put("Time", "" + time);
        new OrderDBHelper(app).getWritableDatabase().update("Orders", values, "Id = ?", new String[] {"3"});
    }

    @Test
    public void connectedByWifiOrMobile() {
        MyApplication app = MyApplication.app;
        // Connected is expected when either the mobile or the WiFi flag is set, and not when
        // neither is.
        assertFalse(app.isConnected());
        app.setMobile(true);
        assertTrue(app.isConnected());
        app.setMobile(false);
        app.setWiFi(true);
        assertTrue(app.isConnected());
    }

    @Test
    public void callUnityAnswersEachCallbackOfItsTypeOnce() {
        // No activity is started; the callbacks only queue, so nothing reaches the game yet.
        AdvertisementJSB.OpenAdvert(5, "A", "OnReward");
        AdvertisementJSB.OpenAdvert(5, "B", "OnReward");
        AdvertisementJSB.OpenAdvert(2, "C", "OnBanner");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gameMessages().isEmpty());
        // CallUnity is expected to answer synchronously every queued callback of type 5, A and B
        // in queue order, each with "1", and to drop them, so the following "0" call sends
        // nothing.
        AdvertisementJSB.CallUnity(5, "1");
        AdvertisementJSB.CallUnity(5, "0");
        assertEquals(Arrays.asList("UnitySendMessage A OnReward 1", "UnitySendMessage B OnReward 1"), gameMessages());
        // Type 2 callbacks stay queued until a type 2 answer, independent of the type 5 ones.
        AdvertisementJSB.CallUnity(2, "1");
        assertEquals("UnitySendMessage C OnBanner 1", gameMessages().get(2));
    }

    @Test
    public void unityPlayerGetsInputFocusMemoryConfigurationAndLifecycle() {
        start();
        // An action-down touch at (1, 2).
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 2, 0));
        // This constructor makes an ACTION_MULTIPLE key event carrying the text "x", which the
        // mapping below tells apart from the touch.
        activity.dispatchKeyEvent(new KeyEvent(0, "x", 0, 0));
        activity.onWindowFocusChanged(true);
        // Only the critical trim level is expected to reach the player as lowMemory; UI_HIDDEN
        // adds no entry.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        controller.pause().stop().destroy();
        List<String> calls = logs("UnityPlayer");
        // Keeps each log line's first word and tags injectEvent lines as touch or key, so the
        // check compares only the call order.
        calls.replaceAll(m -> m.split(" ")[0] + (m.contains("MotionEvent") ? " touch" : m.contains("ACTION_MULTIPLE") ? " key" : ""));
        assertEquals(Arrays.asList("start", "resume", "injectEvent touch", "injectEvent key", "windowFocusChanged",
                "lowMemory", "configurationChanged", "pause", "stop", "destroy"), calls);
    }
}
