// Stand-in for ARCore (com.google.ar:core), which needs a device: not the real library.
package com.google.ar.core.exceptions;

public class CameraNotAvailableException extends Exception {
    public CameraNotAvailableException() { super(); }
    public CameraNotAvailableException(String message) { super(message); }
}
