/*
 * Receives the name, code and dial code of the picked country.
 */
package es.dorbelor.app.GUI.Registrar.CountryPicker;

public interface CountryPickerListener {
	void onSelectCountry(String name, String code, String dialCode);
}
