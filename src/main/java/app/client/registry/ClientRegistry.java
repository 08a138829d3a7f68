/*
 * Keeps an Android context and a provider of y7.a_2 clients, plus a raw HashMap cache that starts
 * empty in each new registry.
 */
package app.client.registry;

import Z7.b_2;

import android.content.Context;

import java.util.HashMap;

public final class ClientRegistry
{
    public final Context context;
    public final HashMap cache;
    public final b_2<y7.a_2> clientProvider;
    
    public ClientRegistry(final Context context, final b_2<y7.a_2> clientProvider) {
        this.context = context;
        this.clientProvider = clientProvider;
        this.cache = new HashMap();
    }
}
