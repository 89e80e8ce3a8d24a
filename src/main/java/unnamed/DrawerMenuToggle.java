/*
 * A drawer toggle for the toolbar that passes the activity, drawer layout, toolbar and the two
 * content-description string resources to ActionBarDrawerToggle, and keeps the DrawerMenuManager
 * it was built for; it overrides none of the toggle's behaviour.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import es.dorbelor.app.GUI.DrawerMenuManager;

/**
 * Toggle del menu izquierdo que DrawerMenuManager pone en la toolbar.
 */
public class DrawerMenuToggle extends ActionBarDrawerToggle {

    /**
     * Set once in the constructor and kept for the toggle's lifetime.
     */
    final DrawerMenuManager manager;

    public DrawerMenuToggle(DrawerMenuManager drawerMenuManager, AppCompatActivity activity, DrawerLayout drawerLayout,
                            Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        // The superclass must be built first; the two resource ids become the accessibility texts
        // for the drawer's open and closed states.
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        manager = drawerMenuManager;
    }
}
