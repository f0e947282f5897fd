package com.google.android.gms.appinvite;

import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the app invitation service (not served here): the service is not rebuilt; build()
 * gives an intent that carries what was set, for the app to start.
 */
public class AppInviteInvitation {
    public static final String ACTION = "com.google.android.gms.appinvite.INVITE";

    public static class IntentBuilder {
        private final Intent intent = new Intent(ACTION);

        public IntentBuilder(String title) {
            intent.putExtra("title", title);
        }

        public IntentBuilder setMessage(String message) {
            intent.putExtra("message", message);
            return this;
        }

        public IntentBuilder setDeepLink(Uri deepLink) {
            intent.setData(deepLink);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
