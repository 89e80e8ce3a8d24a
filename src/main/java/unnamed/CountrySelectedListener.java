/*
 * Receives the country chosen in the picker, copies it into the phone registration fragment, then
 * closes the picker.
 */
package unnamed;

import es.dorbelor.app.GUI.Registrar.CountryPicker.CountryPickerListener;
import es.dorbelor.app.GUI.Registrar.Fragments.FragmentRegistroTelefono;

public class CountrySelectedListener implements CountryPickerListener {
    final FragmentRegistroTelefono fragment;

    CountrySelectedListener(FragmentRegistroTelefono fragmentRegistroTelefono) {
        fragment = fragmentRegistroTelefono;
    }

    @Override
    public void onSelectCountry(String name, String code, String dialCode) {
        fragment.countryText.setText(name);
        // Only the name and dial code are used, and the code argument is ignored.
        fragment.prefixField.setText(dialCode);
        fragment.countryPicker.dismiss();
    }
}
