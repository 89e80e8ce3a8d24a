package es.dorbelor.app.GUI.Tabs;

import android.support.v4.view.ViewPager;

/**
 * Pasa los cambios de página al gestor de pestañas.
 */
public class TabsPageListener extends ViewPager.SimpleOnPageChangeListener {

    final TabsManager manager;

    public TabsPageListener(TabsManager tabsManager) {
        manager = tabsManager;
    }

    @Override
    public void onPageSelected(int position) {
        manager.onPageSelected(position);
    }
}
