/*
 * Stand-in for the game center SDK (a sign-in service, not part of this project): init only logs,
 * and onExit shows a plain confirm dialog whose confirm calls exitGame and whose cancel does nothing.
 */
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.nearme.game.sdk.callback.GameExitCallback;

public class GameCenterSDK {
    private static final String TAG = "GameCenterSDK";
    private static GameCenterSDK instance;

    public static void init(String appSecret, Context context) {
        Log.d(TAG, "init " + context.getPackageName());
        instance = new GameCenterSDK();
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void onExit(Activity activity, final GameExitCallback callback) {
        Log.d(TAG, "onExit: confirm shown");
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d(TAG, "onExit: confirmed");
                        callback.exitGame();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
