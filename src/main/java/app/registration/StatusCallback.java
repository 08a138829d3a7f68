/*
 * Callbacks for registration status updates and failures, each returning a boolean.
 */
package app.registration;

import storage.RegistrationStatus;

public interface StatusCallback {

    boolean onStatusUpdate(RegistrationStatus registrationStatus);

    boolean onFailure(Exception ex);
}
