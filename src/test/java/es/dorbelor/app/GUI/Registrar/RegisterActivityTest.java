/*
 * Drives RegisterActivity through Robolectric against a BackendServer that is started before each
 * test and stopped after it, clicking real views and checking GestorSharedPreferences and the
 * server's user records at each registration step. Every UI action is followed by idling the main
 * looper. Anything that waits on a server reply is polled with Account.await, so assertions run
 * only after that work has finished. The step helper returns whichever fragment currently fills
 * the registration container, which is how the tests tell the terms, phone and code steps apart.
 * The last test builds a raw SMS pdu by hand and broadcasts it, so the code arrives without
 * typing.
 */
package es.dorbelor.app.GUI.Registrar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.telephony.GsmAlphabet;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashMap;

import backend.BackendServer;
import es.dorbelor.app.Account;
import es.dorbelor.app.GUI.MainActivity;
import es.dorbelor.app.GUI.Registrar.CountryPicker.CountryPicker;
import es.dorbelor.app.GUI.Registrar.Fragments.FragmentRegistroCodigo;
import es.dorbelor.app.GUI.Registrar.Fragments.FragmentRegistroTelefono;
import es.dorbelor.app.GUI.SplashScreenActivity;
import es.dorbelor.app.R;
import es.dorbelor.app.Utilidades.DialogoAlerta;
import es.dorbelor.app.Utilidades.DialogoConfirmacion;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedString;
import unnamed.ValidateCodeCallback;

/** Registration from the start screen against the backend stand-in: terms, phone, code (typed or by SMS). */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Started before each test and stopped after it, so no test sees a server used by another.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newUserGoesThroughTermsPhoneAndCodeToMain() {
        // Building the splash screen first lets the test reuse the intent it fires, so
        // RegisterActivity is launched just as the splash launches it.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // Runs the work queued during setup, so the first step's views exist before anything is
        // clicked.
        idle();
        // Accepting the terms moves the activity on to the phone step, which the cast below relies
        // on.
        click(activity, R.id.register_accept_button);
        GestorSharedPreferences prefs = GestorSharedPreferences.get(activity);
        assertTrue(prefs.getAceptado());

        // Country from the picker's search: "fran" leaves Francia.
        FragmentRegistroTelefono phoneStep = (FragmentRegistroTelefono) step(activity);
        // Tapping the country text opens the CountryPicker as a child fragment of the phone step,
        // tagged COUNTRY_CODE_PICKER.
        click(activity, R.id.country_code_text);
        View picker = ((CountryPicker) phoneStep.getChildFragmentManager().findFragmentByTag("COUNTRY_CODE_PICKER")).getView();
        ((EditText) picker.findViewById(R.id.country_picker_search_et)).setText("fran");
        ListView list = (ListView) picker.findViewById(R.id.country_picker_lv);
        // The search filter must narrow the list to a single row before row 0 is clicked.
        assertEquals(1, list.getCount());
        // The adapter's own view for position 0, the only row left, is handed to the list's item
        // listener.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();
        assertEquals("Francia", phoneStep.countryText.getText().toString());
        // Choosing Francia fills both the visible name and the dialing prefix that the number is
        // sent with.
        assertEquals("33", phoneStep.prefixField.getText().toString());

        confirmPhone(activity, "612345678");
        // The code step shows the number as "(+" prefix ") " number, here "(+33) 612345678".
        assertEquals("(+33) 612345678", text(activity, R.id.code_introduction_phone_field));
        // The server keys its users by "+" followed by prefix and number, so prefix 33 and
        // 612345678 give "+33612345678".
        JsonObject user = server.user("+33612345678");
        // The id and REST token that the server issued at creation are already stored locally
        // before any code is checked.
        assertEquals(user.get("id").getAsInt(), prefs.getIdUsuario());
        assertEquals(user.get("token").getAsString(), prefs.getTokenRest());
        assertEquals("33", prefs.getCountryCode());
        assertEquals("612345678", prefs.getTelefono());

        ((EditText) activity.findViewById(R.id.code_field)).setText(server.lastSmsCode("+33612345678"));
        // Uses the code the server last sent to this number, so the test needs no knowledge of how
        // codes are made.
        click(activity, R.id.confirm_code_button);
        // A valid code ends RegisterActivity; the wait polls until it is finishing, and the
        // assertion fails if that never happens.
        assertTrue(Account.await(activity::isFinishing));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Validation is recorded both locally and on the server's record.
        assertTrue(prefs.getVerificado());
        assertTrue(server.user("+33612345678").get("validated").getAsBoolean());
    }

    @Test
    public void phoneStepAlerts() {
        RegisterActivity activity = start();
        click(activity, R.id.register_accept_button);
        FragmentRegistroTelefono phoneStep = (FragmentRegistroTelefono) step(activity);
        // With an empty phone field, the button shows an alert in the activity's fragment manager
        // and never opens the "confirmacion" dialog.
        click(activity, R.id.confirm_phone_button);
        assertEquals(activity.getString(R.string.introduzca_telefono), alert(activity.getSupportFragmentManager()));
        assertNull(phoneStep.getChildFragmentManager().findFragmentByTag("confirmacion"));

        // The server refuses a number without country code: its message is shown by name.
        phoneStep.prefixField.setText("");
        // The confirmation dialog still appears with an empty prefix; the refusal comes only from
        // the server.
        submitPhone(activity, "600111000");
        // The server's message text USER_CREATE_FAILED is shown through the string resource of the
        // same name.
        assertEquals(activity.getString(R.string.USER_CREATE_FAILED), alert(activity.getSupportFragmentManager()));
        // A failed creation leaves the user on the phone step.
        assertTrue(step(activity) instanceof FragmentRegistroTelefono);
    }

    @Test
    public void wrongCodesShowRemainingTriesThenBlock() {
        RegisterActivity activity = start();
        click(activity, R.id.register_accept_button);
        confirmPhone(activity, "600222333");
        // Picks a code that cannot match: if the server sent "0000" the test types "1111",
        // otherwise it types "0000".
        String wrong = "0000".equals(server.lastSmsCode("+34600222333")) ? "1111" : "0000";
        FragmentRegistroCodigo codeStep = (FragmentRegistroCodigo) step(activity);
        // Two digits are shorter than a full code, so the code step rejects them itself, with an
        // alert in its own child fragment manager rather than the activity's.
        codeStep.codeField.setText("12");
        click(activity, R.id.confirm_code_button);
        assertEquals(activity.getString(R.string.codigo_icompleto), alert(codeStep.getChildFragmentManager()));
        // Ten wrong codes are sent. Only tries 1, 7 and 10 have their message checked; the others
        // are just closed by alert.
        for (int tries = 1; tries <= 10; tries++) {
            ((EditText) activity.findViewById(R.id.code_field)).setText(wrong);
            click(activity, R.id.confirm_code_button);
            String message = alert(activity.getSupportFragmentManager());
            if (tries == 1) {
                assertEquals(activity.getString(R.string.wrong_code), message);
            } else if (tries == 7) {
                // At try 7 the message reports 3 tries left, which puts the limit at 10 (10 - 7 =
                // 3).
                assertEquals(activity.getString(R.string.error_code_blocked) + " 3 " + activity.getString(R.string.remaining_try), message);
            } else if (tries == 10) {
                assertEquals("Código incorrecto. No le quedan más intentos.", message);
            }
        }
        // Only the ten tries the server checked are counted; the earlier two-digit attempt adds
        // nothing.
        assertEquals(10, GestorSharedPreferences.get(activity).getContadorFallos());
        // An error message the app has no name for shows the generic error.
        new ValidateCodeCallback(activity).failure(RetrofitError.httpError(server.endpoint(), new Response(server.endpoint(), 400, "",
                Collections.emptyList(), new TypedString("{\"message\":\"USER_UNKNOWN\"}")), new GsonConverter(new Gson()), HashMap.class));
        assertEquals(activity.getString(R.string.error_generico), alert(activity.getSupportFragmentManager()));

        // A later start opens the code step directly, and the stored failures block the right code.
        RegisterActivity later = start();
        assertEquals("(+34) 600222333", text(later, R.id.code_introduction_phone_field));
        ((EditText) later.findViewById(R.id.code_field)).setText(server.lastSmsCode("+34600222333"));
        // Even the code the server really sent is refused once ten failures are stored.
        click(later, R.id.confirm_code_button);
        assertEquals(later.getString(R.string.muchos_fallos_cod), alert(later.getSupportFragmentManager()));
        // The server's record stays unvalidated, so the stored block keeps the correct code from
        // validating the user.
        assertFalse(server.user("+34600222333").get("validated").getAsBoolean());

        // Edit phone forgets the phone and returns to the phone step.
        click(later, R.id.edit_phone_imageButton);
        assertTrue(step(later) instanceof FragmentRegistroTelefono);
        // Both the phone and the user id are reset, the id to 0.
        assertEquals("", GestorSharedPreferences.get(later).getTelefono());
        assertEquals(0, GestorSharedPreferences.get(later).getIdUsuario());
    }

    @Test
    public void smsWithTheCodeValidatesWithoutTyping() throws Exception {
        RegisterActivity activity = start();
        click(activity, R.id.register_accept_button);
        confirmPhone(activity, "600444555");
        // The intent is built like a platform SMS delivery: the SMS_RECEIVED action plus "pdus"
        // and "format" extras.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The sender is not the registered number, and the code reaches the app only inside the
        // message sentence.
        sms.putExtra("pdus", new Object[]{deliverPdu("34600999000", "Lock Up: " + server.lastSmsCode("+34600444555") + " es su codigo")});
        // "3gpp" tells the platform's SmsMessage parser to read the pdu as GSM rather than CDMA.
        sms.putExtra("format", "3gpp");
        // Nothing is typed; a finishing activity and a validated server record show the broadcast
        // alone completed the step.
        activity.sendBroadcast(sms);
        assertTrue(Account.await(activity::isFinishing));
        assertTrue(GestorSharedPreferences.get(activity).getVerificado());
        assertTrue(server.user("+34600444555").get("validated").getAsBoolean());
    }

    /**
     * Starts RegisterActivity without the splash intent and runs queued work, so the step chosen
     * from stored preferences is in place on return.
     */
    private static RegisterActivity start() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Types the number, confirms it in the "is it correct?" dialog and waits for the code step. */
    private static void confirmPhone(RegisterActivity activity, String number) {
        submitPhone(activity, number);
        // Waits because the code step replaces the phone step only after the server answers.
        assertTrue(Account.await(() -> step(activity) instanceof FragmentRegistroCodigo));
    }

    /**
     * Does not wait for the server; callers that expect an error read the alert instead.
     */
    private static void submitPhone(RegisterActivity activity, String number) {
        FragmentRegistroTelefono phoneStep = (FragmentRegistroTelefono) step(activity);
        phoneStep.phoneField.setText(number);
        click(activity, R.id.confirm_phone_button);
        // The confirmation dialog lives in the phone step's child fragment manager under
        // "confirmacion", and it must be showing, which holds whenever the phone field is not
        // empty.
        DialogoConfirmacion confirm = (DialogoConfirmacion) phoneStep.getChildFragmentManager().findFragmentByTag("confirmacion");
        confirm.getView().findViewById(R.id.confirmButton).performClick();
    }

    /**
     * Whichever fragment currently fills area_fragmentos_registro is the registration step on
     * screen.
     */
    private static Fragment step(RegisterActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.area_fragmentos_registro);
    }

    /** Waits for the alert, closes it and returns its message. */
    private static String alert(FragmentManager fm) {
        // The tag "alter_dialog" is used as it stands; polling covers alerts that appear only
        // after a server reply.
        assertTrue(Account.await(() -> fm.findFragmentByTag("alter_dialog") != null));
        DialogoAlerta alert = (DialogoAlerta) fm.findFragmentByTag("alter_dialog");
        alert.getView().findViewById(R.id.alertButton).performClick();
        // Idling lets the dismissal finish before the caller's next action; the message is still
        // read from the closed fragment.
        idle();
        return alert.getMessage();
    }

    private static void click(RegisterActivity activity, int id) {
        // Every click is followed by an idle, so handlers posted by the click have run before the
        // next assertion.
        activity.findViewById(id).performClick();
        idle();
    }

    private static String text(RegisterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs everything already queued on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A GSM SMS-DELIVER pdu as the radio hands it over: no SMSC, international sender, 7-bit text. */
    private static byte[] deliverPdu(String sender, String text) throws Exception {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        // The address length field counts digits, not bytes: it is 11 for "34600999000", even
        // though 6 bytes follow.
        pdu.write(sender.length());
        pdu.write(0x91);
        // An odd digit count gets an F filler nibble, so "34600999000" becomes "34600999000F".
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            // Each pair is written with its digits swapped, low digit first: "34" becomes 0x43 and
            // the final "0F" becomes 0xF0.
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        // These are the protocol identifier and the data coding scheme; a zero coding scheme
        // selects the default 7-bit alphabet the text is packed in.
        pdu.write(0x00);
        pdu.write(0x00);
        byte[] timestamp = {0x42, 0x10, 0x21, 0x01, 0x00, 0x00, 0x00};
        pdu.write(timestamp, 0, timestamp.length);
        // The packed array starts with the septet count, which serves as the user data length, so
        // no separate length byte is written.
        byte[] packed = GsmAlphabet.stringToGsm7BitPacked(text);
        pdu.write(packed, 0, packed.length);
        return pdu.toByteArray();
    }
}
