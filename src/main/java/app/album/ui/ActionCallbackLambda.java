/*
 * Captures a selected list item plus dismiss and action-click callbacks, and when invoked with a
 * composer forwards all of them to ItemActionDialog.showItemActionDialog.
 */
package app.album.ui;

import W.k1_2;

import app.dialogs.ItemActionDialog;

import app.storage.ListItem;

public final class ActionCallbackLambda implements Aa.p_2 {
    public final Aa.p_2 $onActionClick;
    public final Aa.a_2 $onDismiss;
    public final ListItem $selectedItem;
    public final int $$changed;

    public ActionCallbackLambda(ListItem selectedItem, Aa.a_2 onDismiss, Aa.p_2 onActionClick, int changed) {
        this.$selectedItem = selectedItem;
        this.$onDismiss = onDismiss;
        this.$onActionClick = onActionClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Bit 0 of the captured change flags is set before they are passed on; e.g. a captured 4
        // becomes 5, while a captured 5 stays 5.
        ItemActionDialog.showItemActionDialog(this.$selectedItem, this.$onDismiss, this.$onActionClick, (W.i_2) composer, k1_2.b(this.$$changed | 1));
        return na.C_2.a;
    }
}
