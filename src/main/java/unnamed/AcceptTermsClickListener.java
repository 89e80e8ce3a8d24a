/*
 * Forwards a tap on the accept-terms control to the registration fragment's callback, and logs it
 * first under the fragment's tag.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import es.dorbelor.app.GUI.Registrar.Fragments.FragmentRegistroInicio;

public class AcceptTermsClickListener implements View.OnClickListener {
    final FragmentRegistroInicio fragment;

    public AcceptTermsClickListener(FragmentRegistroInicio fragmentRegistroInicio) {
        super();
        fragment = fragmentRegistroInicio;
    }

    @Override
    public void onClick(View view) {
        Log.d("FragmentRegistroInicio", "onAceptarTerminosPressed");
        // The fragment's callback must be set before any tap arrives.
        fragment.callback.onAceptarTerminosPressed();
    }
}
