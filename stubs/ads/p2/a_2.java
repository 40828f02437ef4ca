package p2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK (see MobileAds): a rewarded ad. A load answers half a second later on the
 * main looper, as the real one does, with a loaded ad; showing it closes it at once through its
 * full-screen callback.
 */
public class a_2 {

    public h3.a_2 callback;

    public static void a(Context context, String adUnitId, e2.g_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> loadCallback.g(new a_2()), 500);
    }

    public void b(h3.a_2 callback) {
        this.callback = callback;
    }

    public void c(Activity activity) {
        if (callback != null) {
            callback.F();
        }
    }
}
