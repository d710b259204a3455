/*
 * Lazily creates one shared instance whose init starts the analytics SDK with a fixed app ID and
 * the Wi-Fi channel name, then keeps the device ID in a public static field.
 */
package talkingData;

import android.content.Context;
import android.util.Log;

import com.tendcloud.tenddata.TalkingDataGA;

import wifi.WiFiManager;

public class TalkingDataManager {
    private static final String TAG = "TalkingDataManager";

    private static TalkingDataManager _instance;

    private static final String AppId = "YOUR_TALKINGDATA_APP_ID";
    public static String DeviceId;

    public static TalkingDataManager getInstance(){
        if (_instance == null) {
            _instance = new TalkingDataManager();
        }
        return _instance;
    }

    public void init(Context context){
        // WiFiManager.init has to run first, or the channel sent here is the default name and not
        // the version-based one.
        TalkingDataGA.init(context, AppId, WiFiManager.ChannelNumber);
        // 获取预置ID
        DeviceId = TalkingDataGA.getDeviceId(context);
        Log.d(TAG, "init: DeviceId " + DeviceId);
    }
}
