/*
 * Static entry points for game script: one binds an anonymous analytics account to the stored
 * device ID and closes the splash screen, the other sends a custom event.
 */
package talkingData;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import com.zennora.qmssdzz.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;

public class TalkingDataJSB {
    private static final String TAG = "TalkingDataJSB";
    private static TDGAAccount account;

    public static void LogMainPageShow(){
        // DeviceId is assigned only in TalkingDataManager.init, so that call must come before this
        // one.
        TDGAAccount account = TDGAAccount.setAccount(TalkingDataManager.DeviceId);
        account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
        TalkingDataJSB.account = account;
        UnityPlayerActivity.Instance.CloseSplash();
    }

    public static void LogCustomEvent(String popup, String key, String value){
        Map map = new HashMap<String, Object>();
        // Each event carries exactly one key/value pair, filed under the popup name.
        map.put(key, value);
        TalkingDataGA.onEvent(popup, map);
    }
}
