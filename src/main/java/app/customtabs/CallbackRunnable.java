/*
 * Runnable that carries an event code and an active flag from a callback stub and, when run,
 * passes both to that stub's callback.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Bundle;

public final class CallbackRunnable implements Runnable {

    public final int eventCode;
    public final boolean active;
    public final CustomTabsCallbackStub owner;

    public CallbackRunnable(CustomTabsCallbackStub stub, int eventCode, Uri uri, boolean active, Bundle bundle) {
        owner = stub;
        this.eventCode = eventCode;
        this.active = active;
    }

    @Override
    public final void run() {
        owner.callback.f(eventCode, active);
    }
}
