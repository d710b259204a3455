/* Stand-in for the ad SDK (an ad service, not part of this project):  a splash ad shows a placeholder with the app's
 * bottom area over the activity, then is dismissed.
 */
package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.SplashAdParams;

public class SplashAd {
    private static final String TAG = "SplashAd";

    public SplashAd(Activity activity, final String posId, final ISplashAdListener listener, SplashAdParams params) {
        Log.d(TAG, "show " + posId + " fetchTimeout " + params.fetchTimeout);
        final View screen = AdScreen.show(activity, "Splash ad", params.bottomArea);
        AdScreen.MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
        AdScreen.MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdScreen.remove(screen);
                Log.d(TAG, "dismissed " + posId);
                listener.onAdDismissed();
            }
        }, AdScreen.SHOW_MILLIS);
    }
}
