/*
 * Click handler for the room-cleaning button. It looks up the home fragment's active permission
 * and, when there is one, creates a CleanServiceManager with its id and forwards the click to
 * onCleanClicked.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.BaseDatos.Models.Permission;
import es.dorbelor.app.GUI.Secciones.Inicio.FragmentInicio;

public class CleanClickListener implements View.OnClickListener
{
    final FragmentInicio fragment;

    public CleanClickListener(FragmentInicio fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Permission permission = fragment.findActivePermission();
        // No active permission means the click is ignored.
        if (permission != null)
        {
            CleanServiceManager cleanServiceManager = new CleanServiceManager(this, permission.getIdPermission(), fragment.getChildFragmentManager(), fragment.getActivity());
            cleanServiceManager.onCleanClicked();
        }
    }
}
