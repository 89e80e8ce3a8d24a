/*
 * An immutable pair: the constructor keeps the service id under the field name id, next to its
 * quantity, and only getters follow.
 */
package es.dorbelor.app.BaseDatos.ServerObjects;

/**
 * One service to contract and how many, as sent to the server.
 */
public class ContractedServices {

    private int id;
    private int quantity;

    public ContractedServices(int idService, int quantity) {
        this.id = idService;
        this.quantity = quantity;
    }

    public int getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }
}
