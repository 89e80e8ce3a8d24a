/*
 * Info-button handler for one ServiceAdapter row, keeping the position it was created with.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.GUI.Secciones.Servicios.Service.ServiceAdapter;

public class ServiceInfoClickListener implements View.OnClickListener {
    final ServiceAdapter adapter;
    final int position;

    public ServiceInfoClickListener(ServiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Forwards that stored position, so the row must not have moved since it was bound.
        ServiceAdapter.getListener(this.adapter).onInfoButtonPressed(this.position);
    }
}
