/*
 * Singleton that stands for "no meaningful value"; its text form is kotlin.Unit.
 */
package core;

public final class Unit {

    public static final Unit INSTANCE = new Unit();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
