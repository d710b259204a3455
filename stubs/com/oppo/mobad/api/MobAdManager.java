/* Stand-in for the ad SDK (an ad service, not part of this project):  init only logs. */
package com.oppo.mobad.api;

import android.content.Context;
import android.util.Log;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params) {
        Log.d("MobAdManager", "init " + appId + " debug " + params.debug);
    }
}
