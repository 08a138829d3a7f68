package com.alreno.lanberix;

/**
 * Application-level component contract; implemented by ApplicationComponentImpl.
 */
public abstract class ApplicationComponentBase implements ha.a_2.a_3, ha.c_2.c_3, ka.a_2 {
}
