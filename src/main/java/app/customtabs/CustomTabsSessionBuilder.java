/*
 * Holds the untyped state of a custom tabs session and reads it in two ways. sendMessage treats
 * the fields as lock, service proxy, callback and optional session PendingIntent, and posts a
 * string to the service as transaction 8. build casts the same five fields to account, scope set,
 * strings and sign-in config for an AccountClientConfig. Callers must fill the fields with the
 * types the method they call expects, or a ClassCastException follows.
 */
package app.customtabs;

import android.accounts.Account;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import accountclient.AccountClientConfig;
import aidl.TabsCallback;
import aidl.TabsService;
import aidl.TabsServiceProxy;
import aidl.TabsServiceStub;
import collection.ScopeSet;
import signin.SignInConfig;

public final class CustomTabsSessionBuilder {
    public Object account;
    public Object service;
    public Object callbackStub;
    public Comparable packageName;
    public Object sessionId;

    public CustomTabsSessionBuilder() {
        super();
    }

    public final void sendMessage(@NonNull String s) {
        final Bundle bundle = new Bundle();
        final PendingIntent pendingIntent = (PendingIntent) sessionId;
        // The session id is added only when set, so a null id sends an empty bundle.
        if (null != pendingIntent)
            bundle.putParcelable("android.support.customtabs.extra.SESSION_ID", pendingIntent);

        // The account object must be non-null, since synchronizing on null throws
        // NullPointerException.
        synchronized (account) {
            try {
                final TabsServiceProxy proxy = (TabsServiceProxy) (TabsService) service;
                final IInterface callback = (TabsCallback) callbackStub;
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback is written as a null binder instead of failing.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    data.writeString(s);
                    // marks the following bundle as present
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    if (!proxy.remote.transact(8, data, reply, 0)) {
                        int unused = TabsServiceStub.fallbackCode;
                    }
                    reply.readException();
                    // The reply int is read but its value is dropped, so callers learn nothing
                    // about delivery, and a RemoteException is swallowed as well.
                    reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException ignored) {

            }
        }

    }

    public final AccountClientConfig build() {
        return new AccountClientConfig(
                (Account) account,
                (ScopeSet) service,
                (String) callbackStub,
                (String) packageName,
                (SignInConfig) sessionId
        );
    }
}
