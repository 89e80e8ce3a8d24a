package es.dorbelor.app.BaseDatos.TiposObjetos;

/**
 * Permission kinds: a PASE is valid between its dates, a PROPIETARIO permission always.
 */
public enum TipoPase {PASE, PROPIETARIO}
