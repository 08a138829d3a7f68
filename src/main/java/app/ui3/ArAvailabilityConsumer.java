/*
 * Turns an ArCoreApk.Availability into its isSupported() Boolean and passes it to a
 * ContinuationConsumer, which resumes a waiting coroutine.
 */
package app.ui3;

import com.google.ar.core.ArCoreApk;

import java.util.function.Consumer;

public final class ArAvailabilityConsumer implements Consumer {
    public final ContinuationConsumer consumer;

    public ArAvailabilityConsumer(ContinuationConsumer continuationConsumer) {
        this.consumer = continuationConsumer;
    }

    @Override
    public final void accept(Object obj) {
        // Any other argument type throws ClassCastException here.
        ArCoreApk.Availability availability = (ArCoreApk.Availability) obj;
        Boolean valueOf = Boolean.valueOf(availability.isSupported());
        consumer.accept(valueOf);
    }
}
