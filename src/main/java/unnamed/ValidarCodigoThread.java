package unnamed;

import es.dorbelor.app.GUI.Registrar.RegisterActivity;

/**
 * Hilo creado para realizar la validación del código en segundo plano
 */
public class ValidarCodigoThread extends Thread {

    final RegisterActivity activity;
    String codigo;

    public ValidarCodigoThread(RegisterActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // codigo must be set with setCodigo before start(); otherwise ValidarCodigo receives null.
        activity.ValidarCodigo(codigo);
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }
}
