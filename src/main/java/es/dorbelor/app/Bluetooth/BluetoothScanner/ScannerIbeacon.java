/*
 * Finds iBeacon-format beacons with the AltBeacon library and turns each ranged beacon into a
 * BluetoothScanResult for the notifier path in the base class. The constructor configures the
 * application-wide BeaconManager (parser and scan periods) and a RegionBootstrap that monitors one
 * region. startScan binds this consumer to the beacon service. Once it connects, range and monitor
 * callbacks come to this object: entering the region starts ranging and leaving it stops ranging.
 * Each ranging pass hands every beacon to onNewBluetoothDeviceScanned, and closeScan unbinds and
 * disables the bootstrap.
 */
package es.dorbelor.app.Bluetooth.BluetoothScanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import es.dorbelor.app.Bluetooth.BluetoothScanResult;
import es.dorbelor.app.Bluetooth.UtilidadesBluetooth;

import java.util.Collection;
import java.util.Iterator;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.startup.BootstrapNotifier;
import org.altbeacon.beacon.startup.RegionBootstrap;

public class ScannerIbeacon
		extends BluetoothDevicesScanner
		implements BeaconConsumer, RangeNotifier, BootstrapNotifier {

	public BeaconManager beaconManager;
	public RegionBootstrap regionBootstrap;
	public static final String TAG = "BluetoothIBeaconScanner";

	public ScannerIbeacon(onBluetoothDeviceFoundListener listener, Context context, BluetoothAdapter ba) {
		super(listener,context,ba);
		// This runs after super, so mContext is already set when the bootstrap may call back into
		// bindService or getApplicationContext.
		inciarBluetooth(context);
	}

	public void inciarBluetooth(Context ctx)
	{
		UtilidadesBluetooth.logDebugScanBluetooth(TAG,"inicio DriverBluetoothIBeacon");
		beaconManager = BeaconManager.getInstanceForApplication(ctx);
		try
		{
			BeaconParser iBeaconParser = new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24,d:25-25");
			// The manager is shared across the application, so without this check a second scanner
			// instance would add a duplicate parser; the check depends on BeaconParser equality.
			if(!beaconManager.getBeaconParsers().contains(iBeaconParser))
			{
				// solo se añade el parser si no esta ya en la lista
				beaconManager.getBeaconParsers().add(iBeaconParser);
			}
		}
		catch (Exception e)
		{
			// If the layout fails to parse, the error is printed and setup continues without that
			// parser.
			e.printStackTrace();
		}
		beaconManager.setBackgroundScanPeriod(UtilidadesBluetooth.BACKGROUND_SCAN_PERIOD);
		beaconManager.setBackgroundBetweenScanPeriod(UtilidadesBluetooth.BACKGROUND_BETWEEN_SCAN_PERIOD);
		beaconManager.setForegroundScanPeriod(UtilidadesBluetooth.FOREGROUND_SCAN_PERIOD);
		beaconManager.setForegroundBetweenScanPeriod(UtilidadesBluetooth.FOREGROUND_BETWEEN_SCAN_PERIOD);
		// The null second and third identifiers match any value in those positions, so only the
		// first identifier selects beacons for this region.
		Region region = new Region("backgroundRegion", Identifier.parse("14839ac4-7d7e-415c-9a42-167340cf2339"), null, null);
		regionBootstrap = new RegionBootstrap(this,region);
		UtilidadesBluetooth.logDebugScanBluetooth(TAG, "termianda configuracion DriverBluetoothIBeacon");
	}

	@Override
	public void onBeaconServiceConnect()
	{
		beaconManager.setRangeNotifier(this);
		beaconManager.setMonitorNotifier(this);
	}

	@Override
	public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region)
	{
		int tamanio = beacons.size();
		if (tamanio > 0)
		{
			Iterator<Beacon> iterador = beacons.iterator();
			while (iterador.hasNext())
			{
				Beacon beacon = iterador.next();
				UtilidadesBluetooth.logDebugScanBluetooth(TAG,"The first beacon I see is about "+beacon.getDistance()+" meters away.");
				UtilidadesBluetooth.logDebugScanBluetooth(TAG, "name: " + beacon.getBluetoothName());
				// The beacon's address is turned into a BluetoothDevice through the adapter, and
				// no scan record is passed. Each beacon starts its own handler thread through
				// onNewBluetoothDeviceScanned.
				BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(beacon.getBluetoothAddress());
				int rssi = beacon.getRssi();
				BluetoothScanResult resultado = new BluetoothScanResult(device, rssi, null);
				onNewBluetoothDeviceScanned(resultado);
			}
		}
	}

	@Override
	public void didEnterRegion(Region region)
	{
		UtilidadesBluetooth.logDebugScanBluetooth(TAG,"did enter region.");
		try
		{
			// A RemoteException from the service is printed, and ranging then doesn't start for
			// this region.
			beaconManager.startRangingBeaconsInRegion(region);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void didExitRegion(Region region)
	{
		UtilidadesBluetooth.logDebugScanBluetooth(TAG, "I no longer see a beacon.");
		try
		{
			beaconManager.stopRangingBeaconsInRegion(region);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void didDetermineStateForRegion(int state, Region region)
	{
		UtilidadesBluetooth.logDebugScanBluetooth(TAG,"I have just switched from seeing/not seeing beacons: "+state);
	}

	@Override
	public void unbindService(ServiceConnection serviceConnection)
	{
		UtilidadesBluetooth.logDebugScanBluetooth(TAG,"unbindService()");
		// The BeaconConsumer binding calls go through the application context, not mContext
		// directly, so the service binding outlives any shorter-lived context passed in.
		mContext.getApplicationContext().unbindService(serviceConnection);
	}

	@Override
	public boolean bindService(Intent intent, ServiceConnection serviceConnection, int i)
	{
		UtilidadesBluetooth.logDebugScanBluetooth(TAG,"bindService()");
		return mContext.getApplicationContext().bindService(intent,serviceConnection,i);
	}

	@Override
	public Context getApplicationContext()
	{
		UtilidadesBluetooth.logDebugScanBluetooth(TAG,"getApplicationContext()");
		return mContext.getApplicationContext();
	}

	@Override
	public boolean startScan()
	{
		beaconManager.bind(this);
		return true;
	}

	@Override
	public void stopScan()
	{
		beaconManager.unbind(this);
	}

	@Override
	public void closeScan()
	{
		stopScan();
		regionBootstrap.disable();
	}

	@Override
	public boolean isScanning()
	{
		// Reports whether this consumer is bound to the beacon service, not whether any beacon was
		// ranged; it is false when there is no manager.
		return beaconManager !=null ? beaconManager.isBound(this) : false;
	}
}
