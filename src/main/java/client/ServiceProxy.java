/*
 * Binder proxy fixed to the client.IRemoteService interface descriptor.
 */
package client;

import android.os.IBinder;

import binder.BaseProxy;

public final class ServiceProxy extends BaseProxy {

    public ServiceProxy(IBinder remote) {
        super(remote, "client.IRemoteService");
    }
}
