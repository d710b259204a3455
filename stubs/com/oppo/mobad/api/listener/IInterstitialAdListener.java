/* Stand-in for the ad SDK (an ad service, not part of this project):  the interstitial ad's callbacks. */
package com.oppo.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdReady();

    void onAdClose();

    void onAdShow();

    void onAdFailed(String msg);

    void onAdClick();
}
