/*
 * Shows a splash ad over the host activity: loadView adds the splash layout as an overlay, then
 * checks permissions and reaches loadPermissions either directly or through the permission
 * callback. loadPermissions builds the ad with a bottom area view and a 3000 ms fetch timeout.
 * myClear, run on dismissal, failure or any setup error, releases the context, unregisters from
 * ADManager, and on the main handler removes the overlay and starts the other ads through
 * Advertisement.removeSplashDialog.
 */
package ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kzy.qmssdzz.nearme.gamecenter.R;
import com.oppo.mobad.api.ad.SplashAd;
import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.SplashAdParams;
import com.zennora.qmssdzz.UnityPlayerActivity;

public class SplashActivity extends AdBaseView implements ISplashAdListener {
    private static final String TAG = "SplashActivity";
    private SplashAd mSplashAd;
    private static final int FETCH_TIME_OUT = 3000;
    /**
     * The inflated splash root; it is the view added to the activity and removed again in myClear.
     */
    private ViewGroup mContainer;
    @Override
    public void loadView(Context context){
        super.loadView(context);
        // context must be an Activity, since it is cast here and used to add the overlay.
        Activity activity = (Activity)context;
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_splash, null);
        if (view == null){
            Log.i(TAG, "view banner is null");
        }
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContainer = (ViewGroup) view;

        Log.d(TAG, "loadView: ");

        // Runtime permission checks only from API 23, after LOLLIPOP_MR1; older versions load the
        // ad directly.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        } else {
            loadPermissions();
        }

    }

    @Override
    public void loadPermissions() {
        super.loadPermissions();
        Log.d(TAG, "loadPermissions: ");
        try {
            // context is used here before the null check below, so a null context throws at this
            // point and reaches the catch, which also calls myClear.
            View bottomAreaView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.splash_bottom_area, null);

            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(FETCH_TIME_OUT)
                        .setShowPreLoadPage(false)
                        .setBottomArea(bottomAreaView)
                    .build();
            if(context == null)
            {
                Log.d(TAG, "loadPermissions: context = null");
                myClear();
                return;
            }
            Log.d(TAG, "loadPermissions: SPLASH_POS_ID_PLACEHOLDER");

            if(splashAdParams == null){
                Log.d(TAG, "loadPermissions: splashAdParams = nul l");
                myClear();
                return;
            }

            // The only call into the ad here; results arrive through the listener methods below.
            mSplashAd = new SplashAd((Activity)context, "SPLASH_POS_ID_PLACEHOLDER", this,splashAdParams);

        } catch (Exception e) {
            myClear();
        }
    }

    @Override
    public void myClear()
    {
        super.myClear();
        ADManager.getInstance().clearSplashActivity();
        // Posted because it changes the view tree; removeSplashDialog runs only while the
        // container is still set, so a second myClear does not start the other ads again.
        UnityPlayerActivity.m_Handler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mContainer) {
                    ViewGroup parent = (ViewGroup) mContainer.getParent();
                    if (null != parent) {
                        parent.removeView(mContainer);
                    }
                    Advertisement.removeSplashDialog();
                }
                mContainer = null;
            }
        });
    }

    @Override
    public void onAdDismissed() {
        Log.d(TAG, "onAdDismissed: ");
        // Dismissal and failure both end the splash the same way, through myClear.
        myClear();
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "onAdShow: ");
    }

    @Override
    public void onAdFailed(String msg) {
        Log.d(TAG, "onAdFailed: " + msg);
        myClear();
    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "onAdClick: ");
    }
}
