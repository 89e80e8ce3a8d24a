package es.dorbelor.app.Bluetooth.BluetoothScanner;

import es.dorbelor.app.Bluetooth.LockUpDevice;

/**
 * Scanners keep this listener in mListener. It is passed in when a scanner is built.
 */
public interface onBluetoothDeviceFoundListener
{

	/**
	 * cuando encuentra un dispositivo lo manda por el listener
	 *
	 * @param lockUpDevice
	 */
	void onDeviceFound(LockUpDevice lockUpDevice);

}
