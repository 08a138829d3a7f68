package com.alreno.lanberix;

import com.google.android.gms.internal.ads.R5_2;

import navigation.Navigator;

/**
 * Creates {@link u9.a_2} instances.
 */
public final class NavigationFlowFactory implements u9.a_2.Factory {
    /**
     * Passes both arguments straight into the new u9.a_2.
     */
    @Override
    public final u9.a_2 create(R5_2 stateAccessor, Navigator navigator) {
        return new u9.a_2(stateAccessor, navigator);
    }
}
