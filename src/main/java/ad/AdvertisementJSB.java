/*
 * Entry points called from the Unity side, and the return path to it. OpenAdvert with callback
 * names queues an AdvertisementEvent before dispatching, and CallUnity later delivers the result
 * string to every queued event of that type and removes them.
 */
package ad;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

public class AdvertisementJSB {

    private static String TAG = "AdvertisementJSB";
    private static ArrayList<AdvertisementEvent> events = new ArrayList<AdvertisementEvent>();

    public static void OpenAdvert(int type){
        Log.d(TAG, "OpenAdvert: " + type);
        Advertisement.openAdvert(type);
    }

    public static boolean isRewardedVideoAvailable()
    {
        return ADManager.getIsCachedVideo();
    }

    public static void OpenAdvert(int type, String callBackName, String callBackFunc){
        Log.d(TAG, "OpenAdvert: type "+ type + " callBackName " + callBackName + " callBackFunc " + callBackFunc);
        events.add(new AdvertisementEvent(type, callBackName, callBackFunc));
        Advertisement.openAdvert(type);
    }

    public static void CallUnity(int type, String info)
    {
        Log.d(TAG, "CallUnity: " + info);
        for (int i=0; i<events.size(); i++)
        {
            if (type == events.get(i).type)
            {
                // i-- after remove keeps the index on the element that shifted into this slot, so
                // consecutive matches are all delivered; two type-5 events at 0 and 1 are both
                // sent.
                AdvertisementEvent ev = events.remove(i);
                UnityPlayer.UnitySendMessage(ev.callBackName, ev.callBackFunc, info);
                i--;
            }
        }
    }
}
