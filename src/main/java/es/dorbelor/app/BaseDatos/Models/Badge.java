/*
 * Per-building counters of unseen keys and unseen notifications, stored in the ActiveAndroid table
 * "Badge". getByIdBuilding creates and saves a zeroed badge on first use, so callers always get a
 * row.
 */
package es.dorbelor.app.BaseDatos.Models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

@Table(name = "Badge")
public class Badge extends Model {

    /**
     * Unique with REPLACE: saving another Badge with the same idBuilding replaces the existing row
     * instead of failing.
     */
    @Column(name = "idBuilding", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true, index=true)
    private int idBuilding;

    @Column
    private int unseenKeys;

    @Column
    private int unseenNotifications;

    public Badge(int idBuilding) {
        this.idBuilding = idBuilding;
    }

    /**
     * ActiveAndroid needs a no-argument constructor to build instances from rows.
     */
    public Badge() {
    }

    public int getIdBuilding() {
        return idBuilding;
    }

    public void setIdBuilding(int idBuilding) {
        this.idBuilding = idBuilding;
    }

    public int getUnseenKeys() {
        return unseenKeys;
    }

    public void setUnseenKeys(int unseenKeys) {
        this.unseenKeys = unseenKeys;
    }

    public int getUnseenNotifications() {
        return unseenNotifications;
    }

    public void setUnseenNotifications(int unseenNotifications) {
        this.unseenNotifications = unseenNotifications;
    }

    /**
     * A missing badge is created with both counters at 0 and saved before return.
     */
    public static Badge getByIdBuilding(int id_building){
        Badge badge = new Select().from(Badge.class).where("idBuilding = ?",id_building).executeSingle();
        if(badge == null){
            badge = new Badge(id_building);
            badge.save();
        }
        return badge;
    }
}
