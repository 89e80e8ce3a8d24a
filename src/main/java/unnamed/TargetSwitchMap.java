package unnamed;

import es.dorbelor.app.Analytics.AnalyticsManager;

/**
 * Maps the ordinals of {@link AnalyticsManager.Target} to switch case numbers.
 */
public class TargetSwitchMap {
    /**
     * Indexed by enum ordinal, where 0 means unmapped. A missing APP constant raises
     * NoSuchFieldError, which is swallowed and leaves that slot at 0.
     */
    public static final int[] CASE_BY_ORDINAL = new int[AnalyticsManager.Target.values().length];

    static {
        try {
            CASE_BY_ORDINAL[AnalyticsManager.Target.APP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
