/*
 * First registration screen, showing the terms text and an accept button. The attached activity
 * must implement RegistroCallback, which is kept in callback. onStart makes the links in the terms
 * text clickable and gives the accept button an AcceptTermsClickListener that holds this fragment.
 */
package es.dorbelor.app.GUI.Registrar.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import es.dorbelor.app.GUI.Registrar.RegistroCallback;
import es.dorbelor.app.R;

import unnamed.AcceptTermsClickListener;

public class FragmentRegistroInicio extends Fragment {

    public RegistroCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_registro_inicio, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            //Asociamos el RegistroCallback con la actividad.
            callback = (RegistroCallback) activity;
        } catch (ClassCastException e) {
            // Rethrown with the activity named, so a host that does not implement RegistroCallback
            // fails as soon as the fragment is attached.
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public void onStart(){
        super.onStart();

        //Hacemos que funcionen los enlaces
        TextView terms = (TextView)getActivity().findViewById(R.id.register_text_terms);
        // Without LinkMovementMethod, link spans in the text are drawn but do not respond to taps.
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        Button accept = (Button) getActivity().findViewById(R.id.register_accept_button);
        accept.setOnClickListener(new AcceptTermsClickListener(this));
    }
}
