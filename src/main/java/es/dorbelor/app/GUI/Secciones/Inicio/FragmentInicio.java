/*
 * Home tab for the current building, whose id is read from GestorSharedPreferences. It shows the
 * building button, a door status text, an alert icon, and do-not-disturb, cleaning and
 * call-reception buttons. The services appear only when the building allows them and a room
 * permission is active. Redraws happen on the UI thread through runnables built around this
 * fragment. They are started by onCreateView and by three kinds of EventBus event. The public
 * fields, such as devices, devicesDialog and animation, are shared with the click listeners and
 * runnables that receive this fragment.
 */
package es.dorbelor.app.GUI.Secciones.Inicio;

import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import es.dorbelor.app.BaseDatos.Models.Building;
import es.dorbelor.app.BaseDatos.Models.Device;
import es.dorbelor.app.BaseDatos.Models.Permission;
import es.dorbelor.app.BaseDatos.TiposObjetos.CategoriaPuerta;
import es.dorbelor.app.EventBusType.ActualizarVistasEventBus;
import es.dorbelor.app.EventBusType.ConnectionEventBus;
import es.dorbelor.app.EventBusType.InicioEventBus;
import es.dorbelor.app.GUI.DialogListDevices;
import es.dorbelor.app.GUI.FragmentTab;
import es.dorbelor.app.R;
import es.dorbelor.app.ServicioLockUp.ServicioPrincipal;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;
import es.dorbelor.app.Utilidades.Utilidades;

import java.util.List;

import unnamed.BuildingButtonClickListener;
import unnamed.CallReceptionClickListener;
import unnamed.CleanClickListener;
import unnamed.ConnectionEventRunnable;
import unnamed.InicioInitRunnable;
import unnamed.InicioRefreshRunnable;
import unnamed.NotDisturbClickListener;

public class FragmentInicio extends FragmentTab implements DialogListDevices.OnItemCallback {

    /**
     * Door opening button. setDoorButtonState enables or disables it and tints it, and
     * loadBuildingButton can put the building's own image on it.
     */
    public ImageButton buildingButton;
    ImageButton doNotDisturbButton;
    ImageButton cleanRoomButton;
    ImageButton callReceptionButton;
    ImageView alertIcon;
    TextView statusText;

    View rootView;
    private EventBus eventBus = EventBus.getDefault();

    /**
     * List that onItemClicked indexes by the position picked in devicesDialog.
     * updateBluetoothDoors works on its own local list and never fills this field.
     */
    public List<Device> devices;
    /**
     * Set to this fragment in onCreateView, so code that only holds the field can pass the
     * fragment as the dialog's item callback.
     */
    public DialogListDevices.OnItemCallback itemCallback;
    /**
     * Loaded after refreshViews has already run during onCreateView.
     */
    public Animation animation;

    public DialogListDevices devicesDialog;

    /**
     * Método de creación del fragment
     *
     * @param savedInstanceState objeto bundle para crear el fragment
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment life and unregistered in onDestroy, so events can
        // arrive while the view is being built or is gone.
        eventBus.register(this);
    }

    /**
     * Set all view elements and set listeners to components
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_inicio, null);

        itemCallback = this;

        // find id of all view elements
        buildingButton = (ImageButton) rootView.findViewById(R.id.button_building);
        alertIcon = (ImageView) rootView.findViewById(R.id.image_alert_view);
        statusText = (TextView) rootView.findViewById(R.id.status_text_view);
        doNotDisturbButton = (ImageButton) rootView.findViewById(R.id.do_not_disturb);
        cleanRoomButton = (ImageButton) rootView.findViewById(R.id.clean_room);
        callReceptionButton = (ImageButton) rootView.findViewById(R.id.call_reception);

        // listeners of view elements
        buildingButton.setOnClickListener(new BuildingButtonClickListener(this));
        doNotDisturbButton.setOnClickListener(new NotDisturbClickListener(this));
        cleanRoomButton.setOnClickListener(new CleanClickListener(this));
        callReceptionButton.setOnClickListener(new CallReceptionClickListener(this));

        // Called on the UI thread here, so runOnUiThread runs InicioInitRunnable at once and not
        // later.
        refreshViews();

        animation = AnimationUtils.loadAnimation(this.getActivity().getApplicationContext(), R.anim.rotate_icon);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Refresh views to update the information
     */
    public void refreshViews() {
        // isAdded guards getActivity, which returns null once the fragment is detached.
        if (isAdded()) {
            getActivity().runOnUiThread(new InicioInitRunnable(this));
        }
    }

    /**
     * Depend of the permissions defined for the user, update the service buttons
     */
    public void updateServiceButtons() {
        // When the current building is not in the database, the three service buttons keep
        // whatever visibility they already had.
        Building currentBuilding = Building.getByIdBuilding(GestorSharedPreferences.get(getActivity()).getCurrentIdBuilding());

        if (currentBuilding != null) {
            Permission currentPermission = findActivePermission();

            // Si el hotel está configurado para soportar no molestar y hay una
            // reserva activa
            if (currentBuilding.isDoNotDisturbEnabled() && currentPermission != null) {
                doNotDisturbButton.setVisibility(View.VISIBLE);
                // When do-not-disturb is on, the filled icon shows with a white multiply filter
                // that leaves its colours as they are. When it is off, the alternate icon gets the
                // colour matrix from Utilidades.
                if (currentPermission.getNotDisturbState()) {
                    doNotDisturbButton.setImageResource(R.drawable.no_molestar);
                    doNotDisturbButton.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                } else {
                    doNotDisturbButton.setImageResource(R.drawable.no_molestar_b);
                    doNotDisturbButton.setColorFilter(new ColorMatrixColorFilter(Utilidades.getColorMatrix()));
                }
            } else {
                doNotDisturbButton.setVisibility(View.GONE);
            }

            // Si el hotel está configurado para soportar limpieza y hay una
            // reserva activa
            if (currentBuilding.isCleanTheRoomEnabled() && currentPermission != null) {
                cleanRoomButton.setImageResource(R.drawable.limpieza);
                cleanRoomButton.setVisibility(View.VISIBLE);
            } else {
                cleanRoomButton.setVisibility(View.GONE);
            }

            // Si el hotel está configurado para soportar recepción y hay una
            // reserva activa
            if (currentBuilding.isCallReceptionEnabled() && currentPermission != null) {
                callReceptionButton.setImageResource(R.drawable.response);
                callReceptionButton.setVisibility(View.VISIBLE);
            } else {
                callReceptionButton.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Find the building button and update it
     */
    public void loadBuildingButton() {
        Building building = Building.getByIdBuilding(GestorSharedPreferences.get(getActivity()).getCurrentIdBuilding());

        // Only a non-empty image reference replaces the layout's own image. Glide shows the home
        // logo while loading and also if the load fails.
        if (building != null && building.getBuildingButton() != null && !building.getBuildingButton().equals("")) {

            Glide.with(this)
                    .load(building.getBuildingButton())
                    .fitCenter()
                    .error(R.drawable.logo_inicio)
                    .placeholder(R.drawable.logo_inicio)
                    .into(buildingButton);

        }
    }

    /**
     * Update bluetooth door button information depending of the user permissions
     */
    public void updateBluetoothDoors() {


        // No Bluetooth manager in the service is treated the same as Bluetooth being switched off.
        if (ServicioPrincipal.getGestorBluetooth() == null) {
            setDoorButtonState(false, getString(R.string.bluetooth_not_enabled));
            return;
        }

        if (ServicioPrincipal.getGestorBluetooth().isBluetoothEnabled()) {

            // With no activity the building id stays -1, and the door list is asked for that id.
            int id = -1;
            if (getActivity() != null)
                id = GestorSharedPreferences.get(getActivity()).getCurrentIdBuilding();

            List<Device> devices = ServicioPrincipal.getGestorBluetooth().getDeviceByBuildingWithPermission(id);
            // The count picks the message. For example, two reachable doors show the generic door
            // string, while one door in building "B" named "101" shows "B:" and "101" on two
            // lines.
            if (devices.size() > 0) {
                if (devices.size() > 1) {
                    setDoorButtonState(true, getString(R.string.space_door_num));
                } else {
                    setDoorButtonState(true, devices.get(0).getBuildingName() + ":\n" + devices.get(0).getDoorName());
                }
            } else {
                // No hay puertas disponibles desde aquí
                setDoorButtonState(false, getString(R.string.default_door_unreachable));
            }
        } else {
            // No hay bluetooth
            setDoorButtonState(false, getString(R.string.bluetooth_not_enabled));
        }

    }

    /**
     * Set door button state depend of availability
     *
     * @param enabled true if is available, false if not
     * @param message message that will be set on the button of the door
     */
    private void setDoorButtonState(boolean enabled, String message) {
        // The same white multiply filter and colour matrix as the do-not-disturb button, so an
        // unavailable door looks like a switched-off service.
        if (enabled) {
            buildingButton.setEnabled(true);
            buildingButton.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
        } else {
            buildingButton.setEnabled(false);
            buildingButton.setColorFilter(new ColorMatrixColorFilter(Utilidades.getColorMatrix()));
        }
        statusText.setText(message);
    }

    /**
     * Callback of listDevicesDialog fragment
     * The next actions are executed when the user select and item of the dialog
     *
     * @param selectedItem item selected by the user
     */
    @Override
    public void onItemClicked(int selectedItem) {
        // selectedItem is a position in the devices field, so that list must hold the dialog's
        // entries in the same order. The door is opened by serial number and the dialog is then
        // closed.
        ServicioPrincipal.getGestorBluetooth().abrirPuertaConPermiso(devices.get(selectedItem).getSerialNumber());
        devicesDialog.dismiss();
    }

    /**
     * Saves the new state on the active room permission. If there is none, nothing is stored.
     */
    public void setNotDisturbState(Boolean state) {
        Permission currentPermission = findActivePermission();
        if (currentPermission != null) {
            currentPermission.setNotDisturbState(state);
            currentPermission.save();
        }

    }

    /**
     * Find the active permission for the current building
     */
    public Permission findActivePermission() {
        // Takes the first active permission found on the first room-category door, in the order
        // the database returns them. For example, with doors A (room, no active permission), B
        // (not a room) and C (room, permissions p1 inactive and p2 active), it returns p2. It
        // returns null when the building is unknown or no such permission exists.
        Building currentBuilding = Building.getByIdBuilding(GestorSharedPreferences.get(getActivity()).getCurrentIdBuilding());

        Permission currentPermission = null;
        if (currentBuilding != null) {
            List<Device> devices = Device.getAllByIdBuilding(currentBuilding.getIdBuilding());
            for (Device d : devices) {
                if (d.getDoorCategory() == CategoriaPuerta.HABITACION) {
                    List<Permission> permissions = Permission.getAllByDevice(d.getIdDevice());
                    for (Permission p : permissions) {
                        if (p.isActivo()) {
                            currentPermission = p;
                            break;
                        }
                    }

                    if (currentPermission != null) {
                        // Se ha encontrado un permiso, así que dejamos de
                        // recorrer las puertas
                        break;
                    }
                }
            }
        }

        return currentPermission;
    }

    /**
     * @see EventBus
     */
    public void onEvent(ActualizarVistasEventBus actualizarVistasEventBus) {
        Log.e("FragmentInicio", "------------------------------");
        Log.e("FragmentInicio", "ActualizarVistasEventBus");
        Log.e("FragmentInicio", "------------------------------");

        // The refresh runs before the alert is hidden. hideAlert returns without doing anything if
        // the fragment is no longer added.
        refreshViews();
        hideAlert();

    }

    /**
     * @see EventBus
     */
    public void onEvent(InicioEventBus inicioEventBus) {
        Log.e("FragmentInicio", "------------------------------");
        Log.e("FragmentInicio", "InicioEventBus");
        Log.e("FragmentInicio", "------------------------------");
        // EventBus delivers events on the posting thread by default, so the redraw is moved to the
        // UI thread.
        getActivity().runOnUiThread(new InicioRefreshRunnable(this));
    }

    /**
     * @see EventBus
     */
    public void onEvent(ConnectionEventBus connectionEventBus) {
        Log.e("FragmentInicio", "------------------------------");
        Log.e("FragmentInicio", connectionEventBus.getConnectionEventType().toString());
        Log.e("FragmentInicio", "------------------------------");

        int id = GestorSharedPreferences.get(getActivity()).getCurrentIdBuilding();

        // Only connection events for doors in the current building start a redraw. The device is
        // looked up by the serial number that the event carries.
        Device device = Device.getDeviceBySerialNumber(connectionEventBus.getDeviceSerialNumber());
        if (device.getIdBuilding() == id) {
            getActivity().runOnUiThread(new ConnectionEventRunnable(this, connectionEventBus));
        }

    }

    /**
     * Show button alert
     */
    public void showAlert(final boolean noActiveCheckIn) {

        if (isAdded()) {
            alertIcon.setImageResource(R.drawable.icon_info);
            alertIcon.setVisibility(View.VISIBLE);
            // Loads a new endlessly rotating animation on each call and not the one-shot animation
            // field. hideAlert must clear it to stop the spin.
            Animation animation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.rotate_icon_indefinitely);
            alertIcon.startAnimation(animation);
            // True means the user has no active check-in and shows the no-reservations text. False
            // shows the reservations text.
            String info = (noActiveCheckIn) ? getString(R.string.info_no_reserves) : getString(R.string.info_reserves);
            statusText.setText(info);
        }

    }

    /**
     * Hide button alert
     */
    public void hideAlert() {
        if (isAdded()) {
            alertIcon.setVisibility(View.GONE);
            alertIcon.clearAnimation();
        }

    }

    /**
     * Método de destrucción del fragment
     * Incorpora la finalización de los distintos servicios
     */
    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

}
