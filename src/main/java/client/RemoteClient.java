/*
 * Play services client that wraps the service binder in a ServiceProxy when the base class asks
 * for its interface.
 */
package client;

import android.os.IBinder;

import com.google.android.gms.common.internal.BaseGmsClient;

public final class RemoteClient extends BaseGmsClient {

    public RemoteClient(IBinder service) {
        super(service);
    }

    @Override
    protected Object createServiceInterface(IBinder binder) {
        return new ServiceProxy(binder);
    }
}
