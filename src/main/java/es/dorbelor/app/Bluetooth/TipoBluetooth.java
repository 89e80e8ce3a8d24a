/*
 * Names the two connection kinds: classic and Low Energy.
 */
package es.dorbelor.app.Bluetooth;

public enum TipoBluetooth {
    CLASSICO,
    BLE
}
