/*
 * Building-id event whose own type separates it from the other BuildingEventBus subclasses.
 */
package es.dorbelor.app.EventBusType;

public class ServicesEventBus extends BuildingEventBus {

    public ServicesEventBus(int idBuilding) {
        super(idBuilding);
    }

}
