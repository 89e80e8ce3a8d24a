/*
 * Keeps the set of door devices currently in range, keyed by serial number, with the time each was
 * last reported and whether it came from a BLE-only mode. Reporting a serial again refreshes its
 * timestamp. checkTiempos drops stale BLE entries and returns their serials so the caller can
 * react.
 */
package es.dorbelor.app.Bluetooth;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DispositivosCercanos {

    public class DispositivoCercano{
        BluetoothDevice device;
        long lastSeen=0;
        boolean ble=false;

        public DispositivoCercano(BluetoothDevice device, boolean ble){
            this.device=device;
            this.lastSeen=System.currentTimeMillis();
            this.ble=ble;
        }
    }

    /**
     * The map is static, so each constructor call replaces it for every instance; building a
     * second instance empties the list the first one sees.
     */
    private static HashMap<String, DispositivoCercano> dispositivos;

    public DispositivosCercanos() {
        dispositivos = new HashMap<String, DispositivoCercano>();
    }

    public boolean addDispositivoCerca(LockUpDevice dispositivo, boolean ble) {
        // Returns true only for a serial not already present; a repeat still replaces the entry
        // and resets lastSeen to now.
        boolean novedad = !dispositivos.containsKey(dispositivo.getSerialNumber());
        dispositivos.put(dispositivo.getSerialNumber(), new DispositivoCercano(dispositivo.getDevice(), ble));
        return novedad;
    }

    public boolean removeDispositivoCerca(String serialNumber) {
        boolean out = false;
        if (dispositivos.containsKey(serialNumber)) {
            dispositivos.remove(serialNumber);
            out = true;
        }
        return out;
    }

    public void limpiarListaDispositivos() {
        dispositivos.clear();
    }

    public BluetoothDevice getDispositivoCercaConSerialNumber(String serialNimber) {
        if (dispositivos.containsKey(serialNimber)) {
            return dispositivos.get(serialNimber).device;
        }
        return null;
    }

    public HashMap<String, DispositivoCercano> getDispositivosCercanos() {
        return dispositivos;
    }

    //Realmente, lo que se coge es el serialnumber
    public Set<String> getSerialNumbers() {
        // Returns the keys of a shallow copy, so iterating them is unaffected by later additions
        // to or removals from the live map.
        return ((HashMap<String, DispositivoCercano>) dispositivos.clone()).keySet();
    }

    public List<String> checkTiempos() {
        List<String> serialNumbersBajados=new ArrayList<>();
        HashMap<String, DispositivosCercanos.DispositivoCercano> clonedDispositivos = (HashMap<String, DispositivosCercanos.DispositivoCercano>) this.dispositivos.clone();
        for (Map.Entry<String, DispositivosCercanos.DispositivoCercano> dispositivocercano : clonedDispositivos.entrySet()) {
            // Only entries marked ble can expire, once more than 10000 ms have passed since
            // lastSeen. One seen 10.5 s ago is dropped and one seen 9 s ago stays; other entries
            // remain until removed explicitly.
            if(dispositivocercano.getValue().ble && (System.currentTimeMillis()-dispositivocercano.getValue().lastSeen)>(dispositivocercano.getValue().ble ? 10000L : 40000L)){
                // Removing from the live map while iterating the clone avoids a
                // ConcurrentModificationException.
                dispositivos.remove(dispositivocercano.getKey());
                Log.d("DipositivosCercanos","eliminando dispositivo de lista: "+dispositivocercano.getKey());
                serialNumbersBajados.add(dispositivocercano.getKey().toString());
            }
        }
        return  serialNumbersBajados;
    }

}
