/*
 * Stores one door device, with its building and per-device display settings, as a row of the
 * Device table through ActiveAndroid, and the @SerializedName annotations let Gson fill the same
 * object from JSON. The static finders read rows back by device id, building or serial number.
 * NotificationDevice and Permission rows point at these rows through their device column. update
 * copies a parsed instance's values into a stored one, so saving the stored one rewrites that same
 * row.
 */
package es.dorbelor.app.BaseDatos.Models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.SerializedName;

import es.dorbelor.app.BaseDatos.TiposObjetos.Categoria;
import es.dorbelor.app.BaseDatos.TiposObjetos.CategoriaPuerta;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so that a NotificationDevice holding it can be put into an Intent or Bundle.
 */
@Table(name = "Device")
public class Device extends Model implements Serializable {

    /**
     * Unique and indexed, so saving another Device whose idDevice is already in the table makes
     * SQLite replace the existing row instead of failing.
     */
    @Column(name = "idDevice", unique = true, index = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    @SerializedName("id_device")
    private int idDevice;
    @Column
    @SerializedName("serial_number")
    private String serialNumber;
    @Column
    private Categoria category;
    @Column
    @SerializedName("code")
    private String code;
    @Column
    @SerializedName("building_name")
    private String buildingName;
    @Column
    @SerializedName("id_building")
    private int idBuilding;
    @Column
    @SerializedName("building_icon")
    private String buildingIcon;
    @Column
    @SerializedName("building_button")
    private String buildingButton;
    @Column
    @SerializedName("building_nav_bar")
    private String buildingNavIcon;
    @Column
    @SerializedName("door_name")
    private String doorName;
    @Column
    private boolean active;
    /**
     * The column name differs from the field, so raw SQL on this value must use
     * doNotDisturbEnabled2; the same holds for cleanTheRoomEnabled2 below.
     */
    @Column(name = "doNotDisturbEnabled2")
    private int doNotDisturbEnabled;
    @Column(name = "cleanTheRoomEnabled2")
    private int cleanTheRoomEnabled;
    @Column
    private int callReceptionEnabled;
    @Column
    private int categorizedServices;
    /**
     * The hidden flags start false. Gson builds objects through the public no-arg constructor, so
     * they stay false when the JSON lacks them.
     */
    @Column
    private boolean servicesHidden = false;
    @Column
    private boolean checkinHidden = false;
    @Column
    private boolean homeHidden = false;
    @Column
    private boolean permissionsHidden = false;
    @Column
    private boolean notificationsHidden = false;
    @Column
    @SerializedName("door_category")
    private CategoriaPuerta doorCategory;


    /**
     * ActiveAndroid needs this no-arg constructor to rebuild objects from rows when loading query
     * results.
     */
    public Device(){

    }

    /**
     * Sets only eight fields. idBuilding, the icon and button strings, the enable ints and the
     * hidden flags keep their defaults of 0, null or false.
     */
    public Device(int idDevice, String serialNumber, Categoria category, String code, String buildingName, String doorName, boolean active, CategoriaPuerta doorCategory) {
        this.idDevice = idDevice;
        this.serialNumber = serialNumber;
        this.category = category;
        this.code = code;
        this.buildingName = buildingName;
        this.doorName = doorName;
        this.active = active;
        this.doorCategory = doorCategory;
    }

    public int getIdDevice() {
        return idDevice;
    }

    public void setIdDevice(int idDevice) {
        this.idDevice = idDevice;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Categoria getCategory() {
        return category;
    }

    public void setCategory(Categoria category) {
        this.category = category;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getDoorName() {
        return doorName;
    }

    public int getIdBuilding() {
        return idBuilding;
    }

    public void setIdBuilding(int idBuilding) {
        this.idBuilding = idBuilding;
    }

    public String getBuildingIcon() {
        return buildingIcon;
    }

    public void setBuildingIcon(String buildingIcon) {
        this.buildingIcon = buildingIcon;
    }

    public String getBuildingButton() {
        return buildingButton;
    }

    public void setBuildingButton(String buildingButton) {
        this.buildingButton = buildingButton;
    }

    public String getBuildingNavIcon() {
        return buildingNavIcon;
    }

    public void setBuildingNavIcon(String buildingNavIcon) {
        this.buildingNavIcon = buildingNavIcon;
    }

    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public CategoriaPuerta getDoorCategory() {
        return doorCategory;
    }

    public void setDoorCategory(CategoriaPuerta doorCategory) {
        this.doorCategory = doorCategory;
    }

    public int getDoNotDisturbEnabled() {
        return doNotDisturbEnabled;
    }

    public void setDoNotDisturbEnabled(int doNotDisturbEnabled) {
        this.doNotDisturbEnabled = doNotDisturbEnabled;
    }

    public int getCleanTheRoomEnabled() {
        return cleanTheRoomEnabled;
    }

    public void setCleanTheRoomEnabled(int cleanTheRoomEnabled) {
        this.cleanTheRoomEnabled = cleanTheRoomEnabled;
    }

    public int getCallReceptionEnabled() {
        return callReceptionEnabled;
    }

    public void setCallReceptionEnabled(int callReceptionEnabled) {
        this.callReceptionEnabled = callReceptionEnabled;
    }

    public int getCategorizedServices() {
        return categorizedServices;
    }

    public void setCategorizedServices(int categorizedServices) {
        this.categorizedServices = categorizedServices;
    }

    public boolean isCheckinHidden() {
        return checkinHidden;
    }

    public void setCheckinHidden(boolean checkinHidden) {
        this.checkinHidden = checkinHidden;
    }

    public boolean isServicesHidden() {
        return servicesHidden;
    }

    public boolean isHomeHidden() {
        return homeHidden;
    }

    public void setHomeHidden(boolean homeHidden) {
        this.homeHidden = homeHidden;
    }

    public boolean isNotificationsHidden() {
        return notificationsHidden;
    }

    public void setNotificationsHidden(boolean notificationsHidden) {
        this.notificationsHidden = notificationsHidden;
    }

    public boolean isPermissionsHidden() {
        return permissionsHidden;
    }

    public void setPermissionsHidden(boolean permissionsHidden) {
        this.permissionsHidden = permissionsHidden;
    }

    public void setServicesHidden(boolean servicesHidden) {
        this.servicesHidden = servicesHidden;
    }

    /**
     * idDevice is unique, so this yields at most one row, or null when no device has that id.
     */
    public static Device getByIdDevice(int idDevice){
        return new Select().from(Device.class).where("idDevice = ?", idDevice).executeSingle();
    }

    /**
     * A building can hold several devices, but executeSingle returns only the first matching row;
     * getAllByIdBuilding returns them all.
     */
    public static Device getDeviceByIdBuilding(int idBuilding){
        return new Select().from(Device.class).where("idBuilding = ?", idBuilding).executeSingle();
    }

    public static List<Device> getAllByIdBuilding(int idBuilding){
        return new Select().from(Device.class).where("idBuilding = ?", idBuilding).execute();
    }

    /**
     * The two where clauses are joined with AND, so both the building and the serial number must
     * match.
     */
    public static Device getDeviceByIdBuildingAndSerialNumber(int idBuilding, String serialNumber){
        return new Select().from(Device.class).where("idBuilding = ?", idBuilding).where("serialNumber = ?", serialNumber).executeSingle();
    }

    /**
     * serialNumber has no unique constraint here, so when several rows share it only the first is
     * returned.
     */
    public static Device getDeviceBySerialNumber(String serialNumber){
        return new Select().from(Device.class).where("serialNumber = ?", serialNumber).executeSingle();
    }

    /**
     * Copies every persisted field from device, idDevice included, but not the ActiveAndroid row
     * id, so a later save() rewrites this object's row. For example, a stored device with doorName
     * "A", updated from a parsed copy with doorName "B", saves "B" into the same row.
     */
    public void update(Device device){
        this.setIdDevice( device.getIdDevice() );
        this.setSerialNumber( device.getSerialNumber() );
        this.setCategory( device.getCategory() );
        this.setCode( device.getCode() );
        this.setBuildingName( device.getBuildingName() );
        this.setIdBuilding( device.getIdBuilding() );
        this.setBuildingIcon( device.getBuildingIcon() );
        this.setBuildingButton( device.getBuildingButton() );
        this.setBuildingNavIcon( device.getBuildingNavIcon() );
        this.setDoorName( device.getDoorName() );
        this.setActive( device.isActive() );
        this.setDoNotDisturbEnabled( device.getDoNotDisturbEnabled() );
        this.setCleanTheRoomEnabled( device.getCleanTheRoomEnabled() );
        this.setCallReceptionEnabled( device.getCallReceptionEnabled() );
        this.setCategorizedServices( device.getCategorizedServices() );
        this.setServicesHidden( device.isServicesHidden() );
        this.setCheckinHidden( device.isCheckinHidden() );
        this.setPermissionsHidden( device.isPermissionsHidden() );
        this.setHomeHidden( device.isHomeHidden() );
        this.setNotificationsHidden( device.isNotificationsHidden() );
        this.setDoorCategory( device.getDoorCategory() );
    }
}
