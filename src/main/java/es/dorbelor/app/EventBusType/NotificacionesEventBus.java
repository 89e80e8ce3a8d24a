/*
 * Building-id event whose own type separates it from the other BuildingEventBus subclasses.
 */
package es.dorbelor.app.EventBusType;

public class NotificacionesEventBus extends BuildingEventBus {

    public NotificacionesEventBus(int idBuilding) {
        super(idBuilding);
    }

}
