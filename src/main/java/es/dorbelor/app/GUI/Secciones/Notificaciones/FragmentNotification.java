/*
 * Shows the notifications of the current building that have already been displayed, as cards in a
 * RecyclerView. actualizarVista queries them ordered by version, keeps those with the displayed
 * flag and gives the new list to the adapter. Swiping a card either way deletes its row and
 * rereads the list. A tap goes to NotificationItemClickListener, which reaches the list through
 * getNotifications and can open showAlertFor. EventBus events keep the list current while a view
 * exists.
 */
package es.dorbelor.app.GUI.Secciones.Notificaciones;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

import es.dorbelor.app.BaseDatos.Models.NotificationDevice;
import es.dorbelor.app.EventBusType.ActualizarVistasEventBus;
import es.dorbelor.app.EventBusType.NotificacionesEventBus;
import es.dorbelor.app.GUI.FragmentTab;
import es.dorbelor.app.GUI.RecyclerItemClickListener;
import es.dorbelor.app.GUI.SwipeableRecyclerViewTouchListener;
import es.dorbelor.app.R;
import es.dorbelor.app.Utilidades.DialogoAlerta;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import unnamed.NotificationItemClickListener;

/**
 * Pestaña de mensajes: las notificaciones ya mostradas del edificio actual, de la más nueva a la
 * más antigua. Deslizar una tarjeta la borra.
 */
public class FragmentNotification extends FragmentTab implements SwipeableRecyclerViewTouchListener.SwipeListener {

    private RecyclerView mRecyclerView;
    private NotificationAdapter mAdapter;
    private List<NotificationDevice> notifications = new ArrayList<>();
    private EventBus eventBus = EventBus.getDefault();

    // Acceso a la lista mostrada para los listeners de las tarjetas
    public static List<NotificationDevice> getNotifications(FragmentNotification fragment) {
        return fragment.notifications;
    }

    /**
     * Muestra el título y el mensaje de la notificación en un diálogo de alerta.
     */
    public static void showAlertFor(FragmentNotification fragment, NotificationDevice notification) {
        // Uses the child fragment manager, so the dialog is tied to this fragment.
        new DialogoAlerta().showAlertDialog(notification.getTitle(), notification.getMessage(),
                fragment.getChildFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered from onCreate to onDestroy, so events may arrive when there is no view,
        // which the handlers check for.
        eventBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lista_notificaciones, container, false);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.notificaciones_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NotificationAdapter(notifications);
        mRecyclerView.setAdapter(mAdapter);
        // The swipe listener goes first: it must see each ACTION_DOWN, which the click listener
        // takes for itself.
        mRecyclerView.addOnItemTouchListener(new SwipeableRecyclerViewTouchListener(mRecyclerView, this));
        // The listener reads the list through getNotifications, so positions index the filtered
        // list, not the query result.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new NotificationItemClickListener(this)));

        actualizarVista();
        return rootView;
    }

    /**
     * Vuelve a leer las notificaciones del edificio guardado como actual.
     */
    public void actualizarVista() {
        // A fresh list is built, so card positions count only displayed notifications. For
        // example, if the query returns three rows and the second is not yet displayed, card 1 is
        // the third row.
        List<NotificationDevice> mostradas = new ArrayList<>();
        for (NotificationDevice n : NotificationDevice.getAllByBuildingOrderByVersion(
                GestorSharedPreferences.get(getActivity()).getCurrentIdBuilding())) {
            // Las programadas o pendientes de abrir la puerta aún no se han mostrado
            if (n.isDisplayedFlag()) mostradas.add(n);
        }
        notifications = mostradas;
        mAdapter.setData(notifications);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean canSwipe(int position) {
        // Every card may be swiped away.
        return true;
    }

    @Override
    public void onDismissedBySwipeLeft(RecyclerView recyclerView, int[] reverseSortedPositions) {
        borrar(reverseSortedPositions);
    }

    @Override
    public void onDismissedBySwipeRight(RecyclerView recyclerView, int[] reverseSortedPositions) {
        borrar(reverseSortedPositions);
    }

    private void borrar(int[] positions) {
        // Positions come sorted high to low, and delete() removes only the database row, leaving
        // the in-memory list whole, so each index still points to its card. For example, {3, 1}
        // deletes card 3 and then card 1, followed by one reread.
        for (int position : positions) {
            notifications.get(position).delete();
        }
        actualizarVista();
    }

    public void onEventMainThread(NotificacionesEventBus notificacionesEventBus) {
        // Without a view mAdapter may not exist yet, so the reload waits for onCreateView.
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
