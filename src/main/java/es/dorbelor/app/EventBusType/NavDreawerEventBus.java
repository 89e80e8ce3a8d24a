/*
 * Fieldless event type; only its class identifies it to subscribers.
 */
package es.dorbelor.app.EventBusType;

public class NavDreawerEventBus {
}
