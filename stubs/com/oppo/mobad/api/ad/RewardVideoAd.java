/* Stand-in for the ad SDK (an ad service, not part of this project):  a load answers success; a ready video plays
 * through: start, then after its length complete, reward and close.
 */
package com.oppo.mobad.api.ad;

import android.content.Context;
import android.util.Log;

import com.oppo.mobad.api.listener.IRewardVideoAdListener;
import com.oppo.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    private static final String TAG = "RewardVideoAd";
    /** The length of the stand-in video. */
    private static final long PLAY_MILLIS = 3000;
    private final String posId;
    private IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        Log.d(TAG, "loadAd " + posId + " fetchTimeout " + params.fetchTimeout);
        AdScreen.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    ready = true;
                    listener.onAdSuccess();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        Log.d(TAG, "showAd " + posId + ": playing");
        listener.onVideoPlayStart();
        AdScreen.MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                IRewardVideoAdListener played = listener;
                if (played != null) {
                    played.onVideoPlayComplete();
                    played.onReward();
                    played.onVideoPlayClose(PLAY_MILLIS / 1000);
                }
            }
        }, PLAY_MILLIS);
    }

    public void destroyAd() {
        Log.d(TAG, "destroyAd " + posId);
        listener = null;
        ready = false;
    }
}
