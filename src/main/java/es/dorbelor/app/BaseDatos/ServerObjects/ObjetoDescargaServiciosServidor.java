/*
 * Nothing here assigns the fields, so they hold only what the response parser sets into them and
 * stay null when the response lacks them.
 */
package es.dorbelor.app.BaseDatos.ServerObjects;

import es.dorbelor.app.BaseDatos.Models.ServiceType;

/**
 * The services download of one building: its service types (each with its services) and the
 * version to ask from next time.
 */
public class ObjetoDescargaServiciosServidor {

    private ServiceType[] typeServices;
    private String version;

    public ServiceType[] getTypeServices() {
        return typeServices;
    }

    public String getVersion() {
        return version;
    }
}
