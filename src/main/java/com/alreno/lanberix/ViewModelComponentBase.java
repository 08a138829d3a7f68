package com.alreno.lanberix;

/**
 * View-model component contract; implemented by ViewModelComponentImpl.
 */
public abstract class ViewModelComponentBase implements ga.b_2.d_2, ka.a_2 {
}
