/*
 * Forwards a tap on the edit control of the code registration fragment to the fragment's callback,
 * without passing any data.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.GUI.Registrar.Fragments.FragmentRegistroCodigo;

public class EditCodeClickListener implements View.OnClickListener {
    final FragmentRegistroCodigo fragment;

    public EditCodeClickListener(FragmentRegistroCodigo fragmentRegistroCodigo) {
        super();
        fragment = fragmentRegistroCodigo;
    }

    @Override
    public void onClick(View v) {
        fragment.callback.onEditPressed();
    }
}
