/*
 * Central singleton that owns the ad objects for one host activity and is the entry point the
 * bridge classes call. init must run first: it stores the activity, starts the ad SDK, suppresses
 * the hidden-API warning dialog and creates the splash ad. Later calls such as loadBanner and
 * initRewardVideo pass the stored activity on. Banner and reward video are created once and
 * reused, while the interstitial is destroyed and recreated on each load. The static isCachedVideo
 * flag is shared with RewardVideoActivity, which sets it on load success and clears it on play.
 */
package ad;

import android.support.annotation.NonNull;

import com.oppo.mobad.api.InitParams;
import com.oppo.mobad.api.MobAdManager;
import com.zennora.qmssdzz.UnityPlayerActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ADManager {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process, since
     * nothing resets it.
     */
    private static ADManager _instance;

    public static ADManager getInstance() {
        if (null == _instance) {
            _instance = new ADManager();
        }
        return _instance;
    }

    /**
     * Set by init; every loader below passes it on, so calling them before init hands the ad
     * classes a null activity.
     */
    UnityPlayerActivity appActivity;
    public void init(UnityPlayerActivity ins)
    {
        appActivity = ins;
        InitParams initParams = new InitParams
                .Builder()
                .setDebug(true)
                .build();
        MobAdManager.getInstance().init(appActivity, "APP_ID_PLACEHOLDER", initParams);

        closeAndroidPDialog();
        // Kept so permission results from the activity can be forwarded to the splash until
        // clearSplashActivity drops it.
        splashActivity = new SplashActivity();
        splashActivity.loadView(appActivity);
    }

    public static boolean getIsCachedVideo()
    {
        return isCachedVideo;
    }

    // Suppresses the hidden API warning dialog shown on Android P
    private void closeAndroidPDialog(){
        // Gets the current ActivityThread through reflection and sets its mHiddenApiWarningShown
        // field to true, so the platform treats the warning as already shown; any failure, such as
        // the class or field being absent, is only printed.
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from SplashActivity.myClear once the splash ends, so later permission results are
     * ignored.
     */
    public void clearSplashActivity()
    {
        splashActivity = null;
    }

    /**
     * The splash issued the permission request, so its result is routed there; once the splash is
     * cleared this does nothing.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        if(splashActivity != null) {
            splashActivity.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Static so the bridge can read it through getIsCachedVideo without an instance; true from a
     * successful reward load until the next play.
     */
    public static boolean isCachedVideo = false;
    public SplashActivity splashActivity;
    public void loadBanner()
    {
        // Only the first call builds the banner; the banner reloads itself after a close.
        if(bannerActivity == null) {
            bannerActivity = new BannerActivity();
            bannerActivity.loadBanner(appActivity);
        }
    }

    private RewardVideoActivity rewardVideoActivity;

    public void initRewardVideo()
    {
        // Does nothing while an object exists; resetVideo calls clearRewardVideo first so this
        // builds a fresh one.
        if(rewardVideoActivity == null) {
            rewardVideoActivity = new RewardVideoActivity();
            rewardVideoActivity.initVideo(appActivity);
            rewardVideoActivity.loadVideo();
        }
    }

    private BannerActivity bannerActivity;

    public void showRewardVideo()
    {
        if(rewardVideoActivity != null) {
            rewardVideoActivity.playVideo();
        }
    }

    public void clearRewardVideo()
    {
        if(rewardVideoActivity != null) {
            rewardVideoActivity.destroyVideo();
            rewardVideoActivity = null;
        }
    }

    private InterstitialActivity interstitialActivity;

    /**
     * Always replaces the interstitial: the old one is destroyed, then a new one starts loading
     * with isReady false again.
     */
    public void loadInterstital()
    {
        if(interstitialActivity != null) {
            interstitialActivity.myClear();
            interstitialActivity = null;
        }

       interstitialActivity = new InterstitialActivity();
       interstitialActivity.loadView(appActivity);
    }

    /**
     * A missing or unready ad starts a new load and tells the Unity side at once that TableScreen
     * closed with result 0, which delivers any pending callbacks for that type; only a ready ad is
     * shown, and its close is reported later by onAdClose.
     */
    public void showInterstital()
    {
        if(interstitialActivity == null)
        {
            loadInterstital();
            Advertisement.closeAdvert(Advertisement.AdvertType.TableScreen, 0);
        }
        else if(!interstitialActivity.getIsReady())
        {
            interstitialActivity.myClear();
            loadInterstital();
            Advertisement.closeAdvert(Advertisement.AdvertType.TableScreen, 0);
        }
        else {
            interstitialActivity.showView();
        }
    }
}
