/*
 * Feeds a ListView with one row per Country, showing the name and the dial code after a plus sign.
 * Each row is inflated once, and its two text views are cached in the row's tag so recycled rows
 * can reuse them.
 */
package es.dorbelor.app.GUI.Registrar.CountryPicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import es.dorbelor.app.R;

import unnamed.TextViewPair;

public class CountryListAdapter extends BaseAdapter {
	private Context context;
	List<Country> countries;
	LayoutInflater inflater;

	public CountryListAdapter(Context context, List<Country> countries) {
		this.context = context;
		// The list is not copied, so the picker's in-place filtering followed by
		// notifyDataSetChanged changes what getCount and getView see.
		this.countries = countries;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return countries.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Country country = countries.get(position);
		TextViewPair views;

		// A recycled row already carries its TextViewPair in its tag, so findViewById runs only
		// for newly inflated rows.
		if (convertView == null) {
			views = new TextViewPair();
			convertView = inflater.inflate(R.layout.country_cell, null);
			views.primero = (TextView) convertView.findViewById(R.id.country_name);
			views.segundo = (TextView) convertView.findViewById(R.id.country_dial_code);
			convertView.setTag(views);
		} else {
			views = (TextViewPair) convertView.getTag();
		}

		views.primero.setText(country.getName());
		views.segundo.setText("+" + country.getDialCode());

		return convertView;
	}

}
