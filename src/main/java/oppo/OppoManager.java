/*
 * Lazily creates one shared instance whose init passes the fixed app secret and the given
 * application to the game-center SDK to start it.
 */
package oppo;

import com.nearme.game.sdk.GameCenterSDK;
import com.zennora.qmssdzz.MyApplication;

public class OppoManager {
    private static OppoManager _instance;

    public static final String appSecret = "YOUR_OPPO_APP_SECRET";

    public static OppoManager getInstance() {
        if (_instance == null) {
            _instance = new OppoManager();
        }
        return _instance;
    }

    public void init(MyApplication application) {
        GameCenterSDK.init(appSecret, application);
    }
}
