/*
 * Builds the client object for an Api registration: buildClient ignores its NoOptions argument and
 * passes the context, looper, client settings and both connection callbacks to a new zzd, together
 * with the fixed integer 300.
 */
package app.appset;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.appset.zzd;

public final class AppSetClientBuilder extends Api.AbstractClientBuilder<zzd, Api.ApiOptions.NoOptions> {
	
	@Override
	public final zzd buildClient(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions.NoOptions ApiOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
		return new zzd(context, looper, 300, clientSettings, connectionCallbacks, onConnectionFailedListener);
	}
}
