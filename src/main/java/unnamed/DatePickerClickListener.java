/*
 * Click handler that opens a calendar date picker with Sunday as the first day of the week. It is
 * shown in the form's child fragment manager under the tag "datePickerDialog", and the chosen date
 * goes to a DateSetListener built from this listener and the clicked view.
 */
package unnamed;

import android.view.View;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;

import es.dorbelor.app.GUI.Secciones.CheckIn.Fragments.FragmentForm;

import java.util.Calendar;

public class DatePickerClickListener implements View.OnClickListener
{
    final FragmentForm form;

    public DatePickerClickListener(FragmentForm form)
    {
        this.form = form;
    }

    @Override
    public void onClick(View v)
    {
        CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(new DateSetListener(this, v))
                .setFirstDayOfWeek(Calendar.SUNDAY);

        cdp.show(form.getChildFragmentManager(), "datePickerDialog");
    }
}
