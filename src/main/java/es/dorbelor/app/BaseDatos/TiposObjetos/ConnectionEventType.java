/*
 * Three constants for connection progress: connecting, connected, or failed.
 */
package es.dorbelor.app.BaseDatos.TiposObjetos;

public enum ConnectionEventType {CONNECTING, CONNECTED, CONNECTION_FAILED}
