package es.dorbelor.app.GUI;

import android.content.Context;
import android.content.res.Configuration;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import es.dorbelor.app.BaseDatos.Models.Building;
import es.dorbelor.app.R;

import java.util.List;

import unnamed.DrawerMenuToggle;
import unnamed.DrawerMenuClickListener;

/*
* Clase que se enccarga de llevar todo lo relacionado con el funcionamiento del Drawer Menu Izquierdo
**/

public class DrawerMenuManager {

    private ListView drawerList;
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    private Context context;
    private String[] drawerItems;
    private ActionBarDrawerToggle drawerToggle;

    // Acceso al contexto para el toggle y el listener del menu
    public static Context getContext(DrawerMenuManager manager) {
        return manager.context;
    }

    /**
     * The context must be an AppCompatActivity, since setupDrawer casts it to build the toggle and
     * find views.
     */
    public DrawerMenuManager(ListView drawerList, NavigationView navigationView,
                             DrawerLayout drawerLayout, Context context) {
        this.drawerList = drawerList;
        this.navigationView = navigationView;
        this.drawerLayout = drawerLayout;
        this.context = context;
    }

    /**
     * Must run before syncState, onConfigurationChanged, onOptionsItemSelected or setDrawerState,
     * which all use drawerToggle, assigned only here.
     */
    void setupDrawer(Toolbar toolbar) {

        //Color del StatusBar
        drawerLayout.setStatusBarBackgroundColor(context.getResources().getColor(R.color.app_status_bar_background));

        //Toggle del menu izquierdo
        drawerToggle = new DrawerMenuToggle(this, (AppCompatActivity) context, drawerLayout,
                toolbar, R.string.openDrawer, R.string.closeDrawer);

        // Set the drawer toggle as the DrawerListener
        drawerLayout.setDrawerListener(drawerToggle);

        // R.id.desactivar_servicio must be in the activity layout, otherwise findViewById returns
        // null.
        ImageView but = (ImageView) ((AppCompatActivity)context).findViewById(R.id.desactivar_servicio);
        but.setOnClickListener(new DrawerMenuClickListener(this));

    }

    //Cierra el DrawerLayout, lo contrario a abrir
    public void closeDrawer() { drawerLayout.closeDrawer(navigationView); }

    //Al hacer click en uno de los items del Left Menu
    public void setOnCickedItemMenu(AdapterView.OnItemClickListener listener) {
        this.drawerList.setOnItemClickListener(listener);
    }

    //Copiar los edificios en el ListView y ponerlos al drawerItems
    public void updateDrawerItems(List<Building> buildings) {
        // Index i in the menu equals index i in buildings, so click and checked positions map
        // straight back to that list. An empty list clears the menu.
        drawerItems = new String[buildings.size()];
        for (int i = 0; i < buildings.size(); i++) {
            drawerItems[i] = buildings.get(i).getBuildingName();
        }
        ArrayAdapter<String> adaptadorLista = new ArrayAdapter<>(context,
                android.R.layout.simple_list_item_1, drawerItems);
        drawerList.setAdapter(adaptadorLista);
    }

    //Seleccionar un item de la lista del menu izquierdo
    public void setItemChecked(int position){
        drawerList.setItemChecked(position, true);
    }

    //Sincronizar Estado del DraweLayout izquierdo, es como decir "actualiza su estado"
    protected void syncState() {
        drawerToggle.syncState();
    }

    /**
     * Notificar cuando ha cambiado su configuracion como aparece en el menu
     **/
    public void onConfigurationChanged(Configuration newConfig) {
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Notificar cuando la barra esta escondida mientras le hacen click en su item....etc
     **/
    public boolean onOptionsItemSelected(MenuItem item) {
        return drawerToggle.onOptionsItemSelected(item);
    }


    /**Activa y bloquea el DrawerLayout (barra izquierda) dependiendo del parametro
     * para que no se pueda deslizar de izquierda a derecha*/
    public void setDrawerState(boolean activado) {
        if (activado) {
            //Activar al pulsar sobre el Menu
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

            //Habilitar toggle
            drawerToggle.setDrawerIndicatorEnabled(true);
            // syncState after changing the indicator redraws the toolbar icon at once.
            drawerToggle.syncState();

        }
        else {
            //Desactivar al pulsar sobre el Menu
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            //Ocultar toggle
            drawerToggle.setDrawerIndicatorEnabled(false);
            drawerToggle.syncState();

        }
    }

}
