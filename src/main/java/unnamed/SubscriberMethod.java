/*
 * Describes one subscriber method by its reflected Method, ThreadMode and event type. equals
 * compares a lazily built key made of the declaring class, method name and event type name.
 * hashCode uses Method.hashCode.
 */
package unnamed;

import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Method;

public final class SubscriberMethod {
    public final Method method;
    public final ThreadMode threadMode;
    public final Class<?> eventType;
    /** Used for efficient comparison */
    String methodString;

    SubscriberMethod(Method method, ThreadMode threadMode, Class<?> eventType) {

        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof SubscriberMethod) {
            // Both keys are built before comparing, since methodString stays null until first
            // needed.
            buildMethodString();
            SubscriberMethod otherSubscriberMethod = (SubscriberMethod)other;
            otherSubscriberMethod.buildMethodString();
            return methodString.equals(otherSubscriberMethod.methodString);
        } else {
            return false;
        }
    }

    /**
     * synchronized so concurrent equals calls build the key once; an example key is
     * com.x.Foo#onEvent(com.x.MyEvent with no closing parenthesis.
     */
    private synchronized void buildMethodString() {
        if (methodString == null) {
            StringBuilder builder = new StringBuilder(64);
            builder.append(method.getDeclaringClass().getName());
            builder.append('#').append(method.getName());
            builder.append('(').append(eventType.getName());
            methodString = builder.toString();
        }
    }

    @Override
    public int hashCode() {
        // Method.hashCode combines the declaring class name and method name, both part of the
        // equals key, so equal keys give equal hashes.
        return method.hashCode();
    }
}
