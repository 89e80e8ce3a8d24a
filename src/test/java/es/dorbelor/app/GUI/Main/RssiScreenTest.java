/*
 * Tests the debug screen that opens from the drawer header's start-code button. A wrong code shows
 * a toast and opens nothing; the accepted code opens SliderRssiActivity. With Bluetooth on, BLE
 * mode and ServicioPrincipal running, a Lock advertising at -80 enables the test button, and that
 * screen's buttons write to the lock, send an opening test to the server, set the NFC RSSI
 * threshold and switch to classic SPP mode. LockSocketShadow, and instrumenting the app's
 * Bluetooth package, let the Lock objects reach the app's Bluetooth code.
 */
package es.dorbelor.app.GUI.Main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import es.dorbelor.app.Account;
import es.dorbelor.app.Bluetooth.BluetoothController.BluetoothControllerPermanente;
import es.dorbelor.app.Bluetooth.BluetoothManager;
import es.dorbelor.app.GUI.ConfiguracionRssi.SliderRssiActivity;
import es.dorbelor.app.GUI.MainActivity;
import es.dorbelor.app.R;
import es.dorbelor.app.ServicioLockUp.ServicioPrincipal;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;

import java.time.Duration;

import lock.Lock;
import lock.LockSocketShadow;

/** The debug screen behind the drawer header's start code, with the built-in master door as a stand-in lock. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LockSocketShadow.class, instrumentedPackages = "es.dorbelor.app.Bluetooth")
public class RssiScreenTest extends MainHost {

    @Before
    public void setUp() {
        // Any data source the media player gets is given empty media info, so preparing a sound
        // does not fail under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        GestorSharedPreferences.get(app).setModoFuncionamientoBluetooth("MODE_BLE_BLE");
        // The service is kept in MainHost's field, so it is destroyed after the test.
        service = Robolectric.buildService(ServicioPrincipal.class).create().startCommand(0, 1);
    }

    @Test
    public void startCodeOpensTheScreenThatSetsRssiModeOpensTheMasterDoorAndSendsTestData() {
        MainActivity main = launch(new Intent());
        // Activities started during launch are dropped, so enterCode sees only what the code
        // dialog starts.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.desactivar_servicio).performClick();
        // A wrong code starts nothing, so enterCode returns null.
        assertNull(enterCode("1234"));
        assertEquals("Codigo Erroneo", ShadowToast.getTextOfLatestToast());
        Intent next = enterCode("2517");
        assertEquals(SliderRssiActivity.class.getName(), next.getComponent().getClassName());

        SliderRssiActivity rssi = Robolectric.buildActivity(SliderRssiActivity.class, next).setup().get();
        BluetoothManager manager = ServicioPrincipal.getGestorBluetooth();
        Lock master = new Lock("00:11:22:33:44:99", "11111");
        master.advertise(-80);
        // The test button is enabled only once the app has seen the advertising lock.
        assertTrue(Account.awaitClock(() -> rssi.findViewById(R.id.slider_rssi__button__test).isEnabled()));
        rssi.findViewById(R.id.buttonAbrirPuertaDebug).performClick();
        assertTrue(Account.awaitClock(() -> master.written().length > 0));
        // The open-door button writes exactly one byte to the lock.
        assertArrayEquals(new byte[]{(byte) 0xE2}, master.written());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        rssi.findViewById(R.id.btn_test).performClick();
        assertTrue(Account.awaitClock(() -> server.openingTests().size() == 1));
        // The opening test that reaches the server records the current Bluetooth mode.
        assertEquals("MODE_BLE_BLE", server.openingTests().get(0).get("bluetooth_mode").getAsString());

        // The bar runs from RSSI -70 (progress 0): progress 30 is -40.
        SeekBar bar = (SeekBar) rssi.findViewById(R.id.seekBar);
        bar.setProgress(30);
        // setProgress does not call onStopTrackingTouch, so it is called by hand. After it the
        // label, the saved preference and the live controller's threshold all read -40.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals("-40", ((TextView) rssi.findViewById(R.id.textView2)).getText().toString());
        assertEquals(-40, GestorSharedPreferences.get(app).getRssiNfc());
        assertEquals(-40, manager.controller.Capa_rssi_NFC);

        // The SPP button saves the new mode and replaces the manager's controller with a
        // BluetoothControllerPermanente.
        rssi.findViewById(R.id.modeClasicSpp).performClick();
        assertEquals("MODE_CLASICO_SPP", GestorSharedPreferences.get(app).getModoFuncionamientoBluetooth());
        assertTrue(manager.controller instanceof BluetoothControllerPermanente);
    }

    /** Types the code in the start-code dialog and confirms; returns the screen it opens, or null. */
    private static Intent enterCode(String code) {
        // Idling first makes sure the code dialog has been shown.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.codigoInicio)).setText(code);
        dialog.findViewById(R.id.confirmButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Asked of the application's shadow; it returns null when the confirm button started
        // nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
