/*
 * Runs the ordering flow for one or more services: a connectivity check, a confirmation dialog,
 * the purchase request to the server and a toast with the outcome. Both public entry methods build
 * a title and message and then call contratarServices. The purchase and the toast are private and
 * are reached through the static requestPurchase and notifyResult, and the dialog and the callback
 * are built with this instance.
 */
package es.dorbelor.app.GUI.Secciones.Servicios.Service;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import es.dorbelor.app.R;
import es.dorbelor.app.BaseDatos.Models.Permission;
import es.dorbelor.app.BaseDatos.Models.Service;
import es.dorbelor.app.BaseDatos.ServerObjects.ContractedServices;
import es.dorbelor.app.REST.ManejadorRest;
import es.dorbelor.app.Utilidades.DialogoConfirmacion;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;
import es.dorbelor.app.Utilidades.Utilidades;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContractCallback;
import unnamed.ContractConfirmDialog;

public class ContratcService {

    // Atributos
    Context context;
    public ProgressDialog progressDialog;

    // Accesos usados por el diálogo de confirmación y el callback de la compra

    public static void requestPurchase(ContratcService contratcService, List services, Context context) {
        // The list arrives as a raw type and is passed on unchecked, so it must hold
        // ContractedServices.
        contratcService.buyServices(services, context);
    }

    public static void notifyResult(ContratcService contratcService, boolean success) {
        contratcService.showResultToast(success);
    }

    // Constructor

    public ContratcService(Context context){
        this.context = context;
    }

    // Funciones públicas

    public void contratarRoomServices(FragmentManager fragmentManager, List<ContractedServices> services){
        contratarServices(
                context.getString(R.string.roomService),
                context.getString(R.string.dialogo_msg_roomservice),
                fragmentManager, services);
    }

    /**
     * Wraps the single service in a one-element list and uses the generic service message; the
     * caller supplies the title.
     */
    public void contratarService(FragmentManager fragmentManager, ContractedServices service, String title){
        List<ContractedServices> lista = new ArrayList<>();
        lista.add(service);
        contratarServices(
                title,
                context.getString(R.string.dialogo_msg_service),
                fragmentManager,lista);
    }

    public void contratarServices(String title, String message, FragmentManager fm, List<ContractedServices> services){
        // The confirmation dialog is shown only when this check returns true.
        if (Utilidades.checkInternetWithDialog(context)) {
            DialogoConfirmacion myDiag = new ContractConfirmDialog(this, services);

            myDiag.setTitle(title);
            myDiag.setMessage(message);
            myDiag.setCancelable(true);
            myDiag.show(fm, "confirmacion");
        }
    }

    /**
     * The list must not be empty. The first service's type and building choose which permissions
     * are sent along with every service and the current user's id.
     */
    private void buyServices(List<ContractedServices> services, Context context) {
        //Petición al servidor para comprar el servicio
        ManejadorRest.buyServicesFromServer(
                services,
                Permission.getAllByBuilding(
                        Service.getByIdservice(
                                services.get(0).getId()).
                                getServiceType().
                                getBuilding().
                                getIdBuilding()
                ),
                GestorSharedPreferences.get(context).getIdUsuario(),
                new ContractCallback(this), context);
    }

    private void showResultToast(boolean result) {
        String texto;
        if (result) {
            texto = context.getString(R.string.exito_service);
        }
        else {
            texto = context.getString(R.string.fallo_service);
        }
        Toast.makeText(context, texto, Toast.LENGTH_LONG).show();
    }
}
