/*
 * HolderBase subclass that obtains one Delegate from DelegateFactory.create when constructed and
 * keeps it in a final field.
 */
package app.resource;

import app.delegate.Delegate;
import app.delegate.DelegateFactory;
import app.holder.HolderBase;

public final class ResourceHolder extends HolderBase {

    public final Delegate resource;

    public ResourceHolder() {
        this.resource = DelegateFactory.create();
    }
}
