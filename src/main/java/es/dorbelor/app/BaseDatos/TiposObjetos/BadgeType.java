/*
 * Two badge kinds; BluetoothManager posts BADGE_NOTIFICATION after showing device notifications.
 */
package es.dorbelor.app.BaseDatos.TiposObjetos;

public enum BadgeType {
    BADGE_KEY,
    BADGE_NOTIFICATION
}
