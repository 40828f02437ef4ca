/*
 * Empty implementation of the ad SDK's initialization-complete listener, declaring no members of
 * its own.
 */
package app.tasks;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpCallback implements OnInitializationCompleteListener {
}
