/*
 * Holds the service and characteristic UUID strings used by the BLE connection, and maps some of
 * them to readable names for lookup.
 */
package es.dorbelor.app.Bluetooth;

import java.util.HashMap;

public class SampleGattAttributes {
    private static HashMap<String, String> attributeNames = new HashMap<String, String>();
    public static String LOCKUP_SERVICE = "14839ac4-7d7e-415c-9a42-167340cf2339";
    public static String LOCKUP_SERVICE_CC2540 = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";
    public static String LOCKUP_RX_datos = "0734594a-a8e7-4b1a-a6b1-cd5243059a57";
    public static String LOCKUP_RX_lectura = "ba04c4b2-892b-43be-b69c-5d13f2195392";
    public static String LOCKUP_TX_datos = "8b00ace7-eb0b-49b0-bbe9-9aee0a26e1a3";
    public static String LOCKUP_TX_datos_CC2540 = "0000fff1-0000-1000-8000-00805f9b34fb";
    public static String LOCKUP_TX_lectura = "e06d5efb-4f4a-45c0-9eb1-371ae5a14ad4";

    static {
        attributeNames.put(LOCKUP_SERVICE, "LockUp Service");
        attributeNames.put(LOCKUP_RX_datos, "LockUp Rx datos");
        attributeNames.put(LOCKUP_RX_lectura, "LockUp Rx count");
        attributeNames.put(LOCKUP_TX_datos, "LockUp Tx datos");
        attributeNames.put(LOCKUP_TX_lectura, "LockUp Tx count");
    }

    /**
     * Matches the exact string key, so letter case matters. UUIDs never put in the map, such as
     * the CC2540 ones and CLIENT_CHARACTERISTIC_CONFIG, return defaultName.
     */
    public static String lookup(String uuid, String defaultName) {
        String name = attributeNames.get(uuid);
        return name == null ? defaultName : name;
    }
}
