/*
 * Formats the date chosen in the picker and writes it into the text field that belongs to the
 * button that opened the picker. The field is looked up in the form view held by the
 * DatePickerClickListener.
 */
package unnamed;

import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;

import es.dorbelor.app.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Writes the picked date, as dd-MM-yyyy, into the form field of the date button that opened the
 * picker.
 */
public class DateSetListener implements CalendarDatePickerDialogFragment.OnDateSetListener
{
    final DatePickerClickListener listener;
    final View button;

    public DateSetListener(DatePickerClickListener listener, View button)
    {
        this.listener = listener;
        this.button = button;
    }

    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth)
    {
        // Starts from the current time, so the hours and minutes are those of now; only the date
        // is printed.
        Calendar calendar = Calendar.getInstance();
        // Passed unchanged to Calendar.set, so monthOfYear must follow Calendar's zero-based
        // months.
        calendar.set(year, monthOfYear, dayOfMonth);
        // Day and month are zero-padded, so day 5 with month index 2 prints as 05-03 followed by
        // the year.
        String fecha = new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime());

        int fieldId;
        switch (button.getId()) {
            case R.id.expedicion_picker_button:
                fieldId = R.id.expedicion_layout;
                break;
            case R.id.nacimiento_picker_button:
                fieldId = R.id.nacimiento_layout;
                break;
            // Any other button, not only the validity button, writes into validez_layout.
            default:
                fieldId = R.id.validez_layout;
                break;
        }
        ((TextInputLayout) listener.form.getView().findViewById(fieldId)).getEditText().setText(fecha);
    }
}
