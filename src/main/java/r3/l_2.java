/*
 * Executor that hands every command to post on an m3.d_2 built with the main Looper.
 */
package r3;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class l_2 implements Executor {

    public final m3.d_2 i = new m3.d_2(Looper.getMainLooper());

    @Override
    public final void execute(Runnable command) {
        i.post(command);
    }
}
