/*
 * Building-id event whose own type separates it from the other BuildingEventBus subclasses.
 */
package es.dorbelor.app.EventBusType;

public class LlavesEventBus extends BuildingEventBus {

    public LlavesEventBus(int idBuilding) {
        super(idBuilding);
    }
}
