// Stand-in for vivo push (com.vivo.push.PushClient), which no registry serves. There is no vivo
// push service here; checkManifest only checks that a context was given.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.util.VivoPushException;

public class PushClient {

    private static PushClient instance;
    private final Context context;

    private PushClient(Context context) {
        this.context = context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context != null ? context.getApplicationContext() : null);
        }
        return instance;
    }

    public void checkManifest() throws VivoPushException {
        if (context == null) {
            throw new VivoPushException("no context");
        }
    }
}
