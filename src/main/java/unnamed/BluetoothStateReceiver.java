/*
 * Forwards Bluetooth adapter state broadcasts to one BluetoothController. STATE_ON calls
 * onBluetoothOn and STATE_OFF calls onBluetoothOff. Other actions and the intermediate turning
 * states are ignored.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import es.dorbelor.app.Bluetooth.BluetoothController.BluetoothController;

/**
 * Adapter on/off changes for a controller: on starts its scanning again, off stops it and drops
 * its connections.
 */
public class BluetoothStateReceiver extends BroadcastReceiver {

    final BluetoothController controller;

    public BluetoothStateReceiver(BluetoothController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            // If the extra is missing, 0 matches neither state, so nothing happens.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            if (state == BluetoothAdapter.STATE_ON) {
                this.controller.onBluetoothOn();
            }
            if (state == BluetoothAdapter.STATE_OFF) {
                this.controller.onBluetoothOff();
            }
        }
    }
}
