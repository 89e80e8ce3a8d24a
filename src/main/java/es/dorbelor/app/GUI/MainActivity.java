/*
 * Main screen: it shows a toolbar, a tabbed pager and a drawer listing buildings, and keeps all
 * three in step with one selected building. onCreate builds the tabs and drawer, then
 * refreshBuildings reloads the building list. With no buildings it resets the toolbar and tabs to
 * defaults; otherwise it calls selectBuilding, which stores the building id in shared preferences,
 * switches the tab content, checks the drawer row and sets the toolbar icon. EventBus handlers,
 * live from onCreate to onDestroy, refresh the drawer, show the automatic-time dialog or return to
 * registration. onStart binds the update service and schedules the user-data runnable, and onStop
 * and onDestroy unbind only while serviceBound is true.
 */
package es.dorbelor.app.GUI;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.astuetz.PagerSlidingTabStrip;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import es.dorbelor.app.BaseDatos.Models.Building;
import es.dorbelor.app.Bluetooth.UtilidadesBluetooth;
import es.dorbelor.app.EventBusType.AutoTimeEventBus;
import es.dorbelor.app.EventBusType.InicioEventBus;
import es.dorbelor.app.EventBusType.NavDreawerEventBus;
import es.dorbelor.app.EventBusType.RegisterEventBus;
import es.dorbelor.app.GUI.Registrar.RegisterActivity;
import es.dorbelor.app.GUI.Secciones.CheckIn.CheckInContainerFragment;
import es.dorbelor.app.GUI.Secciones.Notificaciones.FragmentNotification;
import es.dorbelor.app.GUI.Secciones.Servicios.BaseContainerFragment;
import es.dorbelor.app.GUI.Secciones.Servicios.ServicesContainerFragment;
import es.dorbelor.app.GUI.Tabs.TabsManager;
import es.dorbelor.app.R;
import es.dorbelor.app.ServicioLockUp.ServerUpdateService;
import es.dorbelor.app.Utilidades.Notificaciones.GestorNotificacionesMostradas;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;
import es.dorbelor.app.Utilidades.Utilidades;

import java.util.List;

import unnamed.DrawerItemClickListener;
import unnamed.MainServiceConnection;
import unnamed.UpdateUserDataRunnable;
import unnamed.MainDismissListener;
import unnamed.EmptyDialogClickListener;
import unnamed.OpenDateSettingsClickListener;

public class MainActivity extends AppCompatActivity {

    private TabsManager tabsManager;
    private DrawerMenuManager drawerMenuManager;

    // Acceso al drawer para el listener de sus items
    public static DrawerMenuManager getDrawer(MainActivity activity) {
        return activity.drawerMenuManager;
    }

    /**
     * Static, so it is shared by every instance. It is true from onCreate until onDestroy and is
     * read by the RegisterEventBus handler.
     */
    public static boolean isActive = false;
    /**
     * onActivityResult compares against this value to tell the Bluetooth-enable reply apart from
     * other results.
     */
    public final int requestCode = 1234; // Integer para enviar un intent bluetooth

    private List<Building> buildings;
    /**
     * -1 means no building has been selected during this activity's life. refreshBuildings uses it
     * to decide whether a building found in preferences still needs selectBuilding.
     */
    private int selectedBuildingId = -1;

    public static final String GO_TO_CHECK_IN = "es.dorbelor.app.GUI.MainActivity.GO_TO_CHECK_IN";
    public static final String GO_TO_NOTIFICATIONS = "es.dorbelor.app.GUI.MainActivity.GO_TO_NOTIFICATIONS";

    private Toolbar toolbar;

    /**
     * Guards unbindService in onStop and onDestroy. It is reset to false after each unbind, so the
     * same connection is never unbound twice.
     */
    public boolean serviceBound = false;
    public ServerUpdateService serverUpdateService;

    private EventBus eventBus = EventBus.getDefault();

    private ServiceConnection serviceConnection = new MainServiceConnection(this);

    /**
     * Set just before the dialog is shown, so repeated AutoTimeEventBus events don't stack more
     * than one automatic-time dialog.
     */
    public boolean autoTimeDialogShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        isActive = true;
        // The handlers run on the posting thread (the greenrobot EventBus default) and touch
        // views, so these events must be posted from the main thread.
        eventBus.register(this);

        // Inicializar Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);

        // Init tabs
        tabsManager = new TabsManager(
                (PagerSlidingTabStrip)findViewById(R.id.tabs),
                (ViewPager)findViewById(R.id.viewpager),
                getSupportFragmentManager(),
                this);
        tabsManager.initTabs();

        buildings = Building.getAll();

        // Inicializar Drawer
        drawerMenuManager = new DrawerMenuManager((ListView) findViewById(R.id.left_drawer),
                (NavigationView) findViewById(R.id.navigation_view),
                (DrawerLayout) findViewById(R.id.drawer_layout),
                this);
        drawerMenuManager.setupDrawer(toolbar);
        drawerMenuManager.setOnCickedItemMenu(new DrawerItemClickListener(this));

        // Must run after both the tabs and the drawer exist, because refreshBuildings and
        // selectBuilding call both managers.
        refreshBuildings();

        comprobarBluetooth();

        if(getIntent().getBooleanExtra(GO_TO_CHECK_IN,false)){
            tabsManager.setCurrentTab(CheckInContainerFragment.class);
        }
        // Checked after the check-in extra, so if an intent carries both flags, the notifications
        // tab wins.
        if(getIntent().getBooleanExtra(GO_TO_NOTIFICATIONS,false)){
            tabsManager.setCurrentTab(FragmentNotification.class);
        }

        // Borrar todas las notificaciones mostradas al usuario
        GestorNotificacionesMostradas.get().borrarTodosLosMensajes(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void updateDrawerControls() {
        // Botón home solo si hay más de 1 edificio
        getSupportActionBar().setDisplayHomeAsUpEnabled(Building.getAll().size() > 1);
        getSupportActionBar().setHomeButtonEnabled(Building.getAll().size() > 1);
        drawerMenuManager.setDrawerState(true);
    }

    public void comprobarBluetooth(){
        BluetoothAdapter BA = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on devices without Bluetooth, so only a toast is shown
        // and no enable request is made.
        if(BA == null){
            Toast.makeText(this,R.string.BS_not_available,Toast.LENGTH_SHORT).show();
        }
        else {
            if (!BA.isEnabled()) {
                Intent solicitarActivar = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Started for a result, so the answer reaches onActivityResult with requestCode.
                startActivityForResult(solicitarActivar, requestCode);
            }
        }
    }

    /**
     * buildingPosition indexes the buildings list and must be in range. The text drawable built
     * from the building name serves as the placeholder while Glide loads a non-empty nav icon.
     * Without a nav icon, a drawable named "navigation_bar" is used if the app has one, and the
     * text drawable otherwise.
     */
    private void showBuildingIcon(int buildingPosition) {
        TextDrawable defaultIcon = TextDrawable.builder()
                .beginConfig()
                .useFont(Typeface.DEFAULT)
                .fontSize((int)getResources().getDimension(R.dimen.padding_inicial_hometoolbar))
                .endConfig()
                .buildRect(buildings.get(buildingPosition).getBuildingName(), 0);

        ImageView iconView = (ImageView) toolbar.findViewById(R.id.icono_navigation_bar);

        // The title is cleared so that only the icon view identifies the building.
        getSupportActionBar().setTitle("");

        if(buildings.get(buildingPosition).getBuildingNavIcon() != null
                && !buildings.get(buildingPosition).getBuildingNavIcon().equals("")){
            Glide.with(this)
                    .load(buildings.get(buildingPosition).getBuildingNavIcon())
                    .placeholder(defaultIcon)
                    .into(iconView);
        }else{
            if(Utilidades.isResource(this,"navigation_bar")){
                iconView.setImageResource(Utilidades.getDrawableIdByName(this,"navigation_bar"));
            }else {
                iconView.setImageDrawable(defaultIcon);
            }
        }
    }

    /**
     * Reloads the list before updating the drawer, so the drawer rows and the indices used by
     * selectBuilding and findSelectedBuildingIndex refer to the same list.
     */
    private void refreshBuildings() {
        buildings = Building.getAll();

        // Actualizamos el Drawer por si ha habido algún cambio
        drawerMenuManager.updateDrawerItems(buildings);
        updateDrawerControls();

        // Hay edificios?
        if (buildings == null || buildings.size() == 0) {
            // Storing -1 leaves no building recorded as current, so a later refresh with buildings
            // falls through to selecting index 0.
            GestorSharedPreferences.get(this).setCurrentIdBuilding(-1);

            // No hay edificios, borrar icono y nombre y tabs si se ha borrado algún edificio..
            getSupportActionBar().setTitle("");

            ImageView iconView = (ImageView) toolbar.findViewById(R.id.icono_navigation_bar);
            if(Utilidades.isResource(this,"navigation_bar")){
                iconView.setImageResource(Utilidades.getDrawableIdByName(this,"navigation_bar"));
            }else {
                TextDrawable defaultIcon = TextDrawable.builder()
                        .beginConfig()
                        .useFont(Typeface.DEFAULT)
                        .fontSize((int)getResources().getDimension(R.dimen.padding_inicial_hometoolbar))
                        .endConfig()
                        .buildRect(this.getString(R.string.defaultGreenButtonString), 0);
                iconView.setImageDrawable(defaultIcon);
            }

            // Ponemos los tabs sin notificaciones y con iconos por defecto
            tabsManager.setDefaultTabs();
            tabsManager.clearBadges();
        } else {
            // Hay edificios :D
            // Comprobamos que exista algún edificio seleccionado

            int buildingIndex = findSelectedBuildingIndex();
            // Suppose the stored id is 7 and the building ids are [3, 7]. Index 1 is found, and
            // the first refresh selects it because selectedBuildingId is -1. Later refreshes leave
            // the selection alone. If building 7 is deleted, the lookup gives -1 and index 0 (id
            // 3) is selected.
            if (buildingIndex == -1) {
                // Not found
                // Seleccionar el primero
                selectBuilding(0);
            } else {
                if (selectedBuildingId == -1) {
                    // Ni siquiera se ha seleccionado uno, seleccionarlo
                    selectBuilding(buildingIndex);
                }
            }
        }
    }

    /**
     * Preferences are written first, so a following findSelectedBuildingIndex finds this building.
     * invalidateOptionsMenu then rebuilds the action bar menu for the new selection.
     */
    public void selectBuilding(final int buildingPosition) {
        // Guarda en memoria el último edificio seleccionado
        GestorSharedPreferences.get(this).setCurrentIdBuilding(buildings.get(buildingPosition).getIdBuilding());
        selectedBuildingId = buildings.get(buildingPosition).getIdBuilding();

        tabsManager.changeTabs(buildings.get(buildingPosition).getIdBuilding()
                , buildings.get(buildingPosition).getCategory());

        // Marca como seleccionado el item del Drawer que corresponda a buildingPosition
        drawerMenuManager.setItemChecked(buildingPosition);

        // Seteamos el icono del edificio seleccionado
        showBuildingIcon(buildingPosition);

        // Actualizamos la actionBar
        invalidateOptionsMenu();
    }

    /**
     * Linear scan that returns the first index whose id equals the id stored in preferences. It
     * returns -1 for an empty list or when the stored id matches no building.
     */
    private int findSelectedBuildingIndex() {
        // Busca cual es el índice (en el ListView) del elemento seleccionado actualmente,
        // para poder marcarlo correctamente en el Drawer

        for (int i = 0; i < buildings.size(); i++) {
            Building building = buildings.get(i);

            int currentIdBuilding = GestorSharedPreferences.get(this).getCurrentIdBuilding();
            if (building.getIdBuilding() == currentIdBuilding) {
                // Found
                return i;
            }
        }

        return -1;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerMenuManager.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerMenuManager.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Enlazamos con el servicio de actualización
        Intent intent = new Intent(this, ServerUpdateService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);

        // Si debemos actualizar la bd, esperamos 30s
        int delaySeconds = GestorSharedPreferences.get(this).getUpdateBD() ? 30 : 0;
        // The Handler is created on the main thread, so the runnable runs there. Each onStart
        // posts another one, so every return to the foreground schedules a new update.
        new Handler().postDelayed(new UpdateUserDataRunnable(this), delaySeconds * 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // unbindService throws IllegalArgumentException for a connection that is not bound, hence
        // the flag check.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    public void onEvent(final NavDreawerEventBus eventBus) {
        refreshBuildings();
    }

    public void onEvent(final AutoTimeEventBus eventBus) {
        if (!autoTimeDialogShown) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.LockupAlertDialogStyle);

            alertDialogBuilder.setOnDismissListener(new MainDismissListener(this));
            alertDialogBuilder.setMessage(R.string.alertDialogAutoTime);
            alertDialogBuilder.setPositiveButton(R.string.aceptar, new EmptyDialogClickListener(this));
            alertDialogBuilder.setNeutralButton(R.string.abrirAjustes, new OpenDateSettingsClickListener(this));
            autoTimeDialogShown = true;
            alertDialogBuilder.show();
        }
    }

    public void onEvent(final RegisterEventBus eventBus) {
        // Because the flag is static, it stops repeated events from launching several
        // RegisterActivity instances. finish then removes this screen from the back stack.
        if (isActive) { // para que lance solo 1 RegisterActivity
            Log.d("PrincipalActivity", "Volviendo a Register Activity");
            startActivity(new Intent(this, RegisterActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        boolean fragmentPopped = false;

        // Only the services tab keeps its own fragment stack. Back pops inside it first and closes
        // the activity only when popFragment returns false. The exact class comparison means
        // subclasses are not matched.
        Fragment actualFrag = tabsManager.getCurrentTab();
        if(actualFrag != null){
            if(actualFrag.getClass().equals(ServicesContainerFragment.class)){
                fragmentPopped = ((BaseContainerFragment) actualFrag).popFragment();
            }
        }

        if(!fragmentPopped){
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
        eventBus.unregister(this);

        // Same guard as onStop. When onStop has already unbound, serviceBound is false and this
        // block is skipped.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, so InicioEventBus is posted for any reply to the Bluetooth
        // request, as long as UtilidadesBluetooth.isAutomaticTimeSystem returns true.
        if (requestCode == this.requestCode && UtilidadesBluetooth.isAutomaticTimeSystem(this)) {
            EventBus.getDefault().post(new InicioEventBus());
        }
    }
}
