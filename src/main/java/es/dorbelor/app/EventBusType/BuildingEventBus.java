/*
 * Event that carries only a building id; LlavesEventBus, NotificacionesEventBus and
 * ServicesEventBus subclass it so subscribers can tell them apart by type.
 */
package es.dorbelor.app.EventBusType;

public class BuildingEventBus {

    private int idBuilding;

    public BuildingEventBus(int idBuilding) {
        this.idBuilding = idBuilding;
    }

    public int getIdBuilding() {
        return idBuilding;
    }

    public void setIdBuilding(int idBuilding) {
        this.idBuilding = idBuilding;
    }


}
