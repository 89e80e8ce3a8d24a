/*
 * Ties the TabsManager's EventBus registration to the tab strip's attachment to a window.
 * Attaching registers it and detaching unregisters it, so badge events only redraw tabs that are
 * on screen.
 */
package es.dorbelor.app.GUI.Tabs;

import android.view.View;

/**
 * Registra el gestor de pestañas en el EventBus mientras las pestañas estén en pantalla.
 */
public class TabsAttachListener implements View.OnAttachStateChangeListener {

    final TabsManager manager;

    public TabsAttachListener(TabsManager tabsManager) {
        manager = tabsManager;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        manager.register();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        manager.unregister();
    }
}
