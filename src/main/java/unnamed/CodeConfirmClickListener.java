/*
 * Checks the code typed in the registration code fragment and hands it to the fragment's callback.
 * The connection check runs first, and when it returns false nothing else happens.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.GUI.Registrar.Fragments.FragmentRegistroCodigo;
import es.dorbelor.app.R;
import es.dorbelor.app.Utilidades.DialogoAlerta;
import es.dorbelor.app.Utilidades.Utilidades;

public class CodeConfirmClickListener implements View.OnClickListener {
    final FragmentRegistroCodigo fragment;

    public CodeConfirmClickListener(FragmentRegistroCodigo fragmentRegistroCodigo) {
        super();
        fragment = fragmentRegistroCodigo;
    }

    @Override
    public void onClick(View v) {
        if (Utilidades.checkInternetWithDialog(fragment.getActivity().getApplicationContext())) {
            //Si ha escrito todos los dígitos del código, permitimos continuar
            if (fragment.codeField.getText().toString().length() == 4) {
                fragment.callback.onOkCodigoPressed(fragment.codeField.getText().toString());
                //En caso contrario seguimos en este Dialog
            } else {
                new DialogoAlerta().showAlertDialog(fragment.getString(R.string.error_registro), fragment.getString(R.string.codigo_icompleto), fragment.getChildFragmentManager());
            }
        }
    }
}
