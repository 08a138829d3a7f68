/*
 * Wraps another no-argument action and runs it on invoke. Both selector branches call the wrapped
 * action once and return the same value, whatever switching_field holds.
 */
package app.album.ui;

public final class NestedActionLambda implements Aa.a_2 {
    // Selects which of the merged actions this instance runs.
    public final int switching_field;
    public final Aa.a_2 action;

    public NestedActionLambda(Aa.a_2 action, int switchingField) {
        this.switching_field = switchingField;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                this.action.invoke();
                return na.C_2.a;
            default:
                this.action.invoke();
                return na.C_2.a;
        }
    }
}
