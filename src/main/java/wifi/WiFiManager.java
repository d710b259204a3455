/*
 * Holds static configuration strings and a lazily created shared instance; init rewrites
 * ChannelNumber from the app version code, and TalkingDataManager reads that value.
 */
package wifi;

import android.app.Application;

import com.zennora.qmssdzz.MyApplication;

public class WiFiManager {
    private static WiFiManager _instance;
     public static String APP_ID = "YOUR_APP_ID";
    public static String ChannelNumber = "wifi1_push_qmssdzz";
    public static String AES_KEY  = "YOUR_AES_KEY";
    public static String AES_IV  = "YOUR_AES_IV";
    public static String MD5_KEY  = "YOUR_MD5_KEY";

    public static WiFiManager getInstance(){
        if (_instance == null) {
            _instance = new WiFiManager();
        }
        return _instance;
    }

    public void init(Application context ) {
        // For example, version code 3 gives "wifi3_push_qmssdzz"; until init runs, the default
        // "wifi1_push_qmssdzz" stays.
        ChannelNumber = "wifi" + MyApplication.VerSionCode + "_push_qmssdzz";
    }

}
