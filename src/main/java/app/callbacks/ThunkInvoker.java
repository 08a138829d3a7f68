package app.callbacks;

import android.content.Context;

import core.Unit;
import app.archive.ArchiveItem;
import app.ui.dialog2.SheetHost;
import functions.Consumer2;
import functions.Supplier;
import ruler.popup.RulerPopup;

/**
 * No-argument function with two captured values: kind 0 calls
 * [com.inmobi.media.q_2.a], kind 1 invokes the captured function with the
 * captured item, any other kind runs the popup's stop callback and then
 * hides the captured [SheetHost].
 */
public final class ThunkInvoker implements Supplier {
    public final int kind;

    public final Object first;

    public final Object second;

    public ThunkInvoker(
        int kind,
        Object first,
        Object second
    ) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Kinds 1 and the default return Unit because they only perform side effects.
        switch (this.kind) {
            case 0 -> {
                return com.inmobi.media.q_2.a((Context) this.first, (com.inmobi.media.k_2) this.second);
            }
            case 1 -> {
                ((Consumer2) this.first).invoke((ArchiveItem) this.second);
                return Unit.INSTANCE;
            }
            default -> {
                ((RulerPopup.Callbacks) this.first).onStop.run();
                ((SheetHost) this.second).hide();
                return Unit.INSTANCE;
            }
        }
    }
}
