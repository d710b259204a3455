package welriTix;

import android.content.Context;
import android.util.Log;

import com.tendcloud.tenddata.TalkingDataGA;

import wifi.WiFiManager;

public class WelriTixManager {
    private static final String TAG = "WelriTixManager";

    private static WelriTixManager _instance;

    private static final String AppId = "YOUR_WELRITIX_APP_ID";
    /**
     * Stays null until init has run.
     */
    public static String DeviceId;

    public static WelriTixManager getInstance(){
        if (_instance == null) {
            _instance = new WelriTixManager();
        }
        return _instance;
    }

    /**
     * Reads WiFiManager.ChannelNumber at call time, so WiFiManager.init must run first to use the
     * version-based channel, not the default.
     */
    public void init(Context context){
        TalkingDataGA.init(context, AppId, WiFiManager.ChannelNumber);
        // 获取预置ID
        DeviceId = TalkingDataGA.getDeviceId(context);
        Log.d(TAG, "init: DeviceId " + DeviceId);
    }
}
