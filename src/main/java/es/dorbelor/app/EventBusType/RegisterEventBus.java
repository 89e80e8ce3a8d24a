/*
 * Fieldless event, posted on the default EventBus by GCMIntentService once local data has been
 * cleared.
 */
package es.dorbelor.app.EventBusType;

public class RegisterEventBus {
}
