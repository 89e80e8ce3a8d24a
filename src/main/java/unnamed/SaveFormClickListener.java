/*
 * Click handler that forwards save-button clicks straight to the form's onSaveClicked and keeps no
 * state beyond the form reference.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.GUI.Secciones.CheckIn.Fragments.FragmentForm;

public class SaveFormClickListener implements View.OnClickListener
{
    final FragmentForm form;

    public SaveFormClickListener(FragmentForm form)
    {
        this.form = form;
    }

    @Override
    public void onClick(View v)
    {
        form.onSaveClicked();
    }
}
