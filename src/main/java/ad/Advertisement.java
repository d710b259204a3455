/*
 * Static dispatch layer between the bridge and ADManager. openAdvert maps a type number, the
 * ordinal of AdvertType, to an enum and posts the work to the main-thread handler, where only
 * TableScreen and ExcitationVideo act. closeAdvert and loadExcitationVideo post results back
 * through AdvertisementJSB.CallUnity, keyed by ordinal and a result string such as "0" or "1".
 * removeSplashDialog starts the banner, interstitial and reward video once the splash is gone.
 * Several handlers are empty hooks.
 */
package ad;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Advertisement {
    public static final String TaskName = "";
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread whatever thread
     * called.
     */
    static public Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Ordinals are the integer codes shared with the Unity side, so reordering or inserting values
     * changes each code's meaning; TableScreen is 3, ExcitationVideo 5 and CachedRewardVideo 9.
     */
    public enum AdvertType {
        None,
        NativeMsgFlow,
        Banner,
        TableScreen,
        Native,
        ExcitationVideo,
        FullScreenVideo,
        DrawFeedVideo,
        OpenScreen,
        CachedRewardVideo
    }
    public int channel = 5;
    public int getChannel(){
        return channel;
    }

    public static void openAdvert(int type)
    {
        // values()[type] throws ArrayIndexOutOfBoundsException for a number outside 0 to 9; for
        // example 5 selects ExcitationVideo.
        openAdvert(AdvertType.values()[type]);
    }

    private static String TAG = "Advertisement";

    public static void openAdvert(final AdvertType type)
    {
        // Posted so the ad calls run on the main thread even when the bridge is called from
        // another thread.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case NativeMsgFlow:
                        break;
                    case Banner:
                        break;
                    case TableScreen:
                        ADManager.getInstance().showInterstital();
                        break;
                    case Native:
                        break;
                    case ExcitationVideo:
                        Log.d(TAG, "run: openAdvert  ExcitationVideo");
                        ADManager.getInstance().showRewardVideo();
                        break;
                    case FullScreenVideo:
                        break;
                    case DrawFeedVideo:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread and only logs for Banner; every other case does
     * nothing.
     */
    public static void openAdvertByN(final AdvertType type)
    {
        switch (type) {
            case NativeMsgFlow:
                break;
            case Banner:
                Log.d(TAG, "加载banner");
                break;
            case TableScreen:
                break;
            case Native:
                break;
            case ExcitationVideo:
                break;
            case FullScreenVideo:
                break;
            case DrawFeedVideo:
                break;
            case OpenScreen:
                break;
            default:
                break;
        }
    }

    public static void changeNetState()
    {

    }

    public static void closeOpenScreen()
    {
        openAdvertByN(AdvertType.Banner);
    }

    public static void openBannerHandle(int isOpen)
    {

    }

    public static void openScreenHandle(int isOpen)
    {

    }

    public void tip(String str){
        Log.d(TAG,"tip ----------------------------------" + str);
    }

    /**
     * success is sent as its decimal string, so 0 becomes "0"; if no callback is registered for
     * the type, CallUnity finds nothing to deliver.
     */
    public static void closeAdvert(final AdvertType type, final int success)
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AdvertisementJSB.CallUnity(type.ordinal(), ""+success);
            }
        });
    }

    /**
     * Reports a loaded reward video under CachedRewardVideo, a type separate from ExcitationVideo,
     * so callbacks waiting on a play result are not consumed by a load.
     */
    public static void loadExcitationVideo(final int suc)
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AdvertisementJSB.CallUnity(AdvertType.CachedRewardVideo.ordinal(), ""+suc);
            }
        });
    }

    /**
     * Called from SplashActivity.myClear on the main handler; loadInterstital replaces any
     * interstitial, while the banner and reward video calls do nothing after their first run.
     */
    public static void removeSplashDialog()
    {
        ADManager.getInstance().loadBanner();
        ADManager.getInstance().loadInterstital();
        ADManager.getInstance().initRewardVideo();
    }

    public void closeSplashDialog(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                openAdvertByN(AdvertType.OpenScreen);
            }
        });
    }

    public void startGame(){

    }

    public void setPercent(double percent){

    }

    public void endGame(double isOverTimer){
        Log.d(TAG, "endGame: isOverTimer "+ isOverTimer);

    }

}
