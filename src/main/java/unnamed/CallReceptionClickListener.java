/*
 * Click handler for the reception-call button. It asks the home fragment for its active
 * permission. When one exists, it builds a CallReceptionServiceManager from that permission's id
 * and hands the click on to it.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.BaseDatos.Models.Permission;
import es.dorbelor.app.GUI.Secciones.Inicio.FragmentInicio;

public class CallReceptionClickListener implements View.OnClickListener
{
    final FragmentInicio fragment;

    public CallReceptionClickListener(FragmentInicio fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Permission permission = fragment.findActivePermission();
        // With no active permission the click does nothing.
        if (permission != null)
        {
            CallReceptionServiceManager servicesMgr = new CallReceptionServiceManager(this, permission.getIdPermission(), fragment.getChildFragmentManager(), fragment.getActivity());
            servicesMgr.onCallReceptionClicked();
        }
    }
}
