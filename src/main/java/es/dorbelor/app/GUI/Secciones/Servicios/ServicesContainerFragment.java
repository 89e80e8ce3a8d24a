/*
 * Fills its tab with one FragmentTypeService per visible service type of the building saved as
 * current, in the order the building lists them. actualizarVista runs when the activity is created
 * and on EventBus events. It compares the building and the lists already shown with what should be
 * shown, then either refreshes the lists in place or rebuilds them in one transaction. idBuilding,
 * saved across recreation, is what tells a building change from a plain refresh.
 */
package es.dorbelor.app.GUI.Secciones.Servicios;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import de.greenrobot.event.EventBus;

import es.dorbelor.app.R;
import es.dorbelor.app.BaseDatos.Models.Building;
import es.dorbelor.app.BaseDatos.Models.ServiceType;
import es.dorbelor.app.EventBusType.ActualizarVistasEventBus;
import es.dorbelor.app.EventBusType.ServicesEventBus;
import es.dorbelor.app.GUI.Secciones.Servicios.RoomService.FragmentRoomService;
import es.dorbelor.app.GUI.Secciones.Servicios.Service.FragmentService;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Pestaña de servicios: one list per service type of the current building that its show
 * condition lets through, FragmentRoomService for ROOM_SERVICES and FragmentService otherwise.
 */
public class ServicesContainerFragment extends BaseContainerFragment {

    private EventBus eventBus = EventBus.getDefault();
    /**
     * Building whose lists are shown; -1 before the first. Kept in the saved state, so a detail
     * screen on top stays when the screen is made again.
     */
    private int idBuilding = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered until onDestroy, so the handlers check isAdded before using the child
        // manager.
        eventBus.register(this);
        if (savedInstanceState != null) idBuilding = savedInstanceState.getInt("idBuilding");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("idBuilding", idBuilding);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on every creation; with a restored idBuilding and matching lists it only reloads
        // them.
        actualizarVista();
    }

    /**
     * New services or images of the current building reload the lists.
     */
    public void onEventMainThread(ServicesEventBus event) {
        // Events for other buildings are ignored, since their lists are not on screen.
        if (isAdded() && event.getIdBuilding() == GestorSharedPreferences.get(getActivity()).getCurrentIdBuilding()) {
            actualizarVista();
        }
    }

    /**
     * Posted when another building is chosen in the drawer.
     */
    public void onEventMainThread(ActualizarVistasEventBus event) {
        if (isAdded()) {
            actualizarVista();
        }
    }

    /**
     * Keeps the shown lists when the visible types are the same (a room service selection stays)
     * and only reloads their services; otherwise puts one list per visible type. While a detail
     * screen of the same building is on top nothing changes: the lists reload their services when
     * they come back. Another building closes the detail screen.
     */
    public void actualizarVista() {
        FragmentManager fm = getChildFragmentManager();
        int currentIdBuilding = GestorSharedPreferences.get(getActivity()).getCurrentIdBuilding();
        // On the first call idBuilding is -1, so this branch runs unless the stored id is also -1.
        // It empties the whole back stack, closing any detail screen, before taking the new id.
        if (currentIdBuilding != idBuilding) {
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            idBuilding = currentIdBuilding;
        } else if (fm.getBackStackEntryCount() > 0) {
            return;
        }

        List<ServiceType> types = new ArrayList<>();
        Building building = Building.getByIdBuilding(idBuilding);
        // An unknown building yields no types, so every shown list is removed.
        if (building != null) {
            for (ServiceType type : building.getListServiceTypes()) {
                // Types whose show condition fails for this building get no list.
                if (type.isShow()) types.add(type);
            }
        }

        List<FragmentTypeService> shown = new ArrayList<>();
        if (fm.getFragments() != null) {
            for (Fragment fragment : fm.getFragments()) {
                // Only added FragmentTypeService children count; instanceof also skips null slots
                // and other fragments.
                if (fragment instanceof FragmentTypeService && fragment.isAdded()) {
                    shown.add((FragmentTypeService) fragment);
                }
            }
        }

        // The lists count as the same only if count, order, type id and list class all match. For
        // example, shown [5 room, 7 list] against types [5 ROOM_SERVICES, 7 other] keeps both,
        // while types [7, 5] rebuilds.
        boolean sameTypes = shown.size() == types.size();
        for (int i = 0; sameTypes && i < types.size(); i++) {
            // Every list made below gets arguments, so getArguments is not null here.
            sameTypes = shown.get(i).getArguments().getInt(FragmentTypeService.ID_SERVICE_TYPE) == types.get(i).getIdServiceType()
                    && (shown.get(i) instanceof FragmentRoomService) == (types.get(i).getType() == es.dorbelor.app.BaseDatos.TiposObjetos.ServiceType.ROOM_SERVICES);
        }

        if (sameTypes) {
            for (FragmentTypeService fragment : shown) {
                // A list without a view has nothing to fill yet; it fills itself in onCreateView.
                if (fragment.getView() != null) fragment.actualizarVista();
            }
        } else {
            FragmentTransaction transaction = fm.beginTransaction();
            for (FragmentTypeService fragment : shown) {
                transaction.remove(fragment);
            }
            for (ServiceType type : types) {
                FragmentTypeService fragment;
                if (type.getType() == es.dorbelor.app.BaseDatos.TiposObjetos.ServiceType.ROOM_SERVICES) {
                    fragment = new FragmentRoomService();
                } else {
                    fragment = new FragmentService();
                }
                Bundle args = new Bundle();
                args.putInt(FragmentTypeService.ID_SERVICE_TYPE, type.getIdServiceType());
                fragment.setArguments(args);
                // New lists add menu items only while this tab is shown, as BaseContainerFragment
                // does for its screens.
                fragment.setHasOptionsMenu(isShown());
                transaction.add(R.id.container_framelayout, fragment);
            }
            // Events may come while the activity is stopped.
            transaction.commitAllowingStateLoss();
            // Makes the new lists present at once, so the next call finds them in getFragments.
            fm.executePendingTransactions();
        }
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }
}
