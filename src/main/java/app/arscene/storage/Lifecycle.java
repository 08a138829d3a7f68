/*
 * Lets a caller check whether something is running and stop it.
 */
package app.arscene.storage;

public interface Lifecycle {
    boolean isActive();
    void stop();
}
