/* Stand-in for the ad SDK (an ad service, not part of this project):  a load answers ready; a ready ad shows a
 * full-screen placeholder, then closes; one that is not ready shows nothing.
 */
package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.oppo.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";
    private final Activity activity;
    private final String posId;
    private IInterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub answers ready on the next main-looper pass without fetching anything, while the
     * real SDK fetches an ad over the network and can answer onAdFailed.
     */
    public void loadAd() {
        Log.d(TAG, "loadAd " + posId);
        AdScreen.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    ready = true;
                    listener.onAdReady();
                }
            }
        });
    }

    public void showAd() {
        if (!ready) {
            Log.d(TAG, "showAd " + posId + ": not ready, nothing shown");
            return;
        }
        ready = false;
        Log.d(TAG, "showAd " + posId);
        final View screen = AdScreen.show(activity, "Interstitial ad", null);
        listener.onAdShow();
        AdScreen.MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdScreen.remove(screen);
                Log.d(TAG, "closed " + posId);
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        }, AdScreen.SHOW_MILLIS);
    }

    public void destroyAd() {
        Log.d(TAG, "destroyAd " + posId);
        listener = null;
        ready = false;
    }
}
