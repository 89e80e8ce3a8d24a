/*
 * Binds a CheckIn record to the check-in form layout: each of 13 text fields shows one CheckIn
 * string, and all of them are enabled or disabled by its edition flag. The constructor fills a
 * 36-slot array through mapBindings, where viewsWithIds puts id-bearing views in slots 14 to 35
 * and the root and bound fields sit in slots 0 to 13. setUser and invalidateAll set bits in
 * mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears those bits
 * and, if either is set, copies every value from the user into the views.
 */
package com.example.lockup.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.lockup.BR;

import es.dorbelor.app.BaseDatos.Models.CheckIn;
import es.dorbelor.app.R;

public class FragmentCheckInFormBinding extends ViewDataBinding {
    
    /**
     * None are passed, so mapBindings resolves no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    /**
     * Maps a view's resource id to its slot in the bindings array that the constructor reads; the
     * root and the bound text fields in slots 0 to 13 are not listed here.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slots start at 14 because 0 to 13 hold the root and the 13 bound text fields; for
        // example R.id.aceptarDatos maps to 35, which the constructor casts to Button.
        viewsWithIds.put(R.id.tituloSeccion1, 14);
        viewsWithIds.put(R.id.nombre, 15);
        viewsWithIds.put(R.id.apellido, 16);
        viewsWithIds.put(R.id.birthDate, 17);
        viewsWithIds.put(R.id.tituloSeccion2, 18);
        viewsWithIds.put(R.id.direccion, 19);
        viewsWithIds.put(R.id.localidad, 20);
        viewsWithIds.put(R.id.pais, 21);
        viewsWithIds.put(R.id.origin, 22);
        viewsWithIds.put(R.id.tituloSeccion3, 23);
        viewsWithIds.put(R.id.nombreCompania, 24);
        viewsWithIds.put(R.id.cif, 25);
        viewsWithIds.put(R.id.direccionFacturacion, 26);
        viewsWithIds.put(R.id.tituloSeccion4, 27);
        viewsWithIds.put(R.id.dniNif, 28);
        viewsWithIds.put(R.id.expeditionDate, 29);
        viewsWithIds.put(R.id.expiryDate, 30);
        viewsWithIds.put(R.id.tituloSeccion5, 31);
        viewsWithIds.put(R.id.imagenDniDelantera, 32);
        viewsWithIds.put(R.id.tituloSeccion6, 33);
        viewsWithIds.put(R.id.imagenDniTrasera, 34);
        viewsWithIds.put(R.id.aceptarDatos, 35);
    }
    // views
    public final Button aceptarDatos;
    public final TextInputLayout apellido;
    public final TextInputLayout birthDate;
    public final EditText birthDateText;
    public final TextInputLayout cif;
    public final TextInputLayout direccion;
    public final TextInputLayout direccionFacturacion;
    public final TextInputLayout dniNif;
    public final TextInputLayout expeditionDate;
    public final EditText expeditionDateText;
    public final TextInputLayout expiryDate;
    public final EditText expiryDateText;
    public final ImageView imagenDniDelantera;
    public final ImageView imagenDniTrasera;
    public final TextInputLayout localidad;
    // variables
    private CheckIn mUser;
    // bound views without an id
    private final RelativeLayout rootLayout;
    private final EditText nombreText;
    private final EditText direccionFacturacionText;
    private final EditText dniNifText;
    private final EditText apellidoText;
    private final EditText direccionText;
    private final EditText localidadText;
    private final EditText paisText;
    private final EditText originText;
    private final EditText nombreCompaniaText;
    private final EditText cifText;
    public final TextInputLayout nombre;
    public final TextInputLayout nombreCompania;
    public final TextInputLayout origin;
    public final TextInputLayout pais;
    public final TextView tituloSeccion1;
    public final TextView tituloSeccion2;
    public final TextView tituloSeccion3;
    public final TextView tituloSeccion4;
    public final TextView tituloSeccion5;
    public final TextView tituloSeccion6;
    /**
     * Starts with all bits set, and the constructor's invalidateAll then replaces it with 0x2; bit
     * 0x1 marks a new user and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    /**
     * Expects the root inflated from the form layout; bind checks its tag before calling this.
     */
    public FragmentCheckInFormBinding(View root) {
        // The 0 is the number of observable local fields, so no field change listeners are
        // registered, which matches onFieldChange returning false.
        super(DataBindingUtil.getDefaultComponent(), root, 0);
        // 36 is one more than the highest slot, 35; each cast below must match the view type in
        // that slot or a ClassCastException is thrown.
        final Object[] bindings = mapBindings(DataBindingUtil.getDefaultComponent(), root, 36, includedLayouts, viewsWithIds);
        this.aceptarDatos = (Button) bindings[35];
        this.apellido = (TextInputLayout) bindings[16];
        this.birthDate = (TextInputLayout) bindings[17];
        this.birthDateText = (EditText) bindings[3];
        // Clears the tag once the view is in its slot; the same is done for every bound text field
        // below.
        this.birthDateText.setTag(null);
        this.cif = (TextInputLayout) bindings[25];
        this.direccion = (TextInputLayout) bindings[19];
        this.direccionFacturacion = (TextInputLayout) bindings[26];
        this.dniNif = (TextInputLayout) bindings[28];
        this.expeditionDate = (TextInputLayout) bindings[29];
        this.expeditionDateText = (EditText) bindings[12];
        this.expeditionDateText.setTag(null);
        this.expiryDate = (TextInputLayout) bindings[30];
        this.expiryDateText = (EditText) bindings[13];
        this.expiryDateText.setTag(null);
        this.imagenDniDelantera = (ImageView) bindings[32];
        this.imagenDniTrasera = (ImageView) bindings[34];
        this.localidad = (TextInputLayout) bindings[20];
        // Slot 0 is the root, kept here but not touched by executeBindings.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.nombreText = (EditText) bindings[1];
        this.nombreText.setTag(null);
        this.direccionFacturacionText = (EditText) bindings[10];
        this.direccionFacturacionText.setTag(null);
        this.dniNifText = (EditText) bindings[11];
        this.dniNifText.setTag(null);
        this.apellidoText = (EditText) bindings[2];
        this.apellidoText.setTag(null);
        this.direccionText = (EditText) bindings[4];
        this.direccionText.setTag(null);
        this.localidadText = (EditText) bindings[5];
        this.localidadText.setTag(null);
        this.paisText = (EditText) bindings[6];
        this.paisText.setTag(null);
        this.originText = (EditText) bindings[7];
        this.originText.setTag(null);
        this.nombreCompaniaText = (EditText) bindings[8];
        this.nombreCompaniaText.setTag(null);
        this.cifText = (EditText) bindings[9];
        this.cifText.setTag(null);
        this.nombre = (TextInputLayout) bindings[15];
        this.nombreCompania = (TextInputLayout) bindings[24];
        this.origin = (TextInputLayout) bindings[22];
        this.pais = (TextInputLayout) bindings[21];
        this.tituloSeccion1 = (TextView) bindings[14];
        this.tituloSeccion2 = (TextView) bindings[18];
        this.tituloSeccion3 = (TextView) bindings[23];
        this.tituloSeccion4 = (TextView) bindings[27];
        this.tituloSeccion5 = (TextView) bindings[31];
        this.tituloSeccion6 = (TextView) bindings[33];
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Invalidate All (Initial + Rebinds)
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping a pending 0x1; executeBindings tests both bits
                // with the same mask, so the outcome is the same full rebind.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now, so several calls before the next
        // pass give one rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means setUser or invalidateAll ran since the last executeBindings cleared
            // the flags; a new binding starts at 0x2, so this is true until its first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Generic setter for callers that only know the variable id; BR.user is 1.
        switch (variableId) {
        
            case BR.user :
                // A variable that is not a CheckIn throws ClassCastException here; null is
                // accepted and blanks the form.
                setUser((CheckIn) variable);
                return true;
        }
        // False tells the caller this binding has no variable with that id.
        return false;
    }

    /**
     * Stores the reference before taking the lock; the lock only guards mDirtyFlags.
     */
    public void setUser(CheckIn User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public CheckIn getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so edits made to the CheckIn later show up only
        // after setUser or invalidateAll marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setUser arriving during this pass
        // sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userCif = null;
        String userBirthDate = null;
        String userLocalidad = null;
        String userExpirationDate = null;
        String userDireccion = null;
        boolean userEdition_enabled = false;
        String userPais = null;
        String userApellidos = null;
        // Reads mUser once so every value below comes from the same object even if setUser runs
        // meanwhile.
        CheckIn user = mUser;
        String userNombre_compania = null;
        String userDireccion_facturacion = null;
        String userExpeditionDate = null;
        String userOrigin = null;
        String userNombre = null;
        String userDni_nif = null;

        // 0x3 covers both bits, so a new user (0x1) and a full rebind (0x2) take the same path;
        // after construction flags are 0x2, and 0x2 & 0x3 = 2, which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {


                // Each read is guarded separately; with a null user every string stays null and
                // the edition flag stays false.
                if (user != null) {
                    // read user.cif
                    userCif = user.getCif();
                }
                if (user != null) {
                    // read user.birthDate
                    userBirthDate = user.getBirthDate();
                }
                if (user != null) {
                    // read user.localidad
                    userLocalidad = user.getLocalidad();
                }
                if (user != null) {
                    // read user.expirationDate
                    userExpirationDate = user.getExpirationDate();
                }
                if (user != null) {
                    // read user.direccion
                    userDireccion = user.getDireccion();
                }
                // The only non-string value; it drives the enabled state, not any text.
                if (user != null) {
                    // read user.edition_enabled
                    userEdition_enabled = user.isEdition_enabled();
                }
                if (user != null) {
                    // read user.pais
                    userPais = user.getPais();
                }
                if (user != null) {
                    // read user.apellidos
                    userApellidos = user.getApellidos();
                }
                if (user != null) {
                    // read user.nombre_compania
                    userNombre_compania = user.getNombre_compania();
                }
                if (user != null) {
                    // read user.direccion_facturacion
                    userDireccion_facturacion = user.getDireccion_facturacion();
                }
                if (user != null) {
                    // read user.expeditionDate
                    userExpeditionDate = user.getExpeditionDate();
                }
                if (user != null) {
                    // read user.origin
                    userOrigin = user.getOrigin();
                }
                if (user != null) {
                    // read user.nombre
                    userNombre = user.getNombre();
                }
                if (user != null) {
                    // read user.dni_nif
                    userDni_nif = user.getDni_nif();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // One flag covers all 13 fields, so they are locked or unlocked together; a null
                // user leaves them all disabled.
                this.birthDateText.setEnabled(userEdition_enabled);
                this.expeditionDateText.setEnabled(userEdition_enabled);
                this.expiryDateText.setEnabled(userEdition_enabled);
                this.nombreText.setEnabled(userEdition_enabled);
                this.direccionFacturacionText.setEnabled(userEdition_enabled);
                this.dniNifText.setEnabled(userEdition_enabled);
                this.apellidoText.setEnabled(userEdition_enabled);
                this.direccionText.setEnabled(userEdition_enabled);
                this.localidadText.setEnabled(userEdition_enabled);
                this.paisText.setEnabled(userEdition_enabled);
                this.originText.setEnabled(userEdition_enabled);
                this.nombreCompaniaText.setEnabled(userEdition_enabled);
                this.cifText.setEnabled(userEdition_enabled);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setText shows a null string as empty text, so a null user clears every field.
            this.birthDateText.setText(userBirthDate);
            this.expeditionDateText.setText(userExpeditionDate);
            this.expiryDateText.setText(userExpirationDate);
            this.nombreText.setText(userNombre);
            this.direccionFacturacionText.setText(userDireccion_facturacion);
            this.dniNifText.setText(userDni_nif);
            this.apellidoText.setText(userApellidos);
            this.direccionText.setText(userDireccion);
            this.localidadText.setText(userLocalidad);
            this.paisText.setText(userPais);
            this.originText.setText(userOrigin);
            this.nombreCompaniaText.setText(userNombre_compania);
            this.cifText.setText(userCif);
        }
    }


    /**
     * Inflates through DataBindingUtil, which creates the binding for the inflated layout;
     * attachToRoot is passed straight through.
     */
    public static FragmentCheckInFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<FragmentCheckInFormBinding>inflate(inflater, es.dorbelor.app.R.layout.fragment_checkin_form, root, attachToRoot);
    }
    public static FragmentCheckInFormBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and then goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(es.dorbelor.app.R.layout.fragment_checkin_form, null, false));
    }
    public static FragmentCheckInFormBinding bind(View view) {
        // Only a view tagged with this exact string is accepted; any other tag, including null,
        // throws with the tag in the message.
        if (!"layout/fragment_check_in_form_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCheckInFormBinding(view);
    }
}
