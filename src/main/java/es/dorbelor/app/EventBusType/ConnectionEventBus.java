/*
 * Event describing a connection change for one device, named by its serial number, with a
 * ConnectionEventType and an opening flag. The two-argument constructor leaves the flag false; the
 * three-argument one delegates to it and then sets the flag.
 */
package es.dorbelor.app.EventBusType;

import es.dorbelor.app.BaseDatos.TiposObjetos.ConnectionEventType;

public class ConnectionEventBus {

    private ConnectionEventType connectionEventType;
    private String deviceSerialNumber;
    /**
     * Defaults to false, so events built with the two-argument constructor report not opening.
     */
    private boolean abriendo = false;

    public ConnectionEventBus(String deviceSerialNumber, ConnectionEventType connectionEventType) {
        this.connectionEventType = connectionEventType;
        this.deviceSerialNumber = deviceSerialNumber;
    }

    public ConnectionEventBus(String deviceSerialNumber, ConnectionEventType connectionEventType, boolean abriendo) {
        this(deviceSerialNumber, connectionEventType);
        this.abriendo = abriendo;
    }

    public ConnectionEventType getConnectionEventType() {
        return connectionEventType;
    }

    public void setConnectionEventType(ConnectionEventType connectionEventType) {
        this.connectionEventType = connectionEventType;
    }

    public String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    public boolean isAbriendo() {
        return abriendo;
    }

    public void setIsAbriendo(boolean abriendo) {
        this.abriendo = abriendo;
    }
}
