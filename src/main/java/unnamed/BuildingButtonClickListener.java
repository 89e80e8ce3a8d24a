/*
 * Handles the home screen's building button. It plays the press animation and loads the devices
 * with permission for the building saved as current. It then either opens a chooser dialog or
 * sends the open command directly, and finally records the click in analytics. The device list and
 * the dialog are written into the FragmentInicio's devices and devicesDialog fields.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.Analytics.AnalyticsManager;
import es.dorbelor.app.GUI.DialogListDevices;
import es.dorbelor.app.GUI.Secciones.Inicio.FragmentInicio;
import es.dorbelor.app.R;
import es.dorbelor.app.ServicioLockUp.ServicioPrincipal;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;

public class BuildingButtonClickListener implements View.OnClickListener
{
    final FragmentInicio fragment;

    public BuildingButtonClickListener(FragmentInicio fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        //Botón press animation
        fragment.buildingButton.startAnimation(fragment.animation);

        //Obtener el ID del edificio actual
        int buildingid;
        // Devices with permission are looked up for the building stored in preferences.
        buildingid = GestorSharedPreferences.get(fragment.getActivity()).getCurrentIdBuilding();

        //Obtener dispositivos de este ID de edificio que dan permiso
        fragment.devices = ServicioPrincipal.getGestorBluetooth().getDeviceByBuildingWithPermission(buildingid);
        // With more than one device, the user picks one and callbackDispositivos receives the
        // choice. With exactly one, the open command goes straight to it. With none, nothing is
        // sent.
        if(fragment.devices.size() > 1)
        {
            // A new dialog is created on each click and replaces any earlier one stored in the
            // fragment.
            fragment.devicesDialog = new DialogListDevices();
            // The callback is set before show, so the user's choice reaches itemCallback.
            fragment.devicesDialog.setCallback(fragment.itemCallback);
            fragment.devicesDialog.setItems(fragment.devices);
            // The tag names the dialog inside the fragment's child fragment manager.
            fragment.devicesDialog.show(fragment.getChildFragmentManager(), "lista_dispositivos");
        }
        else
        {
            // Only the single device's serial number is passed to the open command.
            if(fragment.devices.size() > 0)
            {
                //Envio de comando a dispositivo bluetooth
                ServicioPrincipal.getGestorBluetooth().abrirPuertaConPermiso(fragment.devices.get(0).getSerialNumber());
            }
        }
        // The click is tracked in analytics in all three cases, including when no device was
        // found.
        AnalyticsManager.getInstance().trackEvent(fragment.getString(R.string.analytics_category_button), fragment.getString(R.string.action_click), fragment.getString(R.string.analytics_label_inicio));
    }
}
