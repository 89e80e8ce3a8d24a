/*
 * Screen where the code received by SMS is entered. An SmsCodeReceiver is registered on the
 * activity for incoming SMS broadcasts in onCreateView and unregistered in onDestroy. onStart
 * looks up its widgets through the activity and fills the phone label from the tlf argument when
 * arguments exist. It also wires the confirm and edit buttons to listeners that receive this
 * fragment. The attached activity must implement RegistroCallback, which is kept in callback.
 */
package es.dorbelor.app.GUI.Registrar.Fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import es.dorbelor.app.GUI.Registrar.RegistroCallback;
import es.dorbelor.app.R;

import unnamed.CodeConfirmClickListener;
import unnamed.EditCodeClickListener;
import unnamed.SmsCodeReceiver;

/**
 * Fragmento de la interfaz que permite la introduccion del codigo recibido via SMS para confirmar el pin.
 */

public class FragmentRegistroCodigo extends Fragment {

    /**
     * Public and assigned in onStart, so listeners and the receiver that hold this fragment can
     * read the entered code.
     */
    public EditText codeField;

    public RegistroCallback callback;

    /**
     * BroadcastReceiver que es llamado cuando se recibe un codigo via SMS
     */
    private final BroadcastReceiver smsReceiver = new SmsCodeReceiver(
            FragmentRegistroCodigo.this);

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // SMS_RECEIVED is the system broadcast for incoming SMS, and receiving it requires the
        // RECEIVE_SMS permission.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");

        getActivity().registerReceiver(smsReceiver,filter);
        return inflater.inflate(R.layout.fragment_registro_codigo, container, false);
    }

    @Override
    public void onStart(){
        super.onStart();

        //Obtenemos el telefono
        TextView phone;
        // Lookups go through the activity rather than this fragment's view, so these ids must
        // exist in the activity's hierarchy once this layout has been added.
        phone = (TextView) getActivity().findViewById(R.id.code_introduction_phone_field);

        codeField = (EditText) getActivity().findViewById(R.id.code_field);

        //Quitamos el foco y cerramos el teclado software.
        InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // HIDE_IMPLICIT_ONLY closes the keyboard only if the user did not open it explicitly.
        imm.hideSoftInputFromWindow(codeField.getWindowToken(),InputMethodManager.HIDE_IMPLICIT_ONLY);

        Button confirm = (Button) getActivity().findViewById(R.id.confirm_code_button);
        confirm.setOnClickListener(new CodeConfirmClickListener(this));

        ImageButton edit = (ImageButton) getActivity().findViewById(R.id.edit_phone_imageButton);
        edit.setOnClickListener(new EditCodeClickListener(this));

        //Obtenemos el telefono si nos lo pasan vía argumentos.
        Bundle args = getArguments();
        if(args!=null) {
            phone.setText(args.getString("tlf"));
        }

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

    @Override
    public void onDestroy(){
        super.onDestroy();
        //Anulamos el receiver.
        getActivity().unregisterReceiver(smsReceiver);
    }
}
