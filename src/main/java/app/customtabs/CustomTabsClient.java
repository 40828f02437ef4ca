/*
 * Opens a custom tabs session by writing a binder call to the bound service and packing the
 * results into a CustomTabsSessionBuilder. newSession creates a callback stub and sends it as
 * transaction 3 with the service interface token. It then reads back an int flag. A zero flag or a
 * RemoteException gives null instead of a session.
 */
package app.customtabs;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import aidl.TabsService;
import aidl.TabsServiceProxy;
import aidl.TabsServiceStub;

import com.google.android.gms.internal.ads.qh;

public final class CustomTabsClient {

    public final TabsService service;
    public final ComponentName componentName;

    public CustomTabsClient(@NonNull TabsService service, @NonNull ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    public final CustomTabsSessionBuilder newSession(@NonNull qh callback) {
        final CustomTabsCallbackStub callbackStub = new CustomTabsCallbackStub(callback);

        try {
            // The cast assumes the service is the proxy type, because its remote binder is used
            // directly.
            final TabsServiceProxy proxy = (TabsServiceProxy) service;
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            final boolean created;
            try {
                data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                data.writeStrongBinder(callbackStub);
                if (!proxy.remote.transact(3, data, reply, 0)) {
                    int unused = TabsServiceStub.fallbackCode;
                }
                // readException rethrows any exception the service wrote into the reply, before
                // the result int is read.
                reply.readException();
                created = reply.readInt() != 0;
            } finally {
                // Both parcels are recycled in finally, so they go back to the pool even when
                // transact or readException throws.
                reply.recycle();
                data.recycle();
            }
            if (!created) {
                return null;
            }
        } catch (RemoteException ignored) {
            return null;
        }

        final CustomTabsSessionBuilder session = new CustomTabsSessionBuilder();
        // A fresh Object becomes the session's account field, which sendMessage synchronizes on to
        // serialize calls.
        session.account = new Object();
        session.service = service;
        // The same stub sent to the service is kept, so later messages identify this session by
        // its binder.
        session.callbackStub = callbackStub;
        session.packageName = componentName;
        session.sessionId = null;
        return session;
    }
}
