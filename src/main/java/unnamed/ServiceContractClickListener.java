/*
 * Contract-button handler for one row of ServiceAdapter, bound to the row's position when it is
 * created.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.GUI.Secciones.Servicios.Service.ServiceAdapter;

public class ServiceContractClickListener implements View.OnClickListener {
    final ServiceAdapter adapter;
    final int position;

    public ServiceContractClickListener(ServiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The adapter's listener is fetched on each click, not at construction.
        ServiceAdapter.getListener(this.adapter).onContratarButtonPressed(this.position);
    }
}
