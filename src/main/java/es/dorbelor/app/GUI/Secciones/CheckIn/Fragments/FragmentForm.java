/*
 * Shows the check-in form for a guest's identity data and the two photos of the identity document,
 * and sends the form to the server through a CheckInManager. The manager holds the check-in data:
 * updateViews has it reload that data from the database and binds it to the layout. Photos chosen
 * in the picker come back through onActivityResult and are stored as temporary paths in the
 * manager. The options menu toggles between read-only and edit mode, and the edit, cancel and save
 * actions keep the editable flag, the menu and the views in step. The saving flag blocks a second
 * submission until the current one ends.
 */
package es.dorbelor.app.GUI.Secciones.CheckIn.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.example.lockup.databinding.FragmentCheckInFormBinding;
import com.sromku.simple.storage.SimpleStorage;
import com.sromku.simple.storage.Storage;

import de.greenrobot.event.EventBus;

import es.dorbelor.app.R;
import es.dorbelor.app.BaseDatos.Models.CheckIn;
import es.dorbelor.app.EventBusType.CheckInEventBus;
import es.dorbelor.app.GUI.Secciones.CheckIn.CheckInManager;
import es.dorbelor.app.GUI.Secciones.CheckIn.CheckInManager.DniImageType;
import es.dorbelor.app.GUI.Secciones.CheckIn.ImagePicker;
import es.dorbelor.app.Utilidades.Utilidades;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.DatePickerClickListener;
import unnamed.SaveFormCallback;
import unnamed.SaveFormClickListener;

public class FragmentForm extends Fragment {

    private View rootView;
    /**
     * Default bus. Every CheckInEventBus event posted to it reloads the form from the database.
     */
    private EventBus eventBus = EventBus.getDefault();
    public ProgressDialog progressDialog;

    private ImageView frontImageView;
    private ImageView backImageView;

    Storage storage;
    public CheckInManager manager;
    FragmentCheckInFormBinding binding;
    DatePickerClickListener datePickerListener;

    /**
     * Starts as read-only. onCreateView and setEditable both pass it to the manager, and
     * DniImageClickListener only opens the picker while it is true.
     */
    boolean editable = false;
    /**
     * True from the moment a save starts until it fails locally or SaveFormCallback clears it
     * through setSaving. onSaveClicked ignores new save requests while it is set.
     */
    private boolean saving = false;

    public static void setSaving(FragmentForm form, boolean saving) {
        // Static accessor for SaveFormCallback, which releases the flag when the server answers.
        form.saving = saving;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroy keeps the fragment on the bus for its
        // whole life, including while it has no view.
        eventBus.register(this);
        // Built in onCreate so it already exists when onCreateView and setEditable use it.
        manager = new CheckInManager(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_checkin_form, null);

        // The binding gets its data through setUser in updateViews and setEditable, so the text
        // fields show the manager's check-in data.
        binding = DataBindingUtil.bind(rootView);

        //////////////////
        // Listeners de imágenes.
        //////////////////

        frontImageView = (ImageView) rootView.findViewById(R.id.front_image_view);
        // Both document images share one listener class, which works out which side was tapped
        // from the view's id.
        frontImageView.setOnClickListener(new DniImageClickListener());

        backImageView = (ImageView) rootView.findViewById(R.id.back_image_view);
        backImageView.setOnClickListener(new DniImageClickListener());

        rootView.findViewById(R.id.button_submit).setOnClickListener(new SaveFormClickListener(this));

        ///////////////////
        // Listeners de Date Pickers.
        ///////////////////

        datePickerListener = new DatePickerClickListener(this);
        rootView.findViewById(R.id.expedicion_picker_button).setOnClickListener(datePickerListener);
        rootView.findViewById(R.id.nacimiento_picker_button).setOnClickListener(datePickerListener);
        rootView.findViewById(R.id.validez_picker_button).setOnClickListener(datePickerListener);

        ///////////////////
        // Otras cositas.
        ///////////////////

        storage = SimpleStorage.getInternalStorage(getActivity());
        // Applies an editable value that setEditable stored before the view existed.
        manager.setEdition_enabled(editable);
        updateViews();
        return rootView;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The path is null when no image was picked, and then the views are left unchanged.
        String path = ImagePicker.getImageFromResult(getActivity(), resultCode, data);
        if (path != null && (frontImageView != null || backImageView != null)) {
            // The timestamp becomes the Glide cache signature, so a new image at the same path is
            // decoded again and not taken from cache. It only changes once per second.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            // The request code is the DniImageType ordinal that startImagePicker passed. Any code
            // other than the front ordinal is treated as the back image.
            if (requestCode == DniImageType.FRONT_IMAGE.ordinal()) {
                manager.setFrontImageTempPath(path);
                Glide.with(this)
                        .load(path)
                        .signature(new StringSignature(timeStamp))
                        .override(500, 500)
                        .thumbnail(0.1f)
                        .error(R.drawable.ic_launcher)
                        .into(frontImageView);
            } else { // Else: BackImage
                manager.setBackImageTempPath(path);
                Glide.with(this)
                        .load(path)
                        .signature(new StringSignature(timeStamp))
                        .override(500, 500)
                        .thumbnail(0.1f)
                        .error(R.drawable.ic_launcher)
                        .into(backImageView);
            }
        }
    }

    final void startImagePicker(DniImageType key) {
        Intent intent = ImagePicker.getPickImageIntent(getActivity());
        // Launched from the parent fragment with the side's ordinal as the request code.
        // onActivityResult reads that ordinal back to choose the image view.
        getParentFragment().startActivityForResult(intent, key.ordinal());
    }

    /**
     * Saves the flag even when there is no view yet. With a view, it also pushes the flag to the
     * manager, binds the data again and shows the submit button only in edit mode.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        if (rootView != null) {
            manager.setEdition_enabled(editable);
            binding.setUser(manager.getCheckInData());
            rootView.findViewById(R.id.button_submit).setVisibility(editable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Vuelve a poner todos los textos y las imágenes, volviendo a leer los datos de la BBDD.
     */
    private void updateViews() {

        if (rootView != null) {
            // Reads the stored check-in again, so any unsaved edits in the fields are replaced by
            // the database values.
            manager.setDataFromDB();
            binding.setUser(manager.getCheckInData());

            // A transparent text tile asks the user to tap. It fills both image views until Glide
            // delivers the stored photo, and if the load fails the launcher icon replaces it.
            TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .fontSize(20)
                    .textColor(getResources().getColor(R.color.blue_hand))
                    .endConfig()
                    .buildRect("Click para poner imagen", Color.TRANSPARENT);
            frontImageView.setImageDrawable(drawable);
            backImageView.setImageDrawable(drawable);

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            Glide.with(this)
                    .load(manager.getFrontImage())
                    .signature(new StringSignature(timeStamp))
                    .override(500, 500)
                    .thumbnail(0.1f)
                    .error(R.drawable.ic_launcher)
                    .into(frontImageView);
            Glide.with(this)
                    .load(manager.getBackImage())
                    .signature(new StringSignature(timeStamp))
                    .override(500, 500)
                    .thumbnail(0.1f)
                    .error(R.drawable.ic_launcher)
                    .into(backImageView);
        }

    }

    /**
     * Called by EventBus when a CheckInEventBus event is posted. It reloads texts and images from
     * the database.
     */
    public void onEvent(CheckInEventBus event) {
        updateViews();
    }

    private void submitCheckIn() {
        // If there is no connection, the dialog shown by Utilidades stands in for the submission
        // and the saving flag is released at once.
        if (!Utilidades.checkInternetWithDialog(getActivity())) {
            saving = false;
        } else {
            CheckIn checkIn = buildCheckIn();
            // buildCheckIn returns null only when there is no view. In that case nothing is sent
            // and saving is reset, so the user can try again.
            if (checkIn != null) {
                manager.setCheckInData(checkIn);
                // This dialog stays open until SaveFormCallback handles the server reply, since it
                // can reach progressDialog through the public field.
                progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.progress_submitting_info), true);
                manager.sendDataToServer(new SaveFormCallback(this));
            } else {
                saving = false;
            }
        }
    }

    /**
     * Construye el objeto a enviar.
     *
     * @return el check-in con los datos del formulario, o null si no hay vista
     */
    private CheckIn buildCheckIn() {
        // Every field is read from its TextInputLayout's EditText, so the sent data is what is on
        // screen and not the bound model.
        CheckIn checkIn = null;
        if (rootView != null) {
            checkIn = new CheckIn();
            checkIn.setNombre(((TextInputLayout) rootView.findViewById(R.id.nombre_layout)).getEditText().getText().toString());
            checkIn.setApellidos(((TextInputLayout) rootView.findViewById(R.id.apellidos_layout)).getEditText().getText().toString());
            checkIn.setDireccion(((TextInputLayout) rootView.findViewById(R.id.direccion_layout)).getEditText().getText().toString());
            checkIn.setOrigin(((TextInputLayout) rootView.findViewById(R.id.procedencia_layout)).getEditText().getText().toString());
            checkIn.setLocalidad(((TextInputLayout) rootView.findViewById(R.id.localidad_layout)).getEditText().getText().toString());
            checkIn.setPais(((TextInputLayout) rootView.findViewById(R.id.pais_layout)).getEditText().getText().toString());
            checkIn.setNombre_compania(((TextInputLayout) rootView.findViewById(R.id.nombre_empresa_layout)).getEditText().getText().toString());
            checkIn.setCif(((TextInputLayout) rootView.findViewById(R.id.cif_layout)).getEditText().getText().toString());
            checkIn.setDireccion_facturacion(((TextInputLayout) rootView.findViewById(R.id.direccion_fact_layout)).getEditText().getText().toString());
            checkIn.setDni_nif(((TextInputLayout) rootView.findViewById(R.id.dni_layout)).getEditText().getText().toString());
            // Adds midnight to each date so that the Utilidades conversion gets a full date-time
            // string. The same applies to the birth and expiry dates that follow.
            checkIn.setExpeditionDate(Utilidades.changeToAmericanFormatDateTime(((TextInputLayout) rootView.findViewById(R.id.expedicion_layout)).getEditText().getText().toString() + " 00:00:00"));
            checkIn.setBirthDate(Utilidades.changeToAmericanFormatDateTime(((TextInputLayout) rootView.findViewById(R.id.nacimiento_layout)).getEditText().getText().toString() + " 00:00:00"));
            checkIn.setExpirationDate(Utilidades.changeToAmericanFormatDateTime(((TextInputLayout) rootView.findViewById(R.id.validez_layout)).getEditText().getText().toString() + " 00:00:00"));
        }
        return checkIn;
    }

    ///////////////
    // Los menús.
    ///////////////

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Here items are only made visible. Edit mode shows save and cancel, and read-only mode
        // shows edit.
        if (editable) {
            menu.findItem(R.id.action_save).setVisible(true);
            menu.findItem(R.id.action_cancel).setVisible(true);
        } else {
            menu.findItem(R.id.action_edit).setVisible(true);
        }
        // Every menu rebuild, including the ones started by supportInvalidateOptionsMenu, syncs
        // the views and the submit button with the current flag.
        setEditable(editable);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                onSaveClicked();
                break;
            case R.id.action_cancel:
                onCancelClicked();
                break;
            case R.id.action_edit:
                onEditClicked();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onCancelClicked() {
        // Reloads from the database before leaving edit mode, so the cancelled edits are thrown
        // away.
        updateViews();
        setEditable(false);
        // Rebuilds the menu so that onCreateOptionsMenu shows the items for the new mode.
        getActivity().supportInvalidateOptionsMenu();
    }

    public void onEditClicked() {
        setEditable(true);
        getActivity().supportInvalidateOptionsMenu();
    }

    public void onSaveClicked() {
        // The check and the set happen under one lock. Two fast taps on save therefore start at
        // most one submission.
        synchronized (this) {
            if (!saving) {
                saving = true;
                submitCheckIn();
            }
        }
    }

    ////////////////////
    // Los on Destroy.
    ////////////////////

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Abre el selector de imagen para la cara del DNI pulsada, solo en modo edición.
     */
    public class DniImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // In read-only mode a tap does nothing. Any view that matches neither side keeps the
            // front-image default.
            if (editable) {
                DniImageType key = DniImageType.FRONT_IMAGE;
                // Calling findViewById on a view returns that same view when its own id matches,
                // so this compares the tapped view's id against each side's ids.
                if (v == v.findViewById(R.id.front_image_view) || v == v.findViewById(R.id.front_image_button)) {
                    key = DniImageType.FRONT_IMAGE;
                } else if (v == v.findViewById(R.id.back_image_view) || v == v.findViewById(R.id.back_image_button)) {
                    key = DniImageType.BACK_IMAGE;
                }
                startImagePicker(key);
            }
        }

    }

}
