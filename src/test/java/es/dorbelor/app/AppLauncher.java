/*
 * Runs the app under Robolectric as a runnable entry point. It starts BackendServer, can register
 * a user through the real registration screens, then starts the app again and prints the class of
 * the screen it reaches and every visible non-empty text. start runs the launch chain by hand: it
 * binds the sync service, builds SplashScreenActivity, runs each service the splash asked to
 * start, then builds the activity the splash started and lets the looper settle. Every click
 * settles too, so server answers reach the screen before the next step looks for a view.
 */
package es.dorbelor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.BackendServer;
import es.dorbelor.app.GUI.Registrar.Fragments.FragmentRegistroTelefono;
import es.dorbelor.app.GUI.SplashScreenActivity;
import es.dorbelor.app.ServicioLockUp.ServerUpdateService;
import es.dorbelor.app.ServicioLockUp.ServicioPrincipal;
import es.dorbelor.app.Utilidades.DialogoConfirmacion;

/**
 * The start of the app, as its host does it (not a test): starts the backend stand-in on loopback,
 * points the endpoint setting at it, launches SplashScreenActivity with the app's own Application,
 * follows the activity it starts and prints that screen and its visible texts.
 * With -Dlauncher.phone=NUMBER a user first registers that Spanish number on the registration
 * screens (the code comes by SMS from the stand-in), and the app is then started again.
 * Run: mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        BackendServer server = BackendServer.start();
        // Printed so the output shows which address the app talks to.
        System.out.println("Backend stand-in at " + server.endpoint());
        String phone = System.getProperty("launcher.phone");
        // Without the property, registration is skipped. With it, the first start must land on a
        // FragmentActivity that holds the registration fragments, or the cast fails.
        if (phone != null) {
            register((FragmentActivity) start(), server, phone);
        }
        // This second start comes after any registration, so it shows where the stored user lands.
        show(start());
        server.stop();
    }

    /**
     * Launches SplashScreenActivity, runs the services it starts and returns the activity it
     * starts. As the system would, a bind to ServerUpdateService gets that service's binder.
     */
    private static Activity start() {
        Application app = RuntimeEnvironment.getApplication();
        // Every media source reports a 200 ms duration with no preparation delay, so sounds played
        // at launch load and finish.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Registered before the activity is built, so a bind made during launch already gets
        // ServerUpdateService's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServerUpdateService.class),
                Robolectric.buildService(ServerUpdateService.class).create().get().onBind(new Intent()));
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Drains the queue of started services. Each one, whatever its intent, is built as
        // ServicioPrincipal, created and given one start command with start id 1.
        for (Intent service = shadowOf(app).getNextStartedService(); service != null; service = shadowOf(app).getNextStartedService()) {
            Robolectric.buildService(ServicioPrincipal.class, service).create().startCommand(0, 1);
        }
        // The splash's next activity is read from its shadow. activityClass turns the intent's
        // component into the class to build, so an intent without a component fails here.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(activityClass(next), next).setup().get();
        settle();
        return shown;
    }

    /**
     * Walks the registration flow: accept, enter the phone, confirm the dialog, type the code from
     * the server, confirm the code. Each step relies on the previous click's settle so the next
     * fragment or dialog exists before it is looked up.
     */
    private static void register(FragmentActivity activity, BackendServer server, String phone) {
        click(activity, R.id.register_accept_button);
        // At this point the fragment in the registration area must be FragmentRegistroTelefono.
        // Its phone field is filled directly rather than typed.
        FragmentRegistroTelefono phoneStep = (FragmentRegistroTelefono) activity.getSupportFragmentManager()
                .findFragmentById(R.id.area_fragmentos_registro);
        phoneStep.phoneField.setText(phone);
        click(activity, R.id.confirm_phone_button);
        // The confirmation dialog is a child fragment of the phone step, found by its tag.
        DialogoConfirmacion confirm = (DialogoConfirmacion) phoneStep.getChildFragmentManager().findFragmentByTag("confirmacion");
        // Confirming the dialog makes the server send the SMS. The code is then looked up under
        // the prefix field's text joined to the number, which must match the way the app sends the
        // phone, and is set in the code field.
        click(confirm.getView(), R.id.confirmButton);
        ((EditText) activity.findViewById(R.id.code_field)).setText(server.lastSmsCode(phoneStep.prefixField.getText() + phone));
        click(activity, R.id.confirm_code_button);
    }

    private static void show(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown also checks ancestors, so a hidden group cuts off its whole subtree and nothing
        // below it is printed.
        if (!view.isShown()) {
            return;
        }
        // TextViews with empty text are skipped; each printed text is indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws RuntimeException {
        try {
            // Loads the class named by the intent's component. A missing class is rethrown
            // unchecked, and because the cast is unchecked, a class that is not an activity fails
            // only when it is built.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        // findViewById returns null for an id not under root, which makes performClick throw; the
        // settle afterwards lets handlers and server answers run.
        root.findViewById(id).performClick();
        settle();
    }

    /** Runs the main looper for a while, so that answers of the backend stand-in arrive. */
    private static void settle() {
        // 50 rounds with a 20 ms real sleep each, about 1 s, running every due main-looper task
        // each round. The looper clock is not moved, so delayed posts stay pending.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early without an error.
                return;
            }
        }
    }
}
