/*
 * A Runnable that moves input focus to the EditText it was given, so the request can be posted to
 * a handler and run later on the UI thread.
 */
package unnamed;

import android.widget.EditText;

/**
 * Gives the focus to a field. FragmentRegistroTelefono posts it with a delay for the phone field.
 */
public class FocusRequestRunnable implements Runnable {
    final EditText editText;

    public FocusRequestRunnable(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.requestFocus();
    }
}
