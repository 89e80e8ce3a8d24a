/*
 * Building row stored by ActiveAndroid and also filled by Gson, holding display data (name, icons,
 * category) and feature flags for one building. GestorVersiones creates it from a downloaded
 * device's building fields and later refreshes its display data. Lookups go by the server id
 * idBuilding, while getListServiceTypes follows ActiveAndroid's foreign key to the row id.
 */
package es.dorbelor.app.BaseDatos.Models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.SerializedName;

import es.dorbelor.app.BaseDatos.TiposObjetos.Categoria;

import java.util.List;

@Table(name = "Building")
public class Building extends Model {

    /**
     * Gson reads it from "id_building"; unique with REPLACE means saving a second row with the
     * same id replaces the first.
     */
    @SerializedName("id_building")
    @Column(name = "idBuilding", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true, index=true)
    private int idBuilding;

    @SerializedName("building_name")
    @Column
    private String buildingName;

    @Column
    private String buildingIcon;

    @Column
    private String buildingButton;

    @Column
    private String buildingNavIcon;

    @Column
    private Categoria category;

    /**
     * Stored in column "doNotDisturbEnabled2" while the JSON key stays "doNotDisturbEnabled"; the
     * same split applies to cleanTheRoomEnabled below.
     */
    @SerializedName("doNotDisturbEnabled")
    @Column(name = "doNotDisturbEnabled2")
    private boolean doNotDisturbEnabled = false;

    @SerializedName("cleanTheRoomEnabled")
    @Column(name = "cleanTheRoomEnabled2")
    private boolean cleanTheRoomEnabled = false;

    /**
     * Without SerializedName, Gson maps this and the other unannotated fields by their field
     * names.
     */
    @Column
    private boolean callReceptionEnabled = false;

    @Column
    private boolean categorizedServices = false;

    /**
     * Stored in column "version2"; starts at the same fixed initial timestamp string that
     * GestorVersiones sends on first run.
     */
    @Column(name = "version2")
    private String version = "2010-01-01 01:01:01";

    /**
     * The hidden flags are set only by the full constructor or setters; updateBuilding in
     * GestorVersiones does not refresh them.
     */
    @Column
    private boolean servicesHidden= false;

    @Column
    private boolean checkinHidden = false;

    @Column
    private boolean homeHidden = false;

    @Column
    private boolean permissionsHidden = false;

    @Column
    private boolean notificationsHidden = false;

    /**
     * No-argument constructor used by ActiveAndroid when it builds instances from rows.
     */
    public Building(){
        super();
    }

    /**
     * Sets every column except version, which keeps its initial default.
     */
    public Building(int idBuilding, String buildingName, String buildingIcon, String buildingButton, String buildingNavIcon, Categoria category, boolean doNotDisturbEnabled, boolean cleanTheRoomEnabled, boolean callReceptionEnabled, boolean categorizedServices, boolean servicesHidden, boolean checkinHidden, boolean homeHidden, boolean permissionsHidden, boolean notificationsHidden) {
        this.idBuilding = idBuilding;
        this.buildingName = buildingName;
        this.buildingIcon = buildingIcon;
        this.buildingButton = buildingButton;
        this.buildingNavIcon = buildingNavIcon;
        this.category = category;
        this.doNotDisturbEnabled = doNotDisturbEnabled;
        this.cleanTheRoomEnabled = cleanTheRoomEnabled;
        this.callReceptionEnabled = callReceptionEnabled;
        this.categorizedServices = categorizedServices;
        this.servicesHidden= servicesHidden;
        this.checkinHidden=checkinHidden;
        this.homeHidden=homeHidden;
        this.permissionsHidden=permissionsHidden;
        this.notificationsHidden=notificationsHidden;
    }

    public int getIdBuilding() {
        return idBuilding;
    }

    public void setIdBuilding(int id_building) {
        this.idBuilding = id_building;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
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

    public Categoria getCategory() {
        return category;
    }

    public void setCategory(Categoria category) {
        this.category = category;
    }

    public boolean isCleanTheRoomEnabled() {
        return cleanTheRoomEnabled;
    }

    public void setCleanTheRoomEnabled(boolean cleanTheRoomEnabled) {
        this.cleanTheRoomEnabled = cleanTheRoomEnabled;
    }

    public boolean isDoNotDisturbEnabled() {
        return doNotDisturbEnabled;
    }

    public void setDoNotDisturbEnabled(boolean doNotDisturbEnabled) {
        this.doNotDisturbEnabled = doNotDisturbEnabled;
    }

    public boolean isCallReceptionEnabled() {
        return callReceptionEnabled;
    }

    public void setCallReceptionEnabled(boolean callReceptionEnabled) {
        this.callReceptionEnabled = callReceptionEnabled;
    }

    public boolean isCategorizedServices() {
        return categorizedServices;
    }

    public void setCategorizedServices(boolean categorizedServices) {
        this.categorizedServices = categorizedServices;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isCheckinHidden() {
        return checkinHidden;
    }

    public void setCheckinHidden(boolean checkinHidden) {
        this.checkinHidden = checkinHidden;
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

    public boolean isServicesHidden() {
        return servicesHidden;
    }

    public void setServicesHidden(boolean servicesHidden) {
        this.servicesHidden = servicesHidden;
    }

    /**
     * getMany returns ServiceType rows whose "building" column holds this row's ActiveAndroid id,
     * so the building must have been saved first.
     */
    public List<ServiceType> getListServiceTypes(){
        return getMany(ServiceType.class,"building");
    }

    /**
     * Returns null when no row has this id, which GestorVersiones uses to choose between create
     * and update.
     */
    public static Building getByIdBuilding(int id){
        return new Select().from(Building.class).where("idBuilding = ?",id).executeSingle();
    }

    /**
     * Returns every stored building, or an empty list.
     */
    public static List<Building> getAll(){
        return new Select().from(Building.class).execute();
    }
}
