/*
 * Retrofit callback for a service purchase. Success reports true and failure reports false to
 * ContratcService.notifyResult, and both then dismiss the service's progressDialog, which must be
 * set before the response arrives.
 */
package unnamed;

import es.dorbelor.app.GUI.Secciones.Servicios.Service.ContratcService;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ContractCallback implements Callback {

    final ContratcService service;

    public ContractCallback(ContratcService contratcService) {
        service = contratcService;
    }

    @Override
    public void success(Object o, Response response) {
        // The body is cast to HashMap, so any other body type throws ClassCastException.
        handleResponse((HashMap)o, response);
    }

    public void handleResponse(HashMap hashMap, Response response) {
        ContratcService.notifyResult(service, true);
        service.progressDialog.dismiss();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        ContratcService.notifyResult(service, false);
        service.progressDialog.dismiss();
    }
}
