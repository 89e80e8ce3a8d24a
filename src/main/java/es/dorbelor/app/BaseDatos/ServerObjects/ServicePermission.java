/*
 * Wraps one permission id, which Gson writes under the JSON key id_permission; the value is fixed
 * at construction.
 */
package es.dorbelor.app.BaseDatos.ServerObjects;

import com.google.gson.annotations.SerializedName;

/**
 * A permission sent with a service order; only its id.
 */
public class ServicePermission {

    @SerializedName("id_permission")
    private int idPermission;

    public ServicePermission(int idPermission) {
        this.idPermission = idPermission;
    }

    public int getIdPermission() {
        return idPermission;
    }
}
