/*
 * Lists the permissions of the building saved as current, one card each. onCreateView builds the
 * RecyclerView with a LlavesAdapter and a click listener that reads the same list through
 * getPermissions. actualizarVista then rereads the permissions and hands the new list to the
 * adapter. LlavesEventBus and ActualizarVistasEventBus events trigger the same reload while a view
 * exists.
 */
package es.dorbelor.app.GUI.Secciones.Llaves;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

import es.dorbelor.app.BaseDatos.Models.Permission;
import es.dorbelor.app.EventBusType.ActualizarVistasEventBus;
import es.dorbelor.app.EventBusType.LlavesEventBus;
import es.dorbelor.app.GUI.FragmentTab;
import es.dorbelor.app.GUI.RecyclerItemClickListener;
import es.dorbelor.app.R;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionItemClickListener;

/**
 * Pestaña de llaves: los permisos del edificio actual, una tarjeta por permiso.
 */
public class FragmentLlaves extends FragmentTab {

    private RecyclerView mRecyclerView;
    private LlavesAdapter mAdapter;
    private List<Permission> permissions = new ArrayList<>();
    private EventBus eventBus = EventBus.getDefault();

    // Acceso a la lista mostrada para el listener de las tarjetas
    public static List<Permission> getPermissions(FragmentLlaves fragment) {
        return fragment.permissions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, which outlives the view, so the handlers check
        // getView before touching the adapter.
        eventBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lista_llaves, container, false);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.llaves_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new LlavesAdapter(permissions);
        mRecyclerView.setAdapter(mAdapter);
        // The listener gets this fragment and reads the shown list through getPermissions, so a
        // touched position indexes the list the adapter shows.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new PermissionItemClickListener(this)));

        actualizarVista();
        return rootView;
    }

    /**
     * Vuelve a leer los permisos del edificio guardado como actual.
     */
    public void actualizarVista() {
        // The field gets a new list instead of being refilled, so the adapter must be pointed at
        // it, as the next line does, and getPermissions sees it too.
        permissions = Permission.getAllByBuilding(GestorSharedPreferences.get(getActivity()).getCurrentIdBuilding());
        mAdapter.setData(permissions);
        mAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(LlavesEventBus llavesEventBus) {
        // With no view, onCreateView has not run yet and mAdapter may still be null.
        if (getView() != null) {
            actualizarVista();
        }
    }

    public void onEventMainThread(ActualizarVistasEventBus actualizarVistasEventBus) {
        if (getView() != null) {
            actualizarVista();
        }
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }
}
