/*
 * Tracks the last battery level each device serial advertised and flags changed levels for upload.
 * checkDeviceBattery is called on every scan and reads byte 26 of the scan record.
 * getUpdateableBatteies returns the flagged entries, and clearUpdeteableBatteries unflags every
 * entry while keeping its level. An entry becomes flagged again only when a different level
 * arrives.
 */
package es.dorbelor.app.Bluetooth;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DeviceBatteryManager {

    public class DeviceBattery {
        int batteryLevel;
        private boolean uploadServer=false;

        public DeviceBattery(int batteryLevel, boolean uploadServer) {
            this.batteryLevel = batteryLevel;
            this.uploadServer = uploadServer;
        }

        public int getBatteryLevel() {
            return batteryLevel;
        }

        public void setBatteryLevel(int batteryLevel) {
            this.batteryLevel = batteryLevel;
        }

        public boolean isUploadServer() {
            return uploadServer;
        }

        public void setUploadServer(boolean uploadServer) {
            this.uploadServer = uploadServer;
        }
    }

    HashMap<String, DeviceBattery> batteries=new HashMap<>();

    public DeviceBatteryManager() {

    }

    public void checkDeviceBattery(LockUpDevice device) {
        if (device.getScanRecord() != null && device.getScanRecord().length > 26) {
            // The byte is sign-extended to an int, so a raw 0x64 is stored as 100 while 0xC8
            // becomes -56.
            byte batteryLevel = device.getScanRecord()[26];
            updateBattery(device.getSerialNumber(), batteryLevel);
        }
    }

    private void updateBattery(String serialNumber, int batteryLevel) {
        // An unchanged level leaves the existing entry and its flag untouched; a new serial or a
        // different level stores a flagged entry.
        if (batteries.containsKey(serialNumber)) {
            if (batteries.get(serialNumber).batteryLevel != batteryLevel) {
                batteries.put(serialNumber, new DeviceBattery(batteryLevel, true));
            }
        } else {
            batteries.put(serialNumber, new DeviceBattery(batteryLevel, true));
        }
    }

    public HashMap<String, DeviceBattery> getUpdateableBatteies() {
        HashMap<String, DeviceBattery> devicesWithNewLevel=new HashMap<>();
        try {
            Iterator it = batteries.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry)it.next();

                if (((DeviceBattery)pair.getValue()).isUploadServer()) {
                    devicesWithNewLevel.put((String) pair.getKey(), (DeviceBattery) pair.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return devicesWithNewLevel;
    }

    public void clearUpdeteableBatteries() {
        try {
            Iterator it = batteries.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry)it.next();
                // Replacing the value of an existing key does not structurally modify a HashMap,
                // so the loop can call put without breaking its iterator.
                batteries.put((String)pair.getKey(), new DeviceBattery(((DeviceBattery)pair.getValue()).batteryLevel, false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
