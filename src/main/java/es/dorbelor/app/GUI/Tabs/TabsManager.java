/*
 * Keeps the ordered lists of visible tab classes and titles that TabsAdapter reads. The lists hold
 * either all five tabs or a building's tabs minus the ones its flags hide, and the pager and strip
 * are refreshed after each rebuild. initTabs must run first, because before it the adapter is null
 * and refresh does nothing. Titles carry unseen counts from the current building's Badge.
 * Selecting the keys or messages tab resets that count and saves the badge. BadgeEventBus events
 * for the same building redraw the strip while the manager is registered.
 */
package es.dorbelor.app.GUI.Tabs;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import de.greenrobot.event.EventBus;

import es.dorbelor.app.BaseDatos.Models.Badge;
import es.dorbelor.app.BaseDatos.Models.Building;
import es.dorbelor.app.BaseDatos.TiposObjetos.Categoria;
import es.dorbelor.app.EventBusType.BadgeEventBus;
import es.dorbelor.app.GUI.FragmentTab;
import es.dorbelor.app.GUI.Secciones.CheckIn.CheckInContainerFragment;
import es.dorbelor.app.GUI.Secciones.Inicio.FragmentInicio;
import es.dorbelor.app.GUI.Secciones.Llaves.FragmentLlaves;
import es.dorbelor.app.GUI.Secciones.Notificaciones.FragmentNotification;
import es.dorbelor.app.GUI.Secciones.Servicios.ServicesContainerFragment;
import es.dorbelor.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pestañas de la pantalla principal: las de cada edificio (sus flags is*Hidden ocultan pestañas),
 * el título de inicio según la categoría y los contadores de llaves y mensajes sin ver.
 */
public class TabsManager {

    /**
     * Todas las pestañas, en el orden en que se muestran.
     */
    static final Class[] ALL_TABS = {FragmentInicio.class, FragmentLlaves.class,
            FragmentNotification.class, ServicesContainerFragment.class, CheckInContainerFragment.class};

    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;
    private FragmentManager fragmentManager;
    private Context context;
    private TabsAdapter adapter;

    /**
     * The two lists are parallel: index i in tabClasses and tabTitles describes the same tab.
     * addTab is the only method that adds to them, so they stay the same length.
     */
    List<Class> tabClasses = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();

    /**
     * -1 sin edificio: sin contadores.
     */
    private int idBuilding = -1;

    public TabsManager(PagerSlidingTabStrip tabs, ViewPager viewPager, FragmentManager fragmentManager, Context context) {
        this.tabs = tabs;
        this.viewPager = viewPager;
        this.fragmentManager = fragmentManager;
        this.context = context;
    }

    public void initTabs() {
        // Runs while the adapter is still null, so its refresh is skipped. setAdapter below makes
        // the pager read the lists.
        setDefaultTabs();
        adapter = new TabsAdapter(fragmentManager, this);
        viewPager.setAdapter(adapter);
        tabs.setViewPager(viewPager);
        // Recibe los BadgeEventBus mientras la pantalla tenga las pestañas
        tabs.addOnAttachStateChangeListener(new TabsAttachListener(this));
    }

    /**
     * Pestañas del edificio: todas menos las que el edificio oculta.
     */
    public void changeTabs(int idBuilding, Categoria categoria) {
        // Stored before the lists are rebuilt, so the titles that refresh redraws use this
        // building's badge counts.
        this.idBuilding = idBuilding;
        // If no building has this id, every check below passes on null and all tabs are shown.
        Building building = Building.getByIdBuilding(idBuilding);

        tabClasses.clear();
        tabTitles.clear();
        if (building == null || !building.isHomeHidden()) {
            // Only the home title depends on the category: hotels get their own home title.
            addTab(FragmentInicio.class, categoria == Categoria.HOTEL ? R.string.tab_inicio_hotel : R.string.tab_inicio_otros);
        }
        if (building == null || !building.isPermissionsHidden()) {
            addTab(FragmentLlaves.class, R.string.tab_llaves);
        }
        if (building == null || !building.isNotificationsHidden()) {
            addTab(FragmentNotification.class, R.string.tab_mensajes);
        }
        if (building == null || !building.isServicesHidden()) {
            addTab(ServicesContainerFragment.class, R.string.tab_servicios);
        }
        if (building == null || !building.isCheckinHidden()) {
            addTab(CheckInContainerFragment.class, R.string.tab_checkIn);
        }
        // The lists are rebuilt in place, and the adapter reads them through this manager. refresh
        // then lets getItemPosition drop the fragments of removed tabs.
        refresh();
    }

    /**
     * Todas las pestañas, con el título de inicio general.
     */
    public void setDefaultTabs() {
        // idBuilding is left as it was, so counts still show if a building was set before.
        tabClasses.clear();
        tabTitles.clear();
        addTab(FragmentInicio.class, R.string.tab_inicio_otros);
        addTab(FragmentLlaves.class, R.string.tab_llaves);
        addTab(FragmentNotification.class, R.string.tab_mensajes);
        addTab(ServicesContainerFragment.class, R.string.tab_servicios);
        addTab(CheckInContainerFragment.class, R.string.tab_checkIn);
        refresh();
    }

    /**
     * Quita los contadores de las pestañas.
     */
    public void clearBadges() {
        // refresh recomputes every title through getTitle, which skips counting while idBuilding
        // is -1.
        idBuilding = -1;
        refresh();
    }

    public void setCurrentTab(Class tab) {
        int position = tabClasses.indexOf(tab);
        if (position != -1) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * El fragment de la pestaña mostrada, o null si aún no se ha creado.
     */
    public Fragment getCurrentTab() {
        // Covers the time before initTabs and the case where the current item lies past a list
        // that was just shortened.
        if (adapter == null || viewPager.getCurrentItem() >= tabClasses.size()) {
            return null;
        }
        // Returns null also when that tab's fragment has not been instantiated yet.
        return adapter.getFragment(tabClasses.get(viewPager.getCurrentItem()));
    }

    /**
     * Título de la pestaña con el número de llaves o mensajes sin ver del edificio, p. ej.
     * "Llaves (2)".
     */
    String getTitle(int position) {
        int unseen = 0;
        // Example: with 2 unseen keys, the keys title becomes its string followed by " (2)". A
        // count of zero or less leaves the plain title.
        if (idBuilding != -1) {
            if (tabClasses.get(position) == FragmentLlaves.class) {
                unseen = Badge.getByIdBuilding(idBuilding).getUnseenKeys();
            } else if (tabClasses.get(position) == FragmentNotification.class) {
                unseen = Badge.getByIdBuilding(idBuilding).getUnseenNotifications();
            }
        }
        return unseen > 0 ? tabTitles.get(position) + " (" + unseen + ")" : tabTitles.get(position);
    }

    /**
     * Avisa a las pestañas del cambio de página; ver las llaves o los mensajes pone su contador a 0.
     */
    void onPageSelected(int position) {
        // Loops over ALL_TABS rather than tabClasses, so fragments still recorded for hidden tabs
        // also get onTabUnselected.
        for (Class tab : ALL_TABS) {
            Fragment fragment = adapter.getFragment(tab);
            // Tabs whose fragment was never created are skipped, because instanceof is false on
            // null.
            if (fragment instanceof FragmentTab) {
                if (tab == tabClasses.get(position)) {
                    ((FragmentTab) fragment).onTabSelected();
                } else {
                    ((FragmentTab) fragment).onTabUnselected();
                }
            }
        }

        if (idBuilding != -1) {
            Badge badge = Badge.getByIdBuilding(idBuilding);
            // A count is reset only when it is above zero, so the save and the redraw happen only
            // when the title actually changes.
            if (tabClasses.get(position) == FragmentLlaves.class && badge.getUnseenKeys() > 0) {
                badge.setUnseenKeys(0);
                badge.save();
                // Redraws the strip so the selected tab's title loses its count.
                tabs.notifyDataSetChanged();
            } else if (tabClasses.get(position) == FragmentNotification.class && badge.getUnseenNotifications() > 0) {
                badge.setUnseenNotifications(0);
                badge.save();
                tabs.notifyDataSetChanged();
            }
        }
    }

    public void onEventMainThread(BadgeEventBus badgeEventBus) {
        // Events for any other building are ignored.
        if (badgeEventBus.getIdBuilding() == idBuilding) {
            tabs.notifyDataSetChanged();
        }
    }

    void register() {
        // EventBus refuses to register the same subscriber twice. The check makes a repeated
        // attach harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private void addTab(Class tab, int title) {
        tabClasses.add(tab);
        // The title is resolved once, from the resource id, using the context given to the
        // constructor.
        tabTitles.add(context.getString(title));
    }

    private void refresh() {
        // Skipped before initTabs. The adapter notification rebuilds the pages, and the strip
        // notification redraws the titles with their counts.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            tabs.notifyDataSetChanged();
        }
    }
}
