package com.splunk.mint;

/*
 * Stand-in for Splunk Mint, the crash-reporting service (not served, and no service to report to
 * here): the static calls the app makes only log what they would do.
 */

import android.content.Context;
import android.util.Log;

public final class Mint {

    private static final String TAG = "Mint";

    private Mint() {
    }

    public static void disableNetworkMonitoring() {
        Log.d(TAG, "network monitoring disabled");
    }

    /**
     * apiKey is ignored and no crash reporting is set up, unlike Mint.
     */
    public static void initAndStartSession(Context context, String apiKey) {
        Log.d(TAG, "init and start session for " + context.getPackageName());
    }

    public static void startSession(Context context) {
        Log.d(TAG, "start session for " + context.getPackageName());
    }

    public static void enableDebug() {
        Log.d(TAG, "debug enabled");
    }
}
