/*
 * Abstract base whose start method takes a Unit value and an AnalyticsLogger.
 */
package core;

import db.AnalyticsLogger;

public abstract class CoroutineStarter<T, R> {
    public abstract void start(Unit unit, AnalyticsLogger analyticsLogger);
}
