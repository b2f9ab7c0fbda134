/*
 * A plain stand-in for the Batch push SDK (com.batch.android), which no package registry serves.
 * It has only the members the app calls, and they do nothing: no push registration, no lifecycle
 * tracking.
 */
package com.batch.android;

import android.app.Activity;
import android.content.Intent;

public final class Batch {

    private Batch() {
    }

    public static void setConfig(Config config) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static final class Push {

        private Push() {
        }

        public static void setGCMSenderId(String senderId) {
        }
    }
}
