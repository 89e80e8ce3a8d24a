/*
 * Dialog fragment that lists Device items, optionally under a title, in the DialogStyle theme.
 * Items and title must be set through their setters before the view is built, because onCreateView
 * reads them once. Row clicks go to a DeviceListItemClickListener built with this fragment.
 */
package es.dorbelor.app.GUI;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import es.dorbelor.app.BaseDatos.Models.Device;
import es.dorbelor.app.R;
import es.dorbelor.app.Utilidades.AdaptadorListaDispositivos;

import java.util.List;

import unnamed.DeviceListItemClickListener;

public class DialogListDevices extends DialogFragment {

    public OnItemCallback callback;
    public void setCallback(OnItemCallback callback) {
        this.callback = callback;
    }

    List<Device> items;
    public void setItems(List<Device> items) { this.items = items; }

    String title;
    public void setTitle(String title) { this.title = title; }

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The themed wrapper feeds both the inflater and the adapter, so the layout and its rows
        // use DialogStyle.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.DialogStyle);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        rootView = localInflater.inflate(R.layout.dialog_items_list, container, false);
        // Window features must be requested before the dialog's content is set, which
        // DialogFragment does after this method returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // With no title set, the title view keeps whatever text the layout gives it.
        if (title != null) {
            TextView titleText = (TextView) rootView.findViewById(R.id.title_dialog);
            titleText.setText(title);
        }

        ListView listView = (ListView) rootView.findViewById(R.id.dialog_items_list);
        AdaptadorListaDispositivos adapter = new AdaptadorListaDispositivos(contextThemeWrapper);
        adapter.setData(items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new DeviceListItemClickListener(this));

        return rootView;
    }

    public interface OnItemCallback {
        void onItemClicked(int position);
    }
}
