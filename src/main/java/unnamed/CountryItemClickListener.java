/*
 * Turns a tap on a row of the country picker's list into a call on the picker's listener, passing
 * that country's name, code and dial code.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import es.dorbelor.app.GUI.Registrar.CountryPicker.Country;
import es.dorbelor.app.GUI.Registrar.CountryPicker.CountryPicker;

public class CountryItemClickListener implements AdapterView.OnItemClickListener {
    final CountryPicker picker;

    public CountryItemClickListener(CountryPicker countryPicker) {
        super();
        picker = countryPicker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, the tap is ignored.
        if (CountryPicker.getListener(picker) != null) {
            // The position is looked up in the filtered list, so it indexes the countries as
            // narrowed by the last search.
            Country country = CountryPicker.getFilteredCountries(picker).get(position);
            CountryPicker.getListener(picker).onSelectCountry(country.getName(), country.getCode(), country.getDialCode());
        }
    }
}
