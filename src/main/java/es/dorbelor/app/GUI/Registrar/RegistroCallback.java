/*
 * Registration events that RegisterActivity implements: terms accepted, phone submitted, code
 * submitted and edit pressed.
 */
package es.dorbelor.app.GUI.Registrar;

public interface RegistroCallback {
    void onAceptarTerminosPressed();
    void onOkTelefonoPressed(String prefijo, String telefono);
    void onOkCodigoPressed(String codigo);
    void onEditPressed();
}
