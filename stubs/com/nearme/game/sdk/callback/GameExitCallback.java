/* Stand-in for the game center SDK's exit callback (the service is not part of this project). */
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
