package com.alreno.lanberix;

import entrypoints.SingletonEntryPoint;

/**
 * Activity-level component contract combining the app and singleton entry points.
 */
public abstract class ActivityComponentBase implements AppComponent, SingletonEntryPoint, ha.c_2.a_2, ka.a_2 {
}
