/*
 * Builds the location-services client for the Google Play services API. It passes the caller's
 * client settings straight through and uses the "locationServices" name.
 */
package app.location.activity;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.location.zzaz;

public final class LocationServicesClientBuilder extends Api.AbstractClientBuilder
{
    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Object o, final GoogleApiClient.ConnectionCallbacks connectionCallbacks, final GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Options must be no-options; any other type makes this cast throw ClassCastException.
        final Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions)o;
        // Unlike the activity-recognition builder, this one keeps the supplied clientSettings.
        return new zzaz(context, looper, connectionCallbacks, onConnectionFailedListener, "locationServices", clientSettings);
    }
}
