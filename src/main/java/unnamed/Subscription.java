/*
 * Links one subscriber object to one SubscriberMethod with a priority and an active flag. Two
 * subscriptions are equal when they hold the same subscriber instance and equal subscriber
 * methods.
 */
package unnamed;

public final class Subscription {
    public final Object subscriber;
    public final SubscriberMethod subscriberMethod;
    public final int priority;
    /**
     * volatile so a change made on one thread is seen by the threads delivering to this
     * subscription.
     */
    public volatile boolean active;

    public Subscription(Object subscriber, SubscriberMethod subscriberMethod, int priority) {
        this.subscriber = subscriber;
        this.subscriberMethod = subscriberMethod;
        this.priority = priority;
        active = true;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Subscription) {
            Subscription otherSubscription = (Subscription) other;
            // Identity comparison: an equal but distinct subscriber object counts as a different
            // subscription.
            return subscriber == otherSubscription.subscriber
                    && subscriberMethod.equals(otherSubscription.subscriberMethod);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return subscriber.hashCode() + subscriberMethod.methodString.hashCode();
    }
}
