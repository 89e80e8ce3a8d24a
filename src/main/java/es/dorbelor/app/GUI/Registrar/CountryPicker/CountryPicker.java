/*
 * Dialog that lists countries read from the countries string array and narrows them as the user
 * types. onCreateView parses and sorts the entries into allCountries, copies them into
 * filteredCountries and gives that copy to the adapter. Typing reaches filter through the static
 * accessors, and filter refills filteredCountries in place. getListener hands out the listener set
 * by setListener, and getFilteredCountries hands out the filtered list. The class is its own
 * Comparator and orders countries by name.
 */
package es.dorbelor.app.GUI.Registrar.CountryPicker;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import es.dorbelor.app.R;

import unnamed.CountryItemClickListener;
import unnamed.CountrySearchWatcher;

public class CountryPicker extends DialogFragment implements Comparator<Country> {
	private ListView listView;
	private EditText searchEditText;
	private List<Country> allCountries;
	private CountryListAdapter adapter;
	private List<Country> filteredCountries;
	private CountryPickerListener listener;

	// Accesos usados por los listeners de la lista y del buscador
	public static CountryPickerListener getListener(CountryPicker picker) {
		return picker.listener;
	}

	public static void filterCountries(CountryPicker picker, String text) {
		picker.filter(text);
	}

	public static List<Country> getFilteredCountries(CountryPicker picker) {
		return picker.filteredCountries;
	}

	public void setListener(CountryPickerListener listener) {
		this.listener = listener;
	}

	public static CountryPicker newInstance(String dialogTitle) {
		CountryPicker picker = new CountryPicker();
		Bundle bundle = new Bundle();
		bundle.putString("dialogTitle", dialogTitle);
		picker.setArguments(bundle);
		return picker;
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		LayoutInflater inflater = layoutInflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.Theme_Dialog_Translucent));
		View view = inflater.inflate(R.layout.country_picker, viewGroup, false);
		// loadCountries must run before the adapter is built, because it creates
		// filteredCountries. On a repeated call it leaves both lists unchanged.
		loadCountries();

		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		TextView titleTextView = (TextView) view.findViewById(R.id.country_picker_title_tv);
		titleTextView.setText(getString(R.string.DialogTitle));
		searchEditText = (EditText) view.findViewById(R.id.country_picker_search_et);
		listView = (ListView) view.findViewById(R.id.country_picker_lv);

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int screenWidth = displayMetrics.widthPixels;
		// The view is at least 80% of the screen width. On a 1080-pixel-wide screen, (int)(1080 *
		// 0.8) gives 864 pixels.
		float scaleWidth = (float) 0.8;
		view.setMinimumWidth((int) (screenWidth * scaleWidth));

		adapter = new CountryListAdapter(getActivity(), filteredCountries);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CountryItemClickListener(this));
		searchEditText.addTextChangedListener(new CountrySearchWatcher(this));
		return view;
	}

	@SuppressLint("DefaultLocale") private void filter(String text) {
		filteredCountries.clear();
		for (Country country : allCountries) {
			// Case-insensitive substring match on the name, with both sides lowercased in the
			// English locale. An empty text matches every country and restores the full list. The
			// list is refilled in place because the adapter holds this same object.
			if (country.getName().toLowerCase(Locale.ENGLISH).contains(text.toLowerCase(Locale.ENGLISH))) {
				filteredCountries.add(country);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public int compare(Country country1, Country country2) {
		return country1.getName().compareTo(country2.getName());
	}

	private List<Country> loadCountries() {
		if (allCountries == null) {
			try {
				allCountries = new ArrayList<Country>();
				String[] rawCountries = getResources().getStringArray(R.array.countries);
				for (String c : rawCountries) {
					// Fields are read by position: 0 is the dial code, 1 the code and 2 the name.
					// A name that contains a comma is cut at its first comma.
					String[] country = c.split(",");
					Country ct = new Country();
					ct.setCode(country[1]);
					ct.setName(country[2]);
					ct.setDialCode(country[0]);
					allCountries.add(ct);
				}

				Collections.sort(allCountries, this);
				filteredCountries = new ArrayList<Country>();
				filteredCountries.addAll(allCountries);
				return allCountries;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
