/*
 * Enumerates twelve action constants; their declaration order fixes each ordinal value.
 */
package es.dorbelor.app.BaseDatos.TiposObjetos;

public enum ActionPushType {
    WELCOME,
    ABRELE,
    SYNC,
    DELETEDB,
    NEWPERMISSION,
    UPDATEPUSHID,
    NOTIFICATION,
    CONTROL,
    START_CLEANING,
    STOP_CLEANING,
    INCOMING,
    PRUEBA_NOTIFICACION
}
