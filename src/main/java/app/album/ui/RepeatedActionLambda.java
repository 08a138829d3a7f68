/*
 * Delegates to a wrapped no-argument action. Selector 0 and every other value take identical
 * paths: one call to the action, then the same shared return value.
 */
package app.album.ui;

public final class RepeatedActionLambda implements Aa.a_2 {
    // Selects which of the merged actions this instance runs.
    public final int switching_field;
    public final Aa.a_2 action;

    public RepeatedActionLambda(Aa.a_2 action, int switchingField) {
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
