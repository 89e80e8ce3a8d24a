/*
 * Gathers device and configuration data from preferences, the package info and Utilidades, then
 * uploads it with the last measured test time through ManejadorRest. SendTestDataCallback reports
 * the outcome with a toast.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.GUI.ConfiguracionRssi.SliderRssiActivity;
import es.dorbelor.app.REST.ManejadorRest;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;
import es.dorbelor.app.Utilidades.Utilidades;
import es.dorbelor.app.Utilidades.UtilsManifest;

/**
 * Listener para el botón de enviar los datos del test al servidor, junto con datos del dispositivo
 */
public class TestDataSendClickListener implements View.OnClickListener {

    final SliderRssiActivity activity;

    public TestDataSendClickListener(SliderRssiActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Each tap sends a new request. activity.lastTime holds whatever RefreshTestButtonRunnable
     * last wrote, so it reflects the latest refresh, not the moment of the tap.
     */
    @Override
    public void onClick(View v) {
        // The Bluetooth mode is sent as the text returned by its toString.
        String modoBluetoothConfigurado = GestorSharedPreferences.get(activity.getApplicationContext()).getModoFuncionamientoBluetooth().toString();

        //Enviamos los datos del test al servidor para tener constancia
        ManejadorRest.enviarDatosDelTestAlServidor(
                //id de usuario
                GestorSharedPreferences.get(activity.getApplicationContext()).getIdUsuario(),
                //versión actual
                UtilsManifest.getPackageInfo(activity.getApplicationContext()).versionName,
                //versión de Android
                Utilidades.getAndroidVersion(),
                //nombre del dispositivo
                Utilidades.getDeviceName(),
                //modo de funcionamiento
                modoBluetoothConfigurado,
                //resultado del test
                activity.lastTime,
                //callback, para ver si se envió bien o no
                new SendTestDataCallback(this),
                //contexto
                activity.getApplicationContext()
        );
    }
}
