/*
 * Mutable holder for one country entry: a code, a display name and a dial code, each filled
 * through its setter after construction.
 */
package es.dorbelor.app.GUI.Registrar.CountryPicker;

public class Country {
	private String code;
	private String name;
	private String dialCode;

	public String getDialCode() {
		return dialCode;
	}

	public void setDialCode(String dialCode) {
		this.dialCode = dialCode;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
