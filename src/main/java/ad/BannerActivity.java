package ad;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.kzy.qmssdzz.nearme.gamecenter.R;
import com.oppo.mobad.api.ad.BannerAd;
import com.oppo.mobad.api.listener.IBannerAdListener;
import com.zennora.qmssdzz.UnityPlayerActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps one bottom banner in a full-screen overlay inflated into the activity.
 */
public class BannerActivity implements IBannerAdListener {
    private static final String TAG = "BannerActivity";
    Activity activity;

    private BannerAd mBannerAd;

    private RelativeLayout mLayout = null;

    public void loadBanner(Activity activity)
    {
        Log.d(TAG, "loadBanner: ");
        this.activity = activity;

        View bannerView = LayoutInflater.from(activity).inflate(R.layout.activity_bannernew, null);
        if (bannerView == null){
            Log.i(TAG, "view banner is null");
        }
        // The overlay fills the parent. The container is looked up in the whole activity, so it
        // must be added first.
        activity.addContentView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mLayout = activity.findViewById(R.id.ad_containernew);
        if (mLayout == null){
            Log.i(TAG, "mLayout is null");
        }
        load();
    }

    /**
     * Creates a new BannerAd on every call, so the previous one must be destroyed first, as
     * resetBanner does. The ad view is full width and pinned to the bottom.
     */
    public void load()
    {
        mBannerAd = new BannerAd(activity, "BANNER_POS_ID_PLACEHOLDER");
        mBannerAd.setAdListener(this);
        View adView = mBannerAd.getAdView();
        if (adView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mLayout.addView(adView, params);
        }
        mBannerAd.loadAd();
    }

    @Override
    public void onAdReady() {
        Log.d(TAG, "onAdReady: ");
    }

    @Override
    public void onAdClose() {
        Log.d(TAG, "onAdClose: ");
        resetBanner();
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "onAdShow: ");
    }

    @Override
    public void onAdFailed(String msg) {
        Log.d(TAG, "onAdFailed: " + msg);
    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "onAdClick: ");
    }

    // Recreates the banner one minute after it was closed
    public void resetBanner()
    {
        // Each close starts a new Timer thread, cancelled once its task runs. The reload is posted
        // to the main handler because it touches views; 60*1000 is 60,000 ms.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                UnityPlayerActivity.m_Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(mBannerAd != null)
                        {
                            mBannerAd.destroyAd();
                            mBannerAd = null;
                        }
                        load();
                    }
                });
            }
        }, 60*1000);
    }
}
