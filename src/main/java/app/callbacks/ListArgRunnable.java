/*
 * Holds a target and two arguments and, when run, forwards them to one of five static calls chosen
 * by the opcode. Each stored Object is cast back to the parameter type of that call. The caller
 * must pair the opcode with matching object types, because a mismatch fails with
 * ClassCastException only when run() executes, not at construction.
 */
package app.callbacks;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Dk;
import com.inmobi.media.l1_2;
import com.inmobi.media.tj;
import com.inmobi.media.va_2;
import com.inmobi.media.vo;
import com.inmobi.media.wj;
import com.inmobi.media.y3_2;
import com.ironsource.mediationsdk.c_2;
import com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBaseInterface;

import images.ImageCallback;

import java.util.List;

// Runs the action selected by the opcode with the target and two arguments.
public final class ListArgRunnable implements Runnable {
    public final int opcode;
    public final Object target;

    public final Object first;
    public final Object second;

    /**
     * The opcode is the last constructor parameter, after the three objects.
     */
    public ListArgRunnable(Object target, Object first, Object second, int opcodeId) {
        this.opcode = opcodeId;
        this.target = target;

        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                Dk dk = (Dk) first;
                InMobiAdRequestStatus inMobiAdRequestStatus = (InMobiAdRequestStatus) second;
                Dk.a((l1_2) target, dk, inMobiAdRequestStatus);
                return;
            case 1:
                ImageView imageView = (ImageView) first;
                ImageCallback callback = (ImageCallback) second;
                // The static tj.a receives the target cast to wj, not to tj.
                tj.a((wj) target, imageView, callback);
                return;
            case 2:
                String str = (String) first;
                String str2 = (String) second;
                va_2.f((va_2) target, str, str2);
                return;
            case 3:
                ViewGroup viewGroup = (ViewGroup) first;
                y3_2.a((y3_2) target, viewGroup, (vo) second);
                return;
            // Opcode 4 and any value outside 0 to 3 reach this branch, which passes the target,
            // first and second to c_2.e.
            default:
                List list = (List) second;
                c_2.e((AdapterBaseInterface) target, (String) first, list);
                return;
        }
    }
}
