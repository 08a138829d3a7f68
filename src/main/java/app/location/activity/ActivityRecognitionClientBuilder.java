/*
 * Builds the activity-recognition location client for the Google Play services API. buildClient
 * expects no-options and creates the client under the "activity_recognition" name, using default
 * settings made from the context.
 */
package app.location.activity;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.location.zzaz;

public final class ActivityRecognitionClientBuilder extends Api.AbstractClientBuilder
{
    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Object o, final GoogleApiClient.ConnectionCallbacks connectionCallbacks, final GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The cast throws ClassCastException when options of any other type are passed.
        final Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions)o;
        // Fresh default settings are built from the context, so the clientSettings argument is not
        // used here.
        return new zzaz(context, looper, connectionCallbacks, onConnectionFailedListener, "activity_recognition", ClientSettings.createDefault(context));
    }
}
