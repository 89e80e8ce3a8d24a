package unnamed;

import android.widget.Toast;

import es.dorbelor.app.GUI.Secciones.CheckIn.Fragments.FragmentForm;
import es.dorbelor.app.R;
import es.dorbelor.app.REST.ManejadorRest;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * CallBack para realizar acciones una vez se ha enviado el formulario correctamente
 */
public class SaveFormCallback implements Callback
{
    final FragmentForm form;

    public SaveFormCallback(FragmentForm form)
    {
        this.form = form;
    }

    @Override
    public void success(Object o, Response response)
    {
        handleSaveResponse((HashMap) o, response);
    }

    /**
     * Data goes to the local DB only after the server accepts the form; failure stores nothing.
     * Both outcomes dismiss the dialog and end by clearing the saving flag.
     */
    public void handleSaveResponse(HashMap result, Response response)
    {
        //Cuando el servidor devuelve Success porque se ha guardado correctamente, se añaden los datos a la BBDD
        form.manager.saveDataToDB();

        form.progressDialog.dismiss();
        Toast.makeText(form.getActivity(), form.getString(R.string.success_check_in), Toast.LENGTH_LONG).show();
        form.setEditable(false);
        // The menu is invalidated after setEditable(false), so it is rebuilt for the read-only
        // form.
        form.getActivity().supportInvalidateOptionsMenu();

        FragmentForm.setSaving(form, false);
    }

    @Override
    public void failure(RetrofitError error)
    {
        form.progressDialog.dismiss();
        Toast.makeText(form.getActivity(), form.getString(R.string.failure_check_in), Toast.LENGTH_LONG).show();
        ManejadorRest.printFailure(error);

        FragmentForm.setSaving(form, false);
    }
}
