package com.alreno.lanberix;

import app.rate.RateViewModel;

import com.google.android.gms.internal.ads.R5_2;

import experiment.RateRepository;

/**
 * Creates {@link RateViewModel} instances.
 */
public final class NavigationFlowFactory implements RateViewModel.Factory {
    /**
     * Passes both arguments straight into the new RateViewModel.
     */
    @Override
    public final RateViewModel create(R5_2 stateAccessor, RateRepository navigator) {
        return new RateViewModel(stateAccessor, navigator);
    }
}
