/*
 * Single-row ActiveAndroid table holding the user's check-in details, mapped by Gson from server
 * keys onto Spanish-named fields. get() returns the stored row, creating an empty one when none
 * exists, and isDataComplete checks only the name. The edit flag is a static field, outside the
 * table and shared by all instances.
 */
package es.dorbelor.app.BaseDatos.Models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.SerializedName;

@Table(name = "CheckIn")
public class CheckIn extends Model {

    /**
     * Unique with REPLACE: saving a second row with the same idCheckIn replaces the stored one.
     */
    @Column(name = "idCheckIn", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true, index=true)
    @SerializedName("idCheckIn")
    private int idCheckIn;

    @Column
    @SerializedName("surnames")
    private String apellidos;

    @Column
    @SerializedName("company_name")
    private String nombre_compania;

    @Column
    @SerializedName("company_cif")
    private String cif;

    @Column
    @SerializedName("address")
    private String direccion;

    @Column
    @SerializedName("company_address")
    private String direccion_facturacion;

    /**
     * origin, the three date fields and version have no SerializedName, so Gson matches them by
     * field name.
     */
    @Column
    private String origin;

    @Column
    @SerializedName("dni")
    private String dni_nif;

    @Column
    private String expirationDate;

    @Column
    private String expeditionDate;

    @Column
    private String birthDate;

    @Column
    @SerializedName("location")
    private String localidad;

    @Column
    @SerializedName("name")
    private String nombre;

    @Column
    @SerializedName("country")
    private String pais;

    /**
     * Gson fills it from "front_image_id"; the field name is used as it stands by its getter and
     * setter.
     */
    @Column
    @SerializedName("front_image_id")
    private int forntImageId;

    @Column
    @SerializedName("back_image_id")
    private int backImageId;

    /**
     * Static and not a column, so it is not persisted; Gson skips static fields too. It is false
     * at class load and shared by every CheckIn instance.
     */
    private static boolean edition_enabled = false;

    @Column
    private String version;

    public String getApellidos() {
        return apellidos;
    }

    public void setApellidos(String apellidos) {
        this.apellidos = apellidos;
    }

    public String getNombre_compania() {
        return nombre_compania;
    }

    public void setNombre_compania(String nombre_compania) {
        this.nombre_compania = nombre_compania;
    }

    public String getCif() {
        return cif;
    }

    public void setCif(String cif) {
        this.cif = cif;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDireccion_facturacion() {
        return direccion_facturacion;
    }

    public void setDireccion_facturacion(String direccion_facturacion) {
        this.direccion_facturacion = direccion_facturacion;
    }

    public String getDni_nif() {
        return dni_nif;
    }

    public void setDni_nif(String dni_nif) {
        this.dni_nif = dni_nif;
    }

    public String getLocalidad() {
        return localidad;
    }

    public void setLocalidad(String localidad) {
        this.localidad = localidad;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public int getForntImageId() {
        return forntImageId;
    }

    public void setForntImageId(int forntImageId) {
        this.forntImageId = forntImageId;
    }

    public int getBackImageId() {
        return backImageId;
    }

    public void setBackImageId(int backImageId) {
        this.backImageId = backImageId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isEdition_enabled() {
        return edition_enabled;
    }


    /**
     * Setting it through any instance changes it for all instances.
     */
    public void setEdition_enabled(boolean edition_enabled) {
        CheckIn.edition_enabled = edition_enabled;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getExpeditionDate() {
        return expeditionDate;
    }

    public void setExpeditionDate(String expeditionDate) {
        this.expeditionDate = expeditionDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * Only the name is checked: null or "" gives false, any other name gives true, whatever the
     * other fields hold.
     */
    public boolean isDataComplete(){
        return getNombre() != null && !getNombre().isEmpty();
    }

    /**
     * executeSingle returns the first stored row; if there is none, an empty one is saved at once
     * so it has an id and the next call finds it.
     */
    public static CheckIn get(){
        CheckIn checkIn = new Select().from(CheckIn.class).executeSingle();

        if(checkIn == null){
            checkIn = new CheckIn();
            checkIn.save();
        }
        return checkIn;
    }

}
