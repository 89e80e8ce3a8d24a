/*
 * Runs the check-in tab for the user that TabsHost registers. First the BackendServer's check-in
 * record gets the user's data and a front ID image, and CheckInManager.updateUserData pulls that
 * record into the CheckIn model and internal storage. setUp waits for both, opens the tab, waits
 * for the intro image and passes it with image_button, so every test starts on the form. The tests
 * then use the form's TextInputLayout fields, the date picker, the camera chooser and the toolbar
 * menu, and check both the screen and what the server stored.
 */
package es.dorbelor.app.GUI.Secciones;

import static es.dorbelor.app.Account.PHONE;
import static es.dorbelor.app.Account.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.google.gson.JsonObject;
import com.sromku.simple.storage.SimpleStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import es.dorbelor.app.BaseDatos.Models.CheckIn;
import es.dorbelor.app.GUI.MainActivity;
import es.dorbelor.app.GUI.Secciones.CheckIn.CheckInContainerFragment;
import es.dorbelor.app.GUI.Secciones.CheckIn.CheckInManager;
import es.dorbelor.app.GUI.Secciones.CheckIn.ImagePicker;
import es.dorbelor.app.R;

import java.io.OutputStream;
import java.util.Base64;

/** The Check-in tab with the stand-in holding the user's check-in data (and a front ID image). */
@RunWith(RobolectricTestRunner.class)
public class CheckInTabTest extends TabsHost {

    /**
     * Base64 text of the image the fake camera writes; after the save the server must hold exactly
     * this text for the front image.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGPYYmODFTEMLQkAbHtLAZ4zI4gAAAAASUVORK5CYII=";
    private MainActivity activity;
    private CheckInContainerFragment tab;

    @Before
    public void setUp() {
        // The server's record is read, given front_image_id 1 and written back, so the pull below
        // fetches an image too.
        JsonObject data = server.checkIn(PHONE);
        data.addProperty("front_image_id", 1);
        server.setCheckIn(PHONE, data);
        // As the registration does once the code is validated.
        CheckInManager.updateUserData(app);
        // The pull is asynchronous, so this polls until the model holds the name and the image
        // file exists.
        assertTrue(await(() -> "Ana".equals(CheckIn.get().getNombre())
                && SimpleStorage.getInternalStorage(app).isFileExist("imagenes_dni", "imagen_dni_delantera.png")));

        activity = TabsHost.launch(app);
        // openTab taps the strip and returns the CheckInContainerFragment it finds in the
        // activity.
        tab = TabsHost.openTab(activity, R.string.tab_checkIn, CheckInContainerFragment.class);
        ImageView intro = (ImageView) tab.getView().findViewById(R.id.image_imageView);
        // The intro image must be laid out and hold a drawable before the test presses its button.
        assertTrue(await(() -> intro.getHeight() > 0 && intro.getDrawable() != null));
        tab.getView().findViewById(R.id.image_button).performClick();
        // Runs the tab's reaction to image_button, so the form is showing when a test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theServerDataShowsAndAnEditWithADateAndAnImageIsSavedThenShownReadOnly() throws Exception {
        assertEquals("Ana", field(R.id.nombre_layout).getText().toString());
        assertEquals("García López", field(R.id.apellidos_layout).getText().toString());
        // The birth date is shown as day-month-year.
        assertEquals("14-03-1985", field(R.id.nacimiento_layout).getText().toString());
        ImageView front = (ImageView) tab.getView().findViewById(R.id.front_image_view);
        // The stored image fades in over the placeholder.
        assertTrue(await(() -> front.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) front.getDrawable()).getDrawable(1) instanceof GlideBitmapDrawable));

        // The date picker is a dialog fragment in the form fragment's child manager, tagged
        // datePickerDialog.
        tab.getView().findViewById(R.id.nacimiento_picker_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CalendarDatePickerDialogFragment picker = (CalendarDatePickerDialogFragment)
                form().getChildFragmentManager().findFragmentByTag("datePickerDialog");
        // Months are zero-based here, so (1990, 0, 2) is 2 January 1990, shown as "02-01-1990".
        picker.onDayOfMonthSelected(1990, 0, 2);
        picker.getDialog().findViewById(R.id.done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("02-01-1990", field(R.id.nacimiento_layout).getText().toString());

        // Registering a camera activity lets the capture intent resolve, so the tap produces a
        // chooser the test can read.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // As the system sets it up for an app that targets Android 7 or later.
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        tab.getView().findViewById(R.id.front_image_view).performClick();
        // The chooser wraps the capture intent in EXTRA_INTENT; that intent's EXTRA_OUTPUT is
        // where the camera is to write.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri photo = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test acts as the camera and writes the image bytes through the content resolver.
        try (OutputStream out = app.getContentResolver().openOutputStream(photo)) {
            out.write(Base64.getDecoder().decode(PNG));
        }
        // The process is killed while the camera is open.
        ReflectionHelpers.setStaticField(ImagePicker.class, "timestamp", null);
        // RESULT_OK with null data, as a camera that wrote to EXTRA_OUTPUT returns it.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        tab.getView().findViewById(R.id.button_submit).performClick();
        // The save is asynchronous, so the test waits for the success toast.
        assertTrue(await(() -> app.getString(R.string.success_check_in).equals(ShadowToast.getTextOfLatestToast())));
        JsonObject saved = server.checkIn(PHONE);
        // The server receives the date as year-month-day at midnight, while the form shows
        // day-month-year.
        assertEquals("1990-01-02 00:00:00", saved.get("birthDate").getAsString());
        assertEquals("Ana", saved.get("name").getAsString());
        // The server stores the new front image under a new front_image_id, and its data is the
        // same Base64 text the camera wrote.
        assertEquals(PNG, server.imageData(saved.get("front_image_id").getAsInt()));
        // After a successful save the form becomes read-only and the submit button is removed from
        // the layout.
        assertFalse(field(R.id.nombre_layout).isEnabled());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.button_submit).getVisibility());

        // The server then returns the saved data, and the form shows it.
        CheckInManager.updateUserData(app);
        // The model keeps the date in its display form, and the form refreshes from the pulled
        // data while staying read-only.
        assertTrue(await(() -> "02-01-1990".equals(CheckIn.get().getBirthDate())));
        assertEquals("02-01-1990", field(R.id.nacimiento_layout).getText().toString());
        assertFalse(field(R.id.nacimiento_layout).isEnabled());
    }

    @Test
    public void aRefusedSaveIsToldAndCancelThenEditAndSaveAgainWork() {
        // An empty name makes the save fail with the failure toast, and the server keeps the old
        // name.
        field(R.id.nombre_layout).setText("");
        tab.getView().findViewById(R.id.button_submit).performClick();
        assertTrue(await(() -> app.getString(R.string.failure_check_in).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Ana", server.checkIn(PHONE).get("name").getAsString());

        // Cancel discards the edit, restoring the stored name and locking the fields.
        shadowOf(activity).clickMenuItem(R.id.action_cancel);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ana", field(R.id.nombre_layout).getText().toString());
        assertFalse(field(R.id.nombre_layout).isEnabled());

        // Edit unlocks the fields, and Save in the menu sends them just as the submit button does.
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(field(R.id.nombre_layout).isEnabled());
        field(R.id.nombre_layout).setText("Ana María");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertTrue(await(() -> app.getString(R.string.success_check_in).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Ana María", server.checkIn(PHONE).get("name").getAsString());
    }

    /**
     * The fragment inside the tab's container_framelayout; its child manager holds the date
     * picker.
     */
    private Fragment form() {
        return tab.getChildFragmentManager().findFragmentById(R.id.container_framelayout);
    }

    /**
     * Each field is reached through its TextInputLayout, which carries the id.
     */
    private EditText field(int layout) {
        return ((TextInputLayout) tab.getView().findViewById(layout)).getEditText();
    }
}
