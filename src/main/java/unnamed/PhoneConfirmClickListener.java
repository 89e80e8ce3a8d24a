/*
 * Checks the phone number entered in the registration fragment and asks the user to confirm it
 * before it is sent on. With a connection and a non-empty number, it builds a PhoneConfirmDialog
 * whose accept handler passes the prefix and number to the fragment's callback. Otherwise it
 * stops, or shows an alert when the number is empty.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.GUI.Registrar.Fragments.FragmentRegistroTelefono;
import es.dorbelor.app.R;
import es.dorbelor.app.Utilidades.DialogoAlerta;
import es.dorbelor.app.Utilidades.DialogoConfirmacion;
import es.dorbelor.app.Utilidades.Utilidades;

public class PhoneConfirmClickListener implements View.OnClickListener {
    final FragmentRegistroTelefono fragment;

    public PhoneConfirmClickListener(FragmentRegistroTelefono fragmentRegistroTelefono) {
        super();
        fragment = fragmentRegistroTelefono;
    }

    @Override
    public void onClick(View v) {

        if (Utilidades.checkInternetWithDialog(fragment.getActivity())) {
            //COMPROBAMOS QUE TODOS LOS CAMPOS SEAN CORRECTOS
            if (fragment.phoneField.getText().toString().equals("")) {
                new DialogoAlerta().showAlertDialog(fragment.getString(R.string.error_registro), fragment.getString(R.string.introduzca_telefono), fragment.getFragmentManager());
            } else {

                DialogoConfirmacion confirmacion = new PhoneConfirmDialog(this);
                confirmacion.setTitle(fragment.getString(R.string.continuar));
                // For prefix 34 and number 555, the middle of the message reads "+34 555",
                // followed by a newline and the question string.
                confirmacion.setMessage(fragment.getString(R.string.su_numero_es) + " +" +
                        fragment.prefixField.getText() + " " + fragment.phoneField.getText().toString() + "\n" + fragment.getString(R.string.es_correcto));
                confirmacion.setCancelable(true);
                confirmacion.show(fragment.getChildFragmentManager(), "confirmacion");
            }
        }
    }
}
