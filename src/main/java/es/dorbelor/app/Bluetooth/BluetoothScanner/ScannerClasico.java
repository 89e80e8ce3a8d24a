/*
 * Runs classic Bluetooth discovery through BluetoothAdapter.startDiscovery. Results arrive as
 * broadcasts to a ClassicDiscoveryReceiver, which the constructor registers for the device-found
 * and discovery-finished actions. mScanning tracks only whether this object requested discovery;
 * isScanning returns it and logs it beside the adapter's own discovering state. closeScan stops
 * discovery and unregisters the receiver, so it has to be the last call on the object.
 */
package es.dorbelor.app.Bluetooth.BluetoothScanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import es.dorbelor.app.Bluetooth.UtilidadesBluetooth;

import unnamed.ClassicDiscoveryReceiver;

public class ScannerClasico extends BluetoothDevicesScanner
{
	private final BroadcastReceiver scanReceiver = new ClassicDiscoveryReceiver(this);

	public ScannerClasico(onBluetoothDeviceFoundListener listener, Context context, BluetoothAdapter ba) {
		super(listener,context,ba);
		UtilidadesBluetooth.logDebugScanBluetooth("BluetoothClasicoScanner", "BT clasico service starting");
		// The receiver is registered at construction, before any startScan, and stays registered
		// until closeScan.
		mContext.registerReceiver(scanReceiver, createScanFilter());
	}

    @Override
	public boolean startScan()
	{
		if(!isBluetoothEnabled())
		{
			return false;
		}
		UtilidadesBluetooth.logDebugScanBluetooth("BluetoothClasicoScanner", "Empezando escaneo");
		if (!mScanning)
		{
			mScanning=true;
			UtilidadesBluetooth.logErrorScanBluetooth("BluetoothClasicoScanner","start discovery");
			time_last_scan = System.currentTimeMillis();
			mBluetoothAdapter.startDiscovery();

		}
		else
		{
	    	UtilidadesBluetooth.logDebugScanBluetooth("BluetoothClasicoScanner", "ya esta escaneando");
		}
		return true;
	}

	@Override
	public void stopScan()
	{
		UtilidadesBluetooth.logDebugScanBluetooth("BluetoothClasicoScanner", "Parando escaneo");
		// Does nothing when no scan was started. If discovery already finished on its own, only
		// the flag is cleared and cancelDiscovery is not called.
		if (mScanning)
		{
			mScanning = false;
			if (isBluetoothEnabled() && mBluetoothAdapter.isDiscovering())
			{
				mBluetoothAdapter.cancelDiscovery();
			}
			else
			{
				UtilidadesBluetooth.logDebugScanBluetooth("BluetoothClasicoScanner", "No estaba escaneando");
			}
		}
	}

	@Override
	public void closeScan()
	{
		stopScan();
		mContext.unregisterReceiver(scanReceiver);
	}

	@Override
	public boolean isScanning()
	{
		if (mBluetoothAdapter!=null)
		{
			UtilidadesBluetooth.logDebugScanBluetooth("BluetoothClasicoScanner", "escaneando: " + mScanning +
					" descubriendo: " + mBluetoothAdapter.isDiscovering());
		}
		return mScanning;
	}


	private static IntentFilter createScanFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		return filter;
	}

}
