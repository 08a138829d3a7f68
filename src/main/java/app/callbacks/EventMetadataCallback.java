/*
 * One object serves four callback interfaces, and each method casts owner and arg0 to different
 * types. apply loads a batch of stored events and attaches their metadata rows, call submits API
 * params through a modal client, and the purchases and Task callbacks forward to library methods.
 * Each method assumes the captured objects have the types it casts to, so a wrong pairing fails
 * with ClassCastException only when that method runs.
 */
package app.callbacks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.inmobi.media.jh;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import app.api.ApiParams;
import app.api.ApiResult;
import app.events.EventContext;
import app.events.EventData;
import app.functions.Consumer;
import app.modal.ModalClient;
import app.modal.ModalController;
import app.persistence.EventStore;
import app.persistence.PersistedEvent;
import app.persistence.StoreConfig;
import app.persistence.StoredEvent;
import app.remote.RemoteApi;
import app.transport.Priority;

/**
 * Callback object implementing several single-method interfaces:
 *
 * <ul>
 *   <li>{@code PurchasesResponseListener} ({@link #onQueryPurchasesResponse})
 *   <li>{@code com.google.android.gms.tasks.Continuation} ({@link #then})
 *   <li>{@code EventStore.Function} ({@link #apply})
 *   <li>{@code RemoteApi.Call} ({@link #call})
 * </ul>
 */
public final class EventMetadataCallback implements PurchasesResponseListener, EventStore.Function, Continuation, RemoteApi.Call {
    /**
     * Its type depends on which method will be called: EventStore for apply, ModalController for
     * call, jh for the purchases listener, and the remote config class for then.
     */
    public final Object owner;
    /**
     * Second capture: an EventContext in apply, ApiParams in call, a Consumer in the purchases
     * listener and a HashMap of defaults in then.
     */
    public final Object arg0;

    public EventMetadataCallback(Object owner, Object arg0) {
        this.owner = owner;
        this.arg0 = arg0;
    }

    @SuppressWarnings({"unchecked", "SameReturnValue", "SameParameterValue"})
    @Override
    public Object apply(Object db) {
        SQLiteDatabase database = (SQLiteDatabase) db;
        EventStore outer = (EventStore) owner;
        StoreConfig config = outer.config;
        int limit = config.maxBatchSize();
        EventContext context = (EventContext) arg0;
        // Fill the batch with events of the requested priority first, then top it up with the other priorities.
        List<PersistedEvent> batch = outer.loadEvents(database, context, limit);
        // remaining is recomputed from the current batch size on each pass, so the loop stops once
        // the batch is full; with a limit of 100 and 70 events of the requested priority, only 30
        // more are loaded from the next priority.
        for (Priority priority : Priority.values()) {
            if (priority != context.priority) {
                int remaining = config.maxBatchSize() - batch.size();
                if (remaining <= 0) {
                    break;
                }
                batch.addAll(outer.loadEvents(database, context.withPriority(priority), remaining));
            }
        }
        // Store Metadata KV pairs with Event IDs set
        HashMap<Long, Set<EventStore.Metadata>> metadata = new HashMap<>();
        // Joins the batch ids with commas and no trailing comma, so ids 4, 7 and 9 give event_id
        // IN (4,7,9).
        StringBuilder selection = new StringBuilder("event_id IN (");
        for (int i = 0; i < batch.size(); i++) {
            selection.append(batch.get(i).getId());
            if (i < batch.size() - 1) {
                selection.append(',');
            }
        }
        selection.append(')');

        // Only the three columns read below are selected, in the order that getLong(0),
        // getString(1) and getString(2) expect.
        Cursor query =
                database.query(
                        "event_metadata",
                        new String[] {"event_id", "name", "value"},
                        selection.toString(),
                        null,
                        null,
                        null,
                        null);
        try {
            while (query.moveToNext()) {
                long eventId = query.getLong(0);
                Set<EventStore.Metadata> pairs = metadata.get(eventId);
                // The set for an event id is created on its first row, and later rows for the same
                // id add to it.
                if (pairs == null) {
                    pairs = new HashSet<>();
                    metadata.put(eventId, pairs);
                }
                pairs.add(new EventStore.Metadata(query.getString(1), query.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            query.close();
        }
        // Events with no metadata rows stay as loaded; the others are replaced in place through
        // the iterator, so batch order and size do not change.
        ListIterator<PersistedEvent> it = batch.listIterator();
        while (it.hasNext()) {
            PersistedEvent event = it.next();
            if (!metadata.containsKey(event.getId())) {
                continue;
            }
            EventData.Builder builder = event.getEvent().toBuilder();
            for (EventStore.Metadata pair : metadata.get(event.getId())) {
                builder.addMetadata(pair.name, pair.value);
            }
            // The replacement keeps the original id and context and carries a rebuilt event that
            // includes every pair collected for that id.
            it.set(new StoredEvent(event.getId(), event.getContext(), builder.build()));
        }
        return batch;
    }

    @SuppressWarnings({"unchecked", "SameReturnValue", "SameParameterValue"})
    @Override
    public void call(Object task, ApiResult callback) {
        ModalClient client = (ModalClient) task;
        // Wraps the given callback together with the owner's config, then submits arg0 as the
        // request params.
        ModalClient.ResultCallback resultCallback =
                new ModalClient.ResultCallback(callback, ((ModalController) owner).config);
        client.submit((ApiParams) arg0, resultCallback);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        // Passes the owner and its captured consumer along with the billing result and purchase
        // list to jh.a.
        jh.a((jh) owner, (Consumer) arg0, billingResult, list);
    }

    @SuppressWarnings({"unchecked", "SameReturnValue", "SameParameterValue"})
    @Override
    public Object then(Task task) {
        HashMap defaultsMap = (HashMap) arg0;
        // Hands the task, 0L and the captured defaults map to the owner's b method and returns its
        // result.
        return ((com.google.firebase.remoteconfig.internal.c_2) owner).b(task, 0L, defaultsMap);
    }
}
