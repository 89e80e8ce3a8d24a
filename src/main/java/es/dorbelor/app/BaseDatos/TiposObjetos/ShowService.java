package es.dorbelor.app.BaseDatos.TiposObjetos;

/**
 * When a service or service type is shown: always, only without permissions in its building, or
 * only with some.
 */
public enum ShowService {ALWAYS, WITHOUT_PERMISSION, WITH_PERMISSION}
