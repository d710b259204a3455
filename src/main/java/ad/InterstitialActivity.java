/*
 * Wraps one interstitial ad: loadView creates and starts loading it, the SDK listener sets isReady
 * once loaded, and ADManager shows it only when ready. On close the manager replaces it with a
 * fresh load and Unity is told TableScreen closed with 0; a failed load also triggers a
 * replacement.
 */
package ad;

import android.app.Activity;
import android.util.Log;

import com.oppo.mobad.api.ad.InterstitialAd;
import com.oppo.mobad.api.listener.IInterstitialAdListener;

public class InterstitialActivity implements IInterstitialAdListener {
    private static final String TAG = "InterstitialActivity";
    private InterstitialAd mInterstitialAd;

    /**
     * Set true only by onAdReady; a new instance starts false, which is how ADManager knows a
     * replacement is still loading.
     */
    private boolean isReady = false;

    public void loadView(Activity activity)
    {
        mInterstitialAd = new InterstitialAd(activity, "INTERSTITIAL_POS_ID_PLACEHOLDER");
        // 传入插屏广告事件监听器
        mInterstitialAd.setAdListener(this);
        // 加载插屏广告
        mInterstitialAd.loadAd();
    }

    // 显示插屏广告
    public void showView(){
        mInterstitialAd.showAd();
    }

    public void myClear()
    {
        if(mInterstitialAd != null){
            mInterstitialAd.destroyAd();
        }
    }

    public boolean getIsReady(){return isReady;}

    @Override
    public void onAdReady() {
        Log.d(TAG, "onAdReady: ");
        isReady = true;
    }

    @Override
    public void onAdClose() {
        Log.d(TAG, "onAdClose: ");
        ADManager.getInstance().loadInterstital();
        Advertisement.closeAdvert(Advertisement.AdvertType.TableScreen, 0);
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "onAdShow: ");
    }

    @Override
    public void onAdFailed(String msg) {
        Log.d(TAG, "onAdFailed: " + msg);
        ADManager.getInstance().loadInterstital();
    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "onAdClick: ");
    }
}
