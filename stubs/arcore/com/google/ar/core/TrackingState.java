// Stand-in for ARCore (com.google.ar:core), which needs a device: not the real library.
package com.google.ar.core;

public enum TrackingState { TRACKING, PAUSED, STOPPED }
