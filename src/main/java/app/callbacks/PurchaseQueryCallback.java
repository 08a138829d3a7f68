/*
 * Two captured objects serve one of two roles: execute records the arg0 iterable into the owner
 * uploader's store, while the purchases callback forwards the billing result and list, with owner
 * and arg0, to jh.b.
 */
package app.callbacks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.jh;

import java.util.List;

import app.functions.Consumer;
import app.scheduling.EventUploader;
import app.sync.SyncGuard;

/**
 * Serves both as a purchases response listener ({@link #onQueryPurchasesResponse}) and as a guarded
 * section ({@link #execute}).
 */
public final class PurchaseQueryCallback implements PurchasesResponseListener, SyncGuard.CriticalSection {
    public final Object owner;
    public final Object arg0;

    public PurchaseQueryCallback(Object owner, Object arg0) {
        this.owner = owner;
        this.arg0 = arg0;
    }

    @SuppressWarnings({"unchecked", "SameReturnValue", "SameParameterValue"})
    @Override
    public Object execute() {
        ((EventUploader) owner).store.recordAll((Iterable) arg0);
        // The guarded section produces no value, so it always returns null.
        return null;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        jh.b((jh) owner, (Consumer) arg0, billingResult, list);
    }
}
