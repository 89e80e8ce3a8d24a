package es.dorbelor.app.Analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import es.dorbelor.app.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide singleton: initialize must run exactly once, before any getInstance call.
 */
public final class AnalyticsManager {

    /**
     * Each constant needs a case in AnalyticsManager.get, which throws for unhandled targets.
     */
    public enum Target {
        APP,
    }

    private static AnalyticsManager instance;

    private final Context appContext;

    private final Map<Target, Tracker> trackers = new HashMap<Target, Tracker>();

    private AnalyticsManager(Context appContext) {
        // Only the application context is kept, so the static instance never holds on to an
        // activity.
        this.appContext = appContext.getApplicationContext();
    }

    public static synchronized void initialize(Context context){
        // A second call throws instead of replacing the instance, which keeps the trackers already
        // created.
        if(instance!=null) throw new IllegalStateException("Extra call to initialize analytics trackers");

        instance = new AnalyticsManager(context);
    }

    public static synchronized AnalyticsManager getInstance(){
        if(instance==null) throw new IllegalStateException("Call initialize() before getInstance()");

        return instance;
    }

    /**
     * Creates one tracker per target on first use and caches it; synchronized so two threads never
     * create two trackers for one target.
     */
    public synchronized Tracker get(Target target){
        if(!trackers.containsKey(target)){
            switch (target){
                case APP:
                    Tracker t = GoogleAnalytics.getInstance(appContext).newTracker(R.xml.global_tracker);
                    trackers.put(target, t);
                    break;
                default:
                    // Unreachable with the current enum, but any constant added to
                    // Target needs its own case here.
                    throw new IllegalArgumentException("Unhandled analytics target "+target);
            }
        }
        return trackers.get(target);
    }

    /**
     * Devuelve un tracker de google analytics de tipo APP
     * @return Tracker
     */
    public synchronized Tracker getGoogleAnalyticsTracker() {
        return get(Target.APP);
    }

    /***
     * Vista de pantalla.
     *
     * @param screenName nombre de la pantalla.
     */
    public void trackScreenView(String screenName) {
        Tracker t = getGoogleAnalyticsTracker();

        // Set screen name.
        t.setScreenName(screenName);

        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());

        // Forces queued hits to be sent now instead of at the next dispatch; only screen views do
        // this.
        GoogleAnalytics.getInstance(appContext).dispatchLocalHits();
    }


    /**
     * Envio excepcion.
     *
     * @param e  Excepcion.
     */
    public void trackException(Exception e) {
        // A null exception is dropped without sending anything.
        if (e != null) {
            Tracker t = getGoogleAnalyticsTracker();

            t.send(new HitBuilders.ExceptionBuilder()
                            .setDescription(
                                    new StandardExceptionParser(appContext, null)
                                            .getDescription(Thread.currentThread().getName(), e))
                            .setFatal(false)
                            .build()
            );
        }
    }

    /**
     * Envio evento.
     * @param category  Nombre que agrupa eventos
     * @param action    Acción ejercida.
     * @param label     Descripción opcional.
     * @param value     Valor numérico opcional.
     */
    public void trackEvent(String category, String action, String label, Long value) {
        Tracker t = getGoogleAnalyticsTracker();

        // value is unboxed into setValue's long parameter, so a null value throws
        // NullPointerException; use the three-argument overload when there is no value.
        t.send(new HitBuilders.EventBuilder()
                        .setCategory(category)
                        .setAction(action)
                        .setLabel(label)
                        .setValue(value)
                        .build()
        );
    }

    /**
     * Envio evento.
     * @param category  Nombre que agrupa eventos
     * @param action    Acción ejercida.
     * @param label     Descripción opcional.
     */
    public void trackEvent(String category, String action, String label) {
        Tracker t = getGoogleAnalyticsTracker();

        t.send(new HitBuilders.EventBuilder(category, action)
                        .setLabel(label)
                        .build()
        );
    }
}
