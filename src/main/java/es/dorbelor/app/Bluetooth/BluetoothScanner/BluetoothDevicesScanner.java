package es.dorbelor.app.Bluetooth.BluetoothScanner;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import es.dorbelor.app.Bluetooth.BluetoothScanResult;

import unnamed.LockUpDeviceNotifier;

/**
 * Base for the BLE, classic and iBeacon scanners. Subclasses set mScanning and time_last_scan
 * themselves when a scan starts.
 */
public abstract class BluetoothDevicesScanner
{
	public BluetoothAdapter mBluetoothAdapter;
	public onBluetoothDeviceFoundListener mListener;
	public boolean mScanning;
	public Context mContext;


	// marca de tiempo en milisegundos del ultimo escaneo
	public long time_last_scan = 0;

	protected BluetoothDevicesScanner(final onBluetoothDeviceFoundListener listener,Context context,BluetoothAdapter ba) {
		mListener = listener;
		mContext=context;
		mBluetoothAdapter=ba;
	}

	/**
	 * Procesa en un hilo aparte el resultado de un escaneo
	 *
	 * @param resultado, el resultado del bluetooth para comprobar si es un nuevo dispositivo a notificar
	 */
	public void onNewBluetoothDeviceScanned(final BluetoothScanResult resultado)
	{
		// Each result gets its own new thread, so the scan callback returns at once. Results may
		// then be handled at the same time and out of order.
		final Thread scanResultHandler = new Thread(new LockUpDeviceNotifier(this,resultado) );
		scanResultHandler.start();
	}


	/**
	 * Arranca el escaneo de dispositivos bluetooth.
	 */
	public abstract boolean startScan();

	/**
	 * Para el escaneo.
	 */
	public abstract void stopScan();

	/**
	 * devuelve si se esta escaneando o no
	 * @return true si se esta escaneando
     */
	public boolean isScanning()
	{
		return mScanning;
	}


	/**
	 * libera los recursos y para el escaneo
	 * No deberia llamarse a ningun otro metodo despues de esto.
     */
	public abstract void closeScan();


	/**
	 *
	 * @return la marca de tiempo del ultimo escaneo en milisegundos
     */
	public long getTime_last_scan()
	{
		return time_last_scan;
	}

	/**
	 * devuelve el tiempo desde el ultimo escaneo
	 * @return el tiempo que hace que no se escanea en milisegundos
     */
	public long getTiempoSinEscanear()
	{
		// Before any scan, time_last_scan is 0, so this returns the milliseconds since the epoch,
		// a very large value.
		return (System.currentTimeMillis()-time_last_scan);
	}

	public boolean isBluetoothEnabled() {
		// A null adapter counts as disabled, so startScan returns false instead of throwing.
		return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
	}
}
