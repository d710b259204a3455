/* Stand-in for the ad SDK (an ad service, not part of this project):  the reward video's callbacks. */
package com.oppo.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(String msg);

    void onAdClick(long stamp);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onVideoPlayClose(long stamp);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... args);
}
