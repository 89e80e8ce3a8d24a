package unnamed;

import android.view.View;

import es.dorbelor.app.GUI.Registrar.Fragments.FragmentRegistroTelefono;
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
                new DialogoAlerta().showAlertDialog(fragment.getString(2131165380), fragment.getString(2131165413), fragment.getFragmentManager());
            } else {

                DialogoConfirmacion confirmacion = new PhoneConfirmDialog(this);
                confirmacion.setTitle(fragment.getString(2131165358));
                confirmacion.setMessage(fragment.getString(2131165477) + " +" +
                        fragment.prefixField.getText() + " " + fragment.phoneField.getText().toString() + "\n" + fragment.getString(2131165381));
                confirmacion.setCancelable(true);
                confirmacion.show(fragment.getChildFragmentManager(), "confirmacion");
            }
        }
    }
}
