/*
 * Wraps one reward video ad for ADManager: initVideo builds it with this object as listener,
 * loadVideo fetches it, and playVideo shows it when ready. Load success sets the shared
 * isCachedVideo flag and tells Unity a video is cached. Failures, closes, play errors and rewards
 * report ExcitationVideo results and call resetVideo, which after a delay has ADManager destroy
 * this object and build and load a new one.
 */
package ad;

import android.content.Context;
import android.util.Log;

import com.oppo.mobad.api.ad.RewardVideoAd;
import com.oppo.mobad.api.listener.IRewardVideoAdListener;
import com.oppo.mobad.api.params.RewardVideoAdParams;
import com.zennora.qmssdzz.UnityPlayerActivity;

import java.util.Timer;
import java.util.TimerTask;

public class RewardVideoActivity  implements IRewardVideoAdListener {
    private static final String TAG = "RewardVideoActivity";

    private RewardVideoAd mRewardVideoAd;

    /**
     * Must run before the other methods, which all use mRewardVideoAd without a null check.
     */
    public void initVideo(Context context)
    {
        mRewardVideoAd = new RewardVideoAd(context, "REWARD_VIDEO_POS_ID_PLACEHOLDER", this);
    }

    public void loadVideo()
    {
        Log.d(TAG, "loadVideo: ");
        RewardVideoAdParams adParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000L)
                .build();
        mRewardVideoAd.loadAd(adParams);
    }

    public void playVideo()
    {
        Log.d(TAG, "playVideo: ");
        // When not ready nothing is shown, yet the flag is still cleared, so
        // isRewardedVideoAvailable reports false until the next onAdSuccess.
        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();
        }
        ADManager.isCachedVideo = false;
    }

    public void destroyVideo()
    {
        mRewardVideoAd.destroyAd();
    }

    @Override
    public void onAdSuccess() {
        Log.d(TAG, "onAdSuccess: ");
        // Set before notifying Unity, so a callback that checks isRewardedVideoAvailable already
        // sees true.
        ADManager.isCachedVideo = true;
        Advertisement.loadExcitationVideo(1);
    }

    @Override
    public void onAdFailed(String msg) {
        Log.d(TAG, "onAdFailed: " + msg);
        Advertisement.closeAdvert(Advertisement.AdvertType.ExcitationVideo, 0);
        // A failed load retries after 10 s, longer than the 3 s used after playback ends.
        resetVideo(10);
    }

    @Override
    public void onAdClick(long stamp) {
        Log.d(TAG, "onAdClick:  视频广告被点击，当前播放进度" + stamp + "秒");
    }

    @Override
    public void onVideoPlayStart() {
        Log.d(TAG, "onVideoPlayStart: 视频开始播放");
    }

    @Override
    public void onVideoPlayComplete() {
        Log.d(TAG, "onVideoPlayComplete: 视频广告播放完成");
    }

    @Override
    public void onVideoPlayError(String msg) {
        Log.d(TAG, "onVideoPlayError: 视频播放错误，错误信息   " + msg);

        Advertisement.closeAdvert(Advertisement.AdvertType.ExcitationVideo, 0);
        resetVideo(3);
    }

    @Override
    public void onVideoPlayClose(long stamp) {
        Log.d(TAG, "onVideoPlayClose: 视频广告被关闭，当前播放进度  " + stamp + "秒");

        // If onReward already reported 1, its matching events were removed on delivery, so this 0
        // reaches only events queued after that.
        Advertisement.closeAdvert(Advertisement.AdvertType.ExcitationVideo, 0);
        resetVideo(3);
    }

    @Override
    public void onLandingPageOpen() {
        Log.d(TAG, "onLandingPageOpen: 视频广告落地页打开");
    }

    @Override
    public void onLandingPageClose() {
        Log.d(TAG, "onLandingPageClose:视频广告落地页关闭 ");
    }

    @Override
    public void onReward(Object... args) {
        Log.d(TAG, "onReward: 给用户发放奖励 ");
        // Result 1 marks the reward as earned for the waiting ExcitationVideo callbacks.
        Advertisement.closeAdvert(Advertisement.AdvertType.ExcitationVideo, 1);
        resetVideo(3);
    }

    // Destroys and reloads the reward video after the given number of seconds
    public void resetVideo(long time)
    {
        // time is in seconds: 3 gives 3000 ms. The Timer thread then posts the reset to the main
        // handler and is cancelled.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                UnityPlayerActivity.m_Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "run:resetVideo ");
                        // Must come first, since initRewardVideo does nothing while the old object
                        // is still set.
                        ADManager.getInstance().clearRewardVideo();
                        ADManager.getInstance().initRewardVideo();
                    }
                });
            }
        }, time*1000);
    }
}
