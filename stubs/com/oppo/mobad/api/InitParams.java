/* Stand-in for the ad SDK (an ad service, not part of this project):  the settings handed to MobAdManager.init. */
package com.oppo.mobad.api;

public class InitParams {
    final boolean debug;

    private InitParams(Builder builder) {
        debug = builder.debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public InitParams build() {
            return new InitParams(this);
        }
    }
}
