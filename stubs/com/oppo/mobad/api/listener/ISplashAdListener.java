/* Stand-in for the ad SDK (an ad service, not part of this project):  the splash ad's callbacks. */
package com.oppo.mobad.api.listener;

public interface ISplashAdListener {
    void onAdDismissed();

    void onAdShow();

    void onAdFailed(String msg);

    void onAdClick();
}
