/*
 * Discovers component initializers named in manifest meta-data and runs each one once, after its
 * dependencies, caching results per class. discoverInitializers keeps keys whose value equals the
 * androidx_startup string and whose class implements ComponentInitializer, then calls doInitialize
 * on each. doInitialize instantiates the class, initializes its dependencies recursively, then
 * stores what create returns. The set passed down the recursion detects cycles, and the
 * initialized map returns cached results on repeat requests.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.p_2;

import tracing.TraceSupport;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import ru.bp.videopokerjackpot.R;

public final class StartupInitializer {

    public static final Object instanceLock = new Object();
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile StartupInitializer instance;
    public final Context appContext;
    public final HashSet discovered;
    public final HashMap initialized;

    public StartupInitializer(@NonNull Context context) {
        // Only the application context is kept, so a shorter-lived context passed in is not held.
        appContext = context.getApplicationContext();
        discovered = new HashSet();
        initialized = new HashMap();
    }

    @NonNull
    public static StartupInitializer getInstance(@NonNull Context context) {
        // The outer check skips locking once built; the inner one stops two racing threads from
        // both creating an instance.
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new StartupInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverInitializers(@Nullable Bundle metaData) {
        final String initializerStr = appContext.getString(R.string.androidx_startup);
        // With null meta-data nothing is discovered or run.
        if (null == metaData) return;

        try {
            final HashSet<Class<?>> initializationSet = new HashSet<>();
            for (String key : metaData.keySet()) {
                final String value = metaData.getString(key, null);
                if (initializerStr.equals(value)) {
                    // A matching key whose class cannot be loaded ends discovery with a p_2
                    // wrapping the ClassNotFoundException.
                    final Class<?> component = Class.forName(key);
                    if (ComponentInitializer.class.isAssignableFrom(component))
                        discovered.add(component);
                }
            }

            // Every discovered class is passed through, including ones from earlier calls, but
            // cached classes return at once.
            for (Object mDiscovered : discovered) {
                doInitialize((Class) mDiscovered, initializationSet);
            }
        } catch (ClassNotFoundException e) {
            throw new p_2(e);
        }
    }

    public final Object doInitialize(@NonNull Class component,
                                     @NonNull HashSet initializing) {
        try {
            if (TraceSupport.isEnabled()) {
                Trace.beginSection(component.getSimpleName());
            }

            // Example: A depends on B and B on A. Running A adds A, recursing into B adds B, and
            // B's dependency A is then found in the set, so this throws.
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.",
                        component.getName());
                throw new IllegalStateException(message);
            }
            final Object result;
            if (!initialized.containsKey(component)) {
                initializing.add(component);
                try {
                    final ComponentInitializer initializer =
                            (ComponentInitializer) component.getDeclaredConstructor().newInstance();
                    final List<Class> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : dependencies) {
                            if (!initialized.containsKey(dependency)) {
                                doInitialize(dependency, initializing);
                            }
                        }
                    }
                    result = initializer.create(appContext);
                    // The class leaves the in-progress set and goes into the cache, so later
                    // siblings that depend on it skip construction.
                    initializing.remove(component);
                    initialized.put(component, result);
                } catch (Throwable throwable) {
                    // Any failure, including a cycle found deeper in the recursion, is rethrown
                    // wrapped in p_2 at each level.
                    throw new p_2(throwable);
                }
            } else {
                result = initialized.get(component);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
