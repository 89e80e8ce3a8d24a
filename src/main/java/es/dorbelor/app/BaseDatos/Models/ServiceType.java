/*
 * Describes a kind of service offered in a Building, persisted in the ServiceType table and filled
 * from JSON by Gson. The services array and the deleted flag have no @Column, so they live only in
 * memory. Stored Service rows are read through getListServices instead. isShow decides visibility
 * from showService and from whether the building has any stored Permission.
 */
package es.dorbelor.app.BaseDatos.Models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.SerializedName;

import es.dorbelor.app.BaseDatos.TiposObjetos.ShowService;

import java.util.List;

@Table(name = "ServiceType")
public class ServiceType extends Model {

    /**
     * Stored as the id of the owning Building row. isShow dereferences it, so it must be set
     * before the permission-based conditions are checked.
     */
    @Column(onUpdate = Column.ForeignKeyAction.CASCADE)
    private Building building;
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private int idImage;
    /**
     * Filled from the JSON key "id". It is unique with REPLACE, so re-saving a type with the same
     * id overwrites the row.
     */
    @Column(name = "idServiceType", unique = true, index = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    @SerializedName("id")
    private int idServiceType;
    /**
     * Written out in full because this enum shares its simple name with this class.
     */
    @Column
    private es.dorbelor.app.BaseDatos.TiposObjetos.ServiceType type;
    /**
     * Not a column: Gson fills it from JSON, but it is not present on objects reloaded from the
     * database.
     */
    private Service[] services;
    @Column
    @SerializedName("showCondition")
    private ShowService showService;
    private boolean deleted = false;

    public ServiceType(){

    }

    public ServiceType(Building building, String description, int idImage, int idServiceType, String name, es.dorbelor.app.BaseDatos.TiposObjetos.ServiceType type) {
        this.building = building;
        this.description = description;
        this.idImage = idImage;
        this.idServiceType = idServiceType;
        this.name = name;
        this.type = type;
    }

    public int getIdServiceType() {
        return idServiceType;
    }

    public void setIdServiceType(int idServiceType) {
        this.idServiceType = idServiceType;
    }

    public Building getBuilding() {
        return building;
    }

    public void setBuilding(Building building) {
        this.building = building;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIdImage() {
        return idImage;
    }

    public void setIdImage(int idImage) {
        this.idImage = idImage;
    }

    public es.dorbelor.app.BaseDatos.TiposObjetos.ServiceType getType() {
        return type;
    }

    public void setType(es.dorbelor.app.BaseDatos.TiposObjetos.ServiceType type) {
        this.type = type;
    }

    public ShowService getShowService() {
        return showService;
    }

    public void setShowService(ShowService showService) {
        this.showService = showService;
    }

    public Service[] getServices() {
        return services;
    }

    public void setServices(Service[] services) {
        this.services = services;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isShow(){
        // ALWAYS gives true. WITHOUT_PERMISSION gives true only when the building has no stored
        // Permission rows, and WITH_PERMISSION only when it has at least one. Any other value,
        // null included, gives false. For example, WITH_PERMISSION with two permissions for the
        // building gives true. Each permission-based check runs a database query.
        return (this.getShowService() == ShowService.ALWAYS) || (this.getShowService() == ShowService.WITHOUT_PERMISSION && Permission.getAllByBuilding(this.getBuilding().getIdBuilding()).isEmpty()) || (this.getShowService() == ShowService.WITH_PERMISSION && !Permission.getAllByBuilding(this.getBuilding().getIdBuilding()).isEmpty());
    }

    public List<Service> getListServices(){
        // Loads the Service rows whose serviceType column references this row's id.
        return getMany(Service.class, "serviceType");
    }

    public static ServiceType getByIdserviceType(int idServiceType){
        return new Select().from(ServiceType.class).where("idServiceType = ?", idServiceType).executeSingle();
    }

    public static List<ServiceType> getAll(){
        return new Select().from(ServiceType.class).execute();
    }

    /**
     * Copies everything but building and deleted, so the stored type keeps its building link and
     * its own row.
     */
    public void update(ServiceType serviceType){
        this.setDescription( serviceType.getDescription() );
        this.setIdImage( serviceType.getIdImage() );
        this.setType( serviceType.getType() );
        this.setServices( serviceType.getServices() );
        this.setName( serviceType.getName() );
        this.setIdServiceType( serviceType.getIdServiceType() );
        this.setShowService( serviceType.getShowService() );
    }
}
