/*
 * Back-button handler for FragmentServicioInfo: a click pops the top back-stack entry of the
 * fragment manager that holds the fragment.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.GUI.Secciones.Servicios.Service.FragmentServicioInfo;

public class BackButtonListener implements View.OnClickListener {
    final FragmentServicioInfo fragment;

    public BackButtonListener(FragmentServicioInfo fragmentServicioInfo) {
        fragment = fragmentServicioInfo;
    }

    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().popBackStack();
    }
}
