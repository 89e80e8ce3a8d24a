/*
 * Supplies the ViewPager with one fragment for each entry in the TabsManager's tabClasses list,
 * creating each fragment by reflection from its class. Item ids come from the class's index in
 * ALL_TABS, not from its position. A fragment therefore keeps its id when other tabs are hidden.
 * getItemPosition returns POSITION_NONE for a fragment whose class is no longer listed, which
 * drops it. Every instantiated fragment is recorded by class so the manager can reach it, and page
 * changes go back to the manager through setPrimaryItem.
 */
package es.dorbelor.app.GUI.Tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Una página por pestaña. Cada clase de pestaña tiene su id fijo, así un fragment sigue con su
 * pestaña aunque el edificio oculte otras.
 */
public class TabsAdapter extends FragmentPagerAdapter {

    private final TabsManager manager;
    /**
     * Holds one fragment per tab class. A later instantiation of the same class replaces the
     * earlier entry.
     */
    private final Map<Class, Fragment> fragments = new HashMap<>();
    /**
     * Last object passed to setPrimaryItem, compared by identity. The pager calls setPrimaryItem
     * repeatedly, so the manager is told only about a real change of page.
     */
    private Object primary;

    public TabsAdapter(FragmentManager fm, TabsManager manager) {
        super(fm);
        this.manager = manager;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            // The class needs a public no-argument constructor. Any reflection failure is rethrown
            // unchecked.
            return (Fragment) manager.tabClasses.get(position).newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Also records fragments that the FragmentManager restored, which the superclass returns
        // without calling getItem.
        fragments.put(fragment.getClass(), fragment);
        return fragment;
    }

    /**
     * La página mostrada, también la primera y la elegida al abrir: avisa al gestor cuando cambia.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object != primary) {
            primary = object;
            manager.onPageSelected(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The superclass uses this id to find a page's fragment. For example, with FragmentLlaves
        // hidden, position 1 holds FragmentNotification, which still gets id 2, the same as when
        // all tabs show.
        return Arrays.asList(TabsManager.ALL_TABS).indexOf(manager.tabClasses.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int position = manager.tabClasses.indexOf(object.getClass());
        return position == -1 ? POSITION_NONE : position;
    }

    @Override
    public int getCount() {
        return manager.tabClasses.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return manager.getTitle(position);
    }

    /**
     * Returns null until a fragment of that class has been instantiated.
     */
    Fragment getFragment(Class tab) {
        return fragments.get(tab);
    }
}
