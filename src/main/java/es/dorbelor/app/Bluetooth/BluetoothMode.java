/*
 * Operating modes; BluetoothManager picks its controller class from the stored value.
 */
package es.dorbelor.app.Bluetooth;

public enum BluetoothMode {DEFAULT, MODE_BLE_TRICK, MODE_BLE_BLE, MODE_BLE_SPP, MODE_CLASICO_SPP}
