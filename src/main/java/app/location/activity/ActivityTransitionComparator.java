/*
 * Orders activity transitions by their a field and then by b, both ascending, and rejects null
 * entries through Preconditions.
 */
package app.location.activity;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

public final class ActivityTransitionComparator implements Comparator
{
    @Override
    public final int compare(Object first, Object o2) {
        ActivityTransition activityTransition = (ActivityTransition)first;
        ActivityTransition activityTransition2 = (ActivityTransition)o2;
        // checkNotNull throws NullPointerException for a null element, so a sort fails on null
        // rather than placing it.
        Preconditions.checkNotNull(activityTransition);
        Preconditions.checkNotNull(activityTransition2);
        // Example: (a=1, b=0) against (1, 1) gives -1, (2, 0) against (1, 5) gives 1, and equal
        // pairs give 0.
        final int a = activityTransition.a;
        final int a2 = activityTransition2.a;
        if (a == a2) {
            final int b = activityTransition.b;
            final int b2 = activityTransition2.b;
            int n = 1;
            if (b == b2) {
                return 0;
            }
            if (b < b2) {
                n = -1;
            }
            return n;
        }
        if (a < a2) {
            return -1;
        }
        return 1;
    }
}
