/*
 * Two constants that separate general services from room services.
 */
package es.dorbelor.app.BaseDatos.TiposObjetos;

public enum ServiceType {SERVICES, ROOM_SERVICES}
