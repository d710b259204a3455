/* Stand-in for the ad SDK (an ad service, not part of this project):  a banner is a placeholder view; a load answers
 * ready and show, and a tap on the view closes it.
 */
package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.oppo.mobad.api.listener.IBannerAdListener;

public class BannerAd {
    private static final String TAG = "BannerAd";
    private final String posId;
    private final TextView adView;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        this.posId = posId;
        adView = AdScreen.placeholder(activity, "Banner ad  [x]");
        adView.setMinHeight(120);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "closed " + BannerAd.this.posId);
                AdScreen.remove(adView);
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        Log.d(TAG, "loadAd " + posId);
        AdScreen.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdReady();
                    listener.onAdShow();
                }
            }
        });
    }

    public void destroyAd() {
        Log.d(TAG, "destroyAd " + posId);
        listener = null;
        AdScreen.remove(adView);
    }
}
