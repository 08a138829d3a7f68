/*
 * Completes a TaskCompletionSource with the status token once a registration status reaches
 * UNREGISTERED, REGISTERED or REGISTER_ERROR. It returns true for those states and false for any
 * other state or any failure.
 */
package app.registration;

import storage.RegistrationStatus;
import storage.RegistrationStore.Status;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegistrationTaskListener implements StatusCallback {

    public final TaskCompletionSource<String> taskSource;

    public RegistrationTaskListener(TaskCompletionSource<String> taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public boolean onStatusUpdate(RegistrationStatus registrationStatus) {
        if (registrationStatus.getState() == Status.UNREGISTERED
                || registrationStatus.getState() == Status.REGISTERED
                || registrationStatus.getState() == Status.REGISTER_ERROR) {
            // trySetResult does not throw if the task is already complete, so later final statuses
            // keep the first token.
            taskSource.trySetResult(registrationStatus.token);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFailure(Exception ex) {
        return false;
    }
}
