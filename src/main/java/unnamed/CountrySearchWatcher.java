/*
 * Filters the country picker as the search text changes. Only afterTextChanged acts, and the other
 * two callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import es.dorbelor.app.GUI.Registrar.CountryPicker.CountryPicker;

public class CountrySearchWatcher implements TextWatcher {
    final CountryPicker picker;

    public CountrySearchWatcher(CountryPicker countryPicker) {
        super();
        picker = countryPicker;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Passes the whole current text each time, so typing "Sp" filters by "Sp" and clearing the
        // field passes an empty string.
        CountryPicker.filterCountries(picker, s.toString());
    }
}
