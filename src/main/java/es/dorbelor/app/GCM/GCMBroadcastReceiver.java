/*
 * Receives GCM push broadcasts and hands each one to GCMIntentService while keeping the device
 * awake.
 */
package es.dorbelor.app.GCM;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

public class GCMBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("GCMBroadcastReceiver", "-------------------------------PUSH-------------------------------");
        ComponentName comp = new ComponentName(context.getPackageName(),
                GCMIntentService.class.getName());
        // setComponent returns the same intent, so the push extras reach the service; the wake
        // lock is released when GCMIntentService calls completeWakefulIntent.
        startWakefulService(context, (intent.setComponent(comp)));
    }

}
