/*
 * Record of one pending callback: the ad type it waits for and the object and method names to
 * message when that type reports back.
 */
package ad;

public class AdvertisementEvent {
    public int type = 0;
    public int id = 0;
    public String callBackName = "";
    public String callBackFunc = "";
    static public int Id = 0;

    AdvertisementEvent(int type, String callBackName, String callBackFunc){
        Id++;
        this.id = Id;
        this.callBackName = callBackName;
        this.callBackFunc = callBackFunc;
        this.type = type;
    }
}
