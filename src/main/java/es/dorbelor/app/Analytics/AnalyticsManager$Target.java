package es.dorbelor.app.Analytics;

/**
 * Each constant needs a case in AnalyticsManager.get, which throws for unhandled targets.
 */
public enum AnalyticsManager$Target {
        APP,
    }
