/*
 * Event carrying a building id together with a BadgeType, so one posted object names both the
 * building and the badge that applies to it.
 */
package es.dorbelor.app.EventBusType;

import es.dorbelor.app.BaseDatos.TiposObjetos.BadgeType;

public class BadgeEventBus {

    /**
     * Package-private, so same-package code can read it without the getter.
     */
    int idBuilding;
    BadgeType badgeType;

    public BadgeEventBus(int idBuilding, BadgeType badgeType) {
        this.idBuilding = idBuilding;
        this.badgeType = badgeType;
    }

    public int getIdBuilding() {
        return idBuilding;
    }

    public void setIdBuilding(int idBuilding) {
        this.idBuilding = idBuilding;
    }

    public BadgeType getBadgeType() {
        return badgeType;
    }

    public void setBadgeType(BadgeType badgeType) {
        this.badgeType = badgeType;
    }
}
