/*
 * Resets static app state by reflection, so each test's application start, and any test that calls
 * newProcess or forget itself, sees those statics as a fresh process would.
 */
package es.dorbelor.app;

import java.lang.reflect.Field;

import es.dorbelor.app.Analytics.AnalyticsManager;

/**
 * Robolectric starts the application named in the manifest before every test, but all tests
 * share one JVM, so process-wide statics outlive each "process". Robolectric picks this class
 * (Test + the manifest's application class) instead of MainApplication: each start first clears
 * AnalyticsManager's instance, as a new process would, then runs the real MainApplication.onCreate.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        // Clearing comes first so that super.onCreate runs against an empty field; cleared
        // afterwards, anything set during start-up would be lost.
        newProcess();
        super.onCreate();
    }

    /**
     * Forgets the analytics singleton, as a fresh process starts without it.
     */
    public static void newProcess() {
        forget(AnalyticsManager.class, "instance");
    }

    /**
     * Clears a static field of the app, as a fresh process starts without it.
     */
    public static void forget(Class<?> owner, String field) {
        try {
            // getDeclaredField finds only fields declared on owner itself, and set(null, null)
            // works only for a static field of a reference type.
            Field instance = owner.getDeclaredField(field);
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A name that matches no declared field fails the test at once instead of leaving
            // state behind.
            throw new IllegalStateException(e);
        }
    }
}
