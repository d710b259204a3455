/* Stand-in for the ad SDK (an ad service, not part of this project):  the banner ad's callbacks. */
package com.oppo.mobad.api.listener;

public interface IBannerAdListener {
    void onAdReady();

    void onAdClose();

    void onAdShow();

    void onAdFailed(String msg);

    void onAdClick();
}
