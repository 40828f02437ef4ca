/*
 * Binder stub registered under the custom tabs callback interface name that keeps the callback it
 * was given and a Handler bound to the main looper.
 */
package app.customtabs;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import aidl.TabsCallbackStub;

import com.google.android.gms.internal.ads.qh;

public final class CustomTabsCallbackStub extends TabsCallbackStub {
    public final qh callback;

    public final Handler handler;

    public CustomTabsCallbackStub(@NonNull qh callback) {
        this.callback = callback;
        attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
        // Built on the main looper, so anything posted through this handler runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }
}
