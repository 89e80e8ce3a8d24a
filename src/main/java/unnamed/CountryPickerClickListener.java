/*
 * Opens a fresh country picker dialog on each tap and wires its selection back to the phone
 * registration fragment.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.GUI.Registrar.CountryPicker.CountryPicker;
import es.dorbelor.app.GUI.Registrar.Fragments.FragmentRegistroTelefono;

public class CountryPickerClickListener implements View.OnClickListener {
    final FragmentRegistroTelefono fragment;

    public CountryPickerClickListener(FragmentRegistroTelefono fragmentRegistroTelefono) {
        super();
        fragment = fragmentRegistroTelefono;
    }

    @Override
    public void onClick(View v) {
        // The picker is stored on the fragment because CountrySelectedListener dismisses it
        // through this field.
        fragment.countryPicker = CountryPicker.newInstance("SelectCountry");
        fragment.countryPicker.show(fragment.getChildFragmentManager(), "COUNTRY_CODE_PICKER");
        // The listener is attached after show. A row tap that came before it would be ignored by
        // the picker's null check.
        fragment.countryPicker.setListener(new CountrySelectedListener(fragment));
    }
}
