/*
 * Checks the Services tab after GestorVersiones downloads the hotel's data from the BackendServer.
 * setUp waits until two service images are stored before it launches MainActivity and opens the
 * tab. The tests find cards by their visible text with Account.row and Account.view, tap them, and
 * confirm dialogs through the confirm helper. Contract requests are read back from the server's
 * list and compared field by field in assertContract. Server changes reach the screen only through
 * a new download, as the gym deletion shows.
 */
package es.dorbelor.app.GUI.Secciones;

import static es.dorbelor.app.Account.await;
import static es.dorbelor.app.Account.row;
import static es.dorbelor.app.Account.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.sromku.simple.storage.SimpleStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import es.dorbelor.app.BaseDatos.GestorVersiones;
import es.dorbelor.app.GUI.MainActivity;
import es.dorbelor.app.GUI.Secciones.Servicios.ServicesContainerFragment;
import es.dorbelor.app.R;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;

/** The Services tab of the main screen, with the stand-in's hotel: a Spa (SERVICES) and a Room service (ROOM_SERVICES) type. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTabTest extends TabsHost {

    private MainActivity activity;
    private View tab;

    @Before
    public void setUp() {
        // The download runs asynchronously, hence the wait on the image files.
        new GestorVersiones(app).descargarBaseDatos();
        assertTrue(await(() -> SimpleStorage.getInternalStorage(app).isFileExist("services_images", "22_service.png")
                && SimpleStorage.getInternalStorage(app).isFileExist("services_images", "11_service.png")));
        activity = TabsHost.launch(app);
        tab = TabsHost.openTab(activity, R.string.tab_servicios, ServicesContainerFragment.class).getView();
    }

    @Test
    public void cardsShowTheServicesAndATapOpensTheDetailThatBackCloses() {
        // The hotel deletes the gym (no button, a price): after the reload each card keeps its own.
        assertNotNull(view(row(tab, "Gym"), "8.0"));
        // Removes service 10 on the server; the new download below drops the Gym card.
        server.deleteService(10);
        new GestorVersiones(app).descargarBaseDatos();
        assertTrue(await(() -> view(tab, "Gym") == null));
        View massage = row(tab, "Massage");
        assertNotNull(view(massage, "30 minute massage"));
        assertNotNull(view(massage, "Book"));
        assertNotNull(view(massage, "10"));
        // The massage card keeps its Book button, its price and its discount label after the list
        // has changed.
        assertNotNull(view(massage, "DTO."));
        View sauna = row(tab, "Sauna");
        assertNotNull(view(sauna, "Book"));
        // Sauna has no price, so its price label is hidden instead of showing another card's
        // value.
        assertEquals(View.GONE, sauna.findViewById(R.id.servicioM_etiquetaPrecio).getVisibility());
        assertNotNull(view(row(tab, "breakfast"), "12.5"));
        assertNotNull(view(tab, "towels"));
        // The photo loads asynchronously, hence the wait.
        assertTrue(await(() -> ((ImageView) massage.findViewById(R.id.servicio_foto)).getDrawable() != null));

        // Tapping a card replaces the list with the detail, so the Sauna card is gone while the
        // description shows.
        massage.findViewById(R.id.card_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(view(tab, "A relaxing 30 minute massage in the spa."));
        assertNull(view(tab, "Sauna"));
        // Back closes the detail and leaves the activity running.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNotNull(view(tab, "Sauna"));

        row(tab, "Massage").findViewById(R.id.card_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The detail's own back button closes it in the same way.
        tab.findViewById(R.id.servicio_volver).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(view(tab, "Sauna"));
        assertNull(view(tab, "A relaxing 30 minute massage in the spa."));

        // A rotation makes the screen again from its saved state, with the detail.
        row(tab, "Massage").findViewById(R.id.card_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bundle state = new Bundle();
        // Saves state as a rotation would and builds a new MainActivity from it; the old tab view
        // belongs to the old activity, so the new one is searched through its viewpager.
        new Instrumentation().callActivityOnSaveInstanceState(activity, state);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(view(again.findViewById(R.id.viewpager), "A relaxing 30 minute massage in the spa."));
    }

    @Test
    public void aServiceIsContractedFromItsCardOrItsDetailAndAFailureIsToldToo() {
        view(row(tab, "Sauna"), "Book").performClick();
        confirm();
        // A confirmed Book sends one contract holding the sauna's service id 12 with quantity 1.
        assertTrue(await(() -> server.contracts().size() == 1));
        assertContract(server.contracts().get(0), "[{\"id\":12,\"quantity\":1}]");
        assertTrue(await(() -> activity.getString(R.string.exito_service).equals(ShadowToast.getTextOfLatestToast())));
        // The confirm dialog is closed once the toast shows.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        row(tab, "Massage").findViewById(R.id.card_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The detail's contract button sends the massage, id 11.
        tab.findViewById(R.id.servicio_contratar).performClick();
        confirm();
        assertTrue(await(() -> server.contracts().size() == 2));
        assertContract(server.contracts().get(1), "[{\"id\":11,\"quantity\":1}]");

        // Clearing the toasts leaves only those shown after this point to check.
        ShadowToast.reset();
        // With the server stopped the request fails; the failure toast shows and the dialog still
        // closes.
        server.stop();
        tab.findViewById(R.id.servicio_contratar).performClick();
        confirm();
        assertTrue(await(() -> activity.getString(R.string.fallo_service).equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void roomServiceTapsToggleTheSelectionAndTheOrderActionContractsTheSelected() {
        // Advances the main looper clock by one second so delayed posts run; after that the order
        // action must be visible.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_shop).isVisible());
        tap(row(tab, "breakfast"));
        tap(row(tab, "towels"));
        assertSelected(true, "breakfast");
        assertSelected(true, "towels");
        // A second tap deselects towels and a third selects them again, so both items are selected
        // when ordering.
        tap(row(tab, "towels"));
        assertSelected(false, "towels");
        tap(row(tab, "towels"));

        shadowOf(activity).clickMenuItem(R.id.action_shop);
        confirm();
        assertTrue(await(() -> server.contracts().size() == 1));
        // Both selected items go in one contract, each with quantity 1.
        assertContract(server.contracts().get(0), "[{\"id\":21,\"quantity\":1},{\"id\":22,\"quantity\":1}]");
        assertTrue(await(() -> activity.getString(R.string.exito_service).equals(ShadowToast.getTextOfLatestToast())));
    }

    private void confirm() {
        // Idles first, so the dialog opened by the click exists before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirmButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The body the app sent: the services, the user and the user's keys of the hotel. */
    private void assertContract(JsonObject body, String services) {
        // The services list is compared as JSON text, so its order and field names must match
        // exactly.
        assertEquals(services, body.get("services").toString());
        assertEquals(GestorSharedPreferences.get(activity).getIdUsuario(), body.get("idUser").getAsInt());
        // The two permission ids come from the keys the registered user holds on the server.
        assertEquals("[{\"id_permission\":100},{\"id_permission\":101}]", body.get("permissions").toString());
    }

    private void assertSelected(boolean selected, String name) {
        ImageView icon = (ImageView) row(tab, name).findViewById(R.id.servicioRoomService_seleccionado);
        // The row's icon is told apart by the drawable resource it was made from: a green check
        // when selected, a blue-grey add otherwise.
        int expected = selected ? R.drawable.ic_check_circle_green_700_36dp : R.drawable.ic_add_circle_blue_grey_100_36dp;
        assertEquals(expected, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
