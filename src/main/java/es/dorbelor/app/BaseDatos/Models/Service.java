/*
 * Keeps one service of a building, filled by Gson from the server's JSON and saved by
 * ActiveAndroid in the Service table. A downloaded object is merged into a stored one with
 * update() and then saved, so the stored row keeps its serviceType link. isShow decides whether
 * the service is listed, by reading the Permission rows of the building reached through
 * serviceType. getByIdservice finds a row by its server id.
 */
package es.dorbelor.app.BaseDatos.Models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.SerializedName;

import es.dorbelor.app.BaseDatos.TiposObjetos.ShowService;

/**
 * ActiveAndroid model for table "Service", belonging to one ServiceType.
 */
@Table(name = "Service")
public class Service extends Model {

    /**
     * Read by ServiceType.getListServices through the "serviceType" column.
     */
    @Column(onUpdate = Column.ForeignKeyAction.CASCADE)
    private ServiceType serviceType;
    /**
     * Filled from the JSON key "id"; unique with REPLACE, so re-saving a known id overwrites its
     * row.
     */
    @Column(name = "idService", unique = true, index = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    @SerializedName("id")
    private int idService;
    @Column
    private String title;
    @Column
    private String name;
    @Column
    private String shortDescription;
    @Column
    private String longDescription;
    @Column
    private String textButton;
    @Column
    private boolean showButton;
    @Column
    private boolean showPriceDiscountLabel;
    @Column
    private int discount;
    @Column
    private double price;
    @Column
    private int imageId;
    /**
     * Stored as the enum. When the JSON has no showCondition this stays null, and isShow returns
     * false because null matches none of its three cases.
     */
    @Column
    @SerializedName("showCondition")
    private ShowService showService;
    /**
     * Not a column: only the object parsed from JSON carries it.
     */
    private boolean deleted = false;

    /**
     * ActiveAndroid builds loaded rows through this no-argument constructor, so it has to stay.
     */
    public Service(){

    }

    public int getIdService() {
        return idService;
    }

    public void setIdService(int idService) {
        this.idService = idService;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public String getTextButton() {
        return textButton;
    }

    public void setTextButton(String textButton) {
        this.textButton = textButton;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    public boolean isShowPriceDiscountLabel() {
        return showPriceDiscountLabel;
    }

    public void setShowPriceDiscountLabel(boolean showPriceDiscountLabel) {
        this.showPriceDiscountLabel = showPriceDiscountLabel;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public ShowService getShowService() {
        return showService;
    }

    public void setShowService(ShowService showService) {
        this.showService = showService;
    }

    /**
     * deleted is not stored, so any Service loaded from the table reports false; only an object
     * parsed from JSON can report true.
     */
    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Same rule as ServiceType.isShow, through the building of this service's type.
     */
    public boolean isShow(){
        // For example, with WITHOUT_PERMISSION and a building that has no permissions the list is
        // empty and the service shows, but with two permissions it does not. WITH_PERMISSION is
        // the reverse, and ALWAYS skips the query.
        return (this.getShowService() == ShowService.ALWAYS) || (this.getShowService() == ShowService.WITHOUT_PERMISSION && Permission.getAllByBuilding(this.getServiceType().getBuilding().getIdBuilding()).isEmpty()) || (this.getShowService() == ShowService.WITH_PERMISSION && !Permission.getAllByBuilding(this.getServiceType().getBuilding().getIdBuilding()).isEmpty());
    }

    public static Service getByIdservice(int idService){
        // Returns null when no row has this id; the unique column allows at most one row.
        return new Select().from(Service.class).where("idService = ?", idService).executeSingle();
    }

    /**
     * Copies every field except serviceType and deleted. Changes reach the database only after
     * save().
     */
    public void update(Service service){
        // The server id is copied too. Since idService is unique with REPLACE, saving this object
        // while another row holds the same id deletes that other row.
        this.setIdService( service.getIdService() );
        this.setTitle( service.getTitle() );
        this.setName( service.getName() );
        this.setShortDescription( service.getShortDescription() );
        this.setLongDescription( service.getLongDescription() );
        this.setTextButton( service.getTextButton() );
        this.setShowButton( service.isShowButton() );
        this.setShowPriceDiscountLabel( service.isShowPriceDiscountLabel() );
        this.setDiscount( service.getDiscount() );
        this.setPrice( service.getPrice() );
        this.setImageId( service.getImageId() );
        this.setShowService( service.getShowService() );
    }
}
