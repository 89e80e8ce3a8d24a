/*
 * Dialog button handler that opens the system date and time settings screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import es.dorbelor.app.GUI.MainActivity;

public class OpenDateSettingsClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    public OpenDateSettingsClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.DATE_SETTINGS");
        // Starting for a result with activity.requestCode sends the return to the activity's
        // onActivityResult, tagged with that code.
        activity.startActivityForResult(intent, activity.requestCode);
    }
}
