// Stand-in for Play services' client base. No service can be bound here, so the constructor takes
// the binder that the service would hand back.
package com.google.android.gms.common.internal;

import android.os.IBinder;

public abstract class BaseGmsClient {

    private final IBinder service;

    protected BaseGmsClient(IBinder service) {
        this.service = service;
    }

    protected abstract Object createServiceInterface(IBinder binder);

    /**
     * Skips the Play services client's connection check, which throws when not connected.
     */
    public Object getService() {
        return createServiceInterface(service);
    }
}
