/*
 * Registration screen for the phone number. onCreateView installs the layout's toolbar as the
 * activity's action bar and sets its title. onStart fetches the country label, prefix and number
 * fields through the activity and resets them to the defaults 34 and España. It then wires the
 * country label and the confirm button to listeners that receive this fragment and can read its
 * public fields. The host must be an AppCompatActivity that also implements RegistroCallback.
 */
package es.dorbelor.app.GUI.Registrar.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import es.dorbelor.app.GUI.Registrar.CountryPicker.CountryPicker;
import es.dorbelor.app.GUI.Registrar.RegistroCallback;
import es.dorbelor.app.R;

import unnamed.CountryPickerClickListener;
import unnamed.FocusRequestRunnable;
import unnamed.PhoneConfirmClickListener;

public class FragmentRegistroTelefono extends Fragment {

    public EditText prefixField;
    public EditText phoneField;
    public TextView countryText;

    public RegistroCallback callback;
    public CountryPicker countryPicker;

    private Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_registro_telefono, container, false);

        toolbar = (Toolbar) view.findViewById(R.id.nav_action);
        // This cast throws ClassCastException unless the host is an AppCompatActivity.
        AppCompatActivity act = (AppCompatActivity) getActivity();

        act.setSupportActionBar(toolbar);
        act.getSupportActionBar().setTitle(
                this.getResources().getString(R.string.toolbar_registrar)
        );

        return view;
    }

    @Override
    public void onStart(){
        super.onStart();
        countryText = (TextView) getActivity().findViewById(R.id.country_code_text);
        prefixField = (EditText) getActivity().findViewById(R.id.country_code_number);
        phoneField = (EditText) getActivity().findViewById(R.id.phone_number_field);

        //valores por defecto en los campos
        prefixField.setText( "34");
        countryText.setText("España");

        //Quitamos el foco y cerramos el teclado software.
        InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(phoneField.getWindowToken(),InputMethodManager.HIDE_IMPLICIT_ONLY);

        setKeyboardFocus(phoneField);

        countryText.setOnClickListener(new CountryPickerClickListener(this));

        Button phoneConfirm = (Button) getActivity().findViewById(R.id.confirm_phone_button);
        phoneConfirm.setOnClickListener(new PhoneConfirmClickListener(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            //Asociamos el RegistroCallback con la actividad.
            callback = (RegistroCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    public static void setKeyboardFocus(EditText editText){

        // new Handler() binds to the calling thread's Looper, so this method must be called on the
        // main thread. The FocusRequestRunnable runs 100 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new FocusRequestRunnable(editText),100);
    }

}
