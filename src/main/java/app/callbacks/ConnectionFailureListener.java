/*
 * Google Play services connection-failure listener with no state of its own; each failed
 * connection result is handed unchanged to the static mb_2.a helper.
 */
package app.callbacks;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.mb_2;

/** Connection failure listener that delegates to [mb_2.a]. */
public final class ConnectionFailureListener implements GoogleApiClient.OnConnectionFailedListener {

    public ConnectionFailureListener() {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        mb_2.a(connectionResult);
    }
}
