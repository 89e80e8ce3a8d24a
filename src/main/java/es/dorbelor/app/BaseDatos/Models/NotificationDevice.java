/*
 * Keeps notifications for a device as rows of the NotificationDevice table, each pointing at a
 * stored Device row, and Gson fills the same objects from JSON. The list finders return rows
 * newest first by reading version through SQLite datetime(). They filter by device or building
 * through a subquery on the Device table's internal id.
 */
package es.dorbelor.app.BaseDatos.Models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Table(name = "NotificationDevice")
public class NotificationDevice extends Model implements Serializable{

    /**
     * Unique on idNotification with REPLACE, so a notification saved again with the same id
     * overwrites the old row.
     */
    @Column(name = "idNotification", unique = true, index = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    @SerializedName("id_notification")
    private int idNotification;
    /**
     * Stored as the row id of the referenced Device, which is why the finders compare this column
     * with id from the device table.
     */
    @Column(onUpdate = Column.ForeignKeyAction.CASCADE)
    @SerializedName("device")
    private Device device;
    @Column
    private String title;
    @Column
    private String message;
    @Column
    @SerializedName("time_slot")
    private String timeSlot;
    @Column
    private boolean show;
    /**
     * Sorted with datetime(version), so it must be text that SQLite can read as a date. Values it
     * cannot read become NULL and fall to the end of a DESC order.
     */
    @Column
    private String version;
    /**
     * Mapped from the JSON key flag_mostrada. getAllInactiveByDevice selects the rows where this
     * is false.
     */
    @Column
    @SerializedName("flag_mostrada")
    private boolean displayedFlag;
    @Column
    @SerializedName("flag_leido")
    private boolean readFlag;

    public NotificationDevice(){

    }

    public NotificationDevice(int idNotification, Device device, String title, String message, String timeSlot, boolean show, String version, boolean displayedFlag, boolean readFlag) {
        this.idNotification = idNotification;
        this.device = device;
        this.title = title;
        this.message = message;
        this.timeSlot = timeSlot;
        this.show = show;
        this.version = version;
        this.displayedFlag = displayedFlag;
        this.readFlag = readFlag;
    }

    public int getIdNotification() {
        return idNotification;
    }

    public void setIdNotification(int idNotification) {
        this.idNotification = idNotification;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isDisplayedFlag() {
        return displayedFlag;
    }

    public void setDisplayedFlag(boolean displayedFlag) {
        this.displayedFlag = displayedFlag;
    }

    public boolean isReadFlag() {
        return readFlag;
    }

    public void setReadFlag(boolean readFlag) {
        this.readFlag = readFlag;
    }

    public static List<NotificationDevice> getAllOrderByVersion(){
        return new Select().from(NotificationDevice.class).orderBy("datetime(version) DESC").execute();
    }

    public static List<NotificationDevice> getAllByBuildingOrderByVersion(int idBuilding){
        // Finds the building's Device rows by idBuilding, then keeps the notifications whose
        // device column holds one of their ids.
        return new Select().from(NotificationDevice.class).where("device in (select id from device where idBuilding = '" + idBuilding + "')").orderBy("datetime(version) DESC").execute();
    }

    public static List<NotificationDevice> getAllByDevice(int idDevice){
        return new Select().from(NotificationDevice.class).where("device in (select id from device where idDevice = '" + idDevice + "')").orderBy("datetime(version) DESC").execute();
    }

    public static List<NotificationDevice> getAllInactiveByDevice(int idDevice){
        // The filter is displayedFlag = 0, so this returns that device's notifications not yet
        // marked displayed, newest first.
        return new Select().from(NotificationDevice.class).where("device in (select id from device where idDevice = '" + idDevice + "')").where("displayedFlag = 0").orderBy("datetime(version) DESC").execute();
    }

    public static int countAllActiveAndUnread() {
        // Booleans are stored as 0 and 1, so this counts rows with show true and readFlag false
        // across all devices.
        return new Select().from(NotificationDevice.class).where("show = 1").where("readFlag = 0").count();
    }

    public static NotificationDevice getByIdNotification(int idNotification){
        // Returns null when no row has that id.
        return new Select().from(NotificationDevice.class).where("idNotification = ?", idNotification).executeSingle();
    }
}
