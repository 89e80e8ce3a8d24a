/*
 * Holds permissions or passes on a device, sent by one user and received by another, stored as
 * rows of the Permission table and filled from JSON by Gson. Only the TipoPase.PASE type depends
 * on time: isCaducado and isActivo compare the current time with dateIn and dateOut, parsed by
 * Utilidades.stringToAmericanCalendar. Every other type is never expired and always active. The
 * finders select by device, building, category, type, serial number or user, and reach Device
 * fields through a subquery on its internal id.
 */
package es.dorbelor.app.BaseDatos.Models;

import android.util.Log;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.SerializedName;

import es.dorbelor.app.BaseDatos.TiposObjetos.Categoria;
import es.dorbelor.app.BaseDatos.TiposObjetos.TipoPase;
import es.dorbelor.app.Utilidades.Utilidades;

import java.util.Calendar;
import java.util.List;

@Table(name = "Permission")
public class Permission extends Model{

    @Column(name = "idPermission", unique = true, index = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    @SerializedName("id_permission")
    private int idPermission;
    /**
     * Stored as the id of the referenced Device row, which the subqueries below match with select
     * id from device.
     */
    @Column(onUpdate = Column.ForeignKeyAction.CASCADE)
    @SerializedName("device")
    private Device device;
    @Column
    @SerializedName("id_user_receive")
    private int idUserReceive;
    @Column
    @SerializedName("id_user_send")
    private int idUserSend;
    @Column
    @SerializedName("date_in")
    private String dateIn;
    @Column
    @SerializedName("date_out")
    private String dateOut;
    @Column
    private TipoPase type;
    @Column
    private String version;
    @Column
    private boolean passes;
    @Column
    private boolean deleted;
    /**
     * A boxed Boolean, so it can be null when the JSON omits door_state. Its column is named
     * notDisturbState2.
     */
    @Column(name = "notDisturbState2")
    @SerializedName("door_state")
    private Boolean notDisturbState;


    public Permission(){

    }

    public Permission(int idPermission, Device device, int idUserReceive, int idUserSend, String dateIn, String dateOut, TipoPase type, String version, boolean passes, boolean deleted, Boolean notDisturbState) {
        this.idPermission = idPermission;
        this.device = device;
        this.idUserReceive = idUserReceive;
        this.idUserSend = idUserSend;
        this.dateIn = dateIn;
        this.dateOut = dateOut;
        this.type = type;
        this.version = version;
        this.passes = passes;
        this.deleted = deleted;
        this.notDisturbState = notDisturbState;
    }

    public int getIdPermission() {
        return idPermission;
    }

    public void setIdPermission(int idPermission) {
        this.idPermission = idPermission;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public int getIdUserReceive() {
        return idUserReceive;
    }

    public void setIdUserReceive(int idUserReceive) {
        this.idUserReceive = idUserReceive;
    }

    public int getIdUserSend() {
        return idUserSend;
    }

    public void setIdUserSend(int idUserSend) {
        this.idUserSend = idUserSend;
    }

    public String getDateIn() {
        return dateIn;
    }

    public void setDateIn(String dateIn) {
        this.dateIn = dateIn;
    }

    public String getDateOut() {
        return dateOut;
    }

    public void setDateOut(String dateOut) {
        this.dateOut = dateOut;
    }

    public TipoPase getType() {
        return type;
    }

    public void setType(TipoPase type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isPasses() {
        return passes;
    }

    public void setPasses(boolean passes) {
        this.passes = passes;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public Boolean getNotDisturbState() {
        return notDisturbState;
    }

    public void setNotDisturbState(Boolean notDisturbState) {
        this.notDisturbState = notDisturbState;
    }

    /**
     * Starts true and is cleared on every path but one: a PASE whose dateOut is present, parses,
     * and lies before now. For example, with dateOut parsing to today at 12:00 and the clock at
     * 13:00, compareTo returns 1 and the pass is expired. A null or unparsable dateOut counts as
     * not expired.
     */
    public boolean isCaducado(){
        boolean caducado = true;

        if(this.type == TipoPase.PASE){
            if(this.dateOut != null){
                Calendar calendar = Calendar.getInstance();
                Calendar fecha_out = Utilidades.stringToAmericanCalendar(this.dateOut);
                if(fecha_out != null){
                    if(calendar.compareTo(fecha_out) == 1){
                        Log.e("Fragment llaves", "Caducado");
                    } else {
                        caducado = false;
                    }
                } else {
                    caducado = false;
                }
            } else {
                caducado = false;
            }
        } else {
            caducado = false;
        }

        return caducado;
    }

    /**
     * Only PASE permissions can be inactive; any other type returns true without reading the
     * dates.
     */
    public boolean isActivo(){

        boolean activo = true;

        if(this.type == TipoPase.PASE) {
            Calendar calendar = Calendar.getInstance();
            // A current time before dateIn or after dateOut makes the pass inactive.
            if (calendar.before(Utilidades.stringToAmericanCalendar(this.dateIn))){
                activo = false;
            } else if (calendar.after(Utilidades.stringToAmericanCalendar(this.dateOut))){
                activo = false;
            } else if (!calendar.after(Utilidades.stringToAmericanCalendar(this.dateIn)) || !calendar.before(Utilidades.stringToAmericanCalendar(this.dateOut))){
                activo = false;
            }
        }

        return activo;
    }

    public static Permission getByIdPermission(int idPermission){
        return new Select().from(Permission.class).where("idPermission = ?", idPermission).executeSingle();
    }

    public static List<Permission> getAll(Categoria category){
        // Compares the device category column with the text form of category.
        return new Select().from(Permission.class).where("device in (select id from device where category = '" + category + "')").execute();
    }

    public static List<Permission> getAllByDevice(int idDevice){
        return new Select().from(Permission.class).where("device in (select id from device where idDevice = '" + idDevice + "')").execute();
    }

    public static List<Permission> getAllByBuilding(int idBuilding){
        // dateIn is a text column, so the DESC order compares the strings character by character.
        return new Select().from(Permission.class).where("device in (select id from device where idBuilding = '" + idBuilding + "')").orderBy("dateIn DESC").execute();
    }

    public static List<Permission> getAll(TipoPase type){
        return new Select().from(Permission.class).where("type = ?", type).execute();
    }

    public static List<Permission> getAllBySerialNumber(String serialNumber){
        return new Select().from(Permission.class).where("device in (select id from device where serialNumber = ?)", serialNumber).execute();
    }

    public static List<Permission> getPassesReceive(int idUser){
        // == is SQLite equality. This returns the passes the user received on every device, with
        // no type or deleted filter.
        return new Select().from(Permission.class).where("idUserReceive == ?", idUser).execute();
    }

    public static List<Permission> getPassesSend(int idUser){
        // Same as getPassesReceive, but matches the user who sent the pass.
        return new Select().from(Permission.class).where("idUserSend == ?", idUser).execute();
    }
}
