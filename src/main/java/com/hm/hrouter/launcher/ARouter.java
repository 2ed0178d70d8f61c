/*
 * Maps route paths to classes and resolves them. init reads every index file on the class path
 * once and fills the routes table. build wraps a path in a Postcard, whose navigation calls come
 * back to navigation here. There, an Activity target is started, and any other class is created
 * once per path and kept in services. getInstance refuses to work until init has run.
 */
package com.hm.hrouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.hm.hrouter.facade.annotation.Route;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * Path router. Routes come from the class-path files {@code hrouter/routes.txt}: each line names a
 * class that carries {@link Route}. A route to an Activity starts it; a route to any other class
 * gives one shared instance of it (a service); a path that no class serves gives nothing.
 */
public final class ARouter {
    private static final String ROUTE_INDEX = "hrouter/routes.txt";
    private static final ARouter INSTANCE = new ARouter();
    /**
     * Volatile so getInstance, which takes no lock, sees the flag that init sets under the class
     * lock.
     */
    private static volatile boolean initialized;
    private static Context appContext;

    private final Map<String, Class<?>> routes = new HashMap<>();
    private final Map<String, Object> services = new HashMap<>();

    private ARouter() {
    }

    /**
     * The context is replaced on every call, but routes are loaded only on the first call.
     */
    public static synchronized void init(Application application) {
        appContext = application;
        if (!initialized) {
            INSTANCE.loadRoutes(ARouter.class.getClassLoader());
            initialized = true;
        }
    }

    public static ARouter getInstance() {
        if (!initialized) {
            throw new IllegalStateException("ARouter.init has not been called");
        }
        return INSTANCE;
    }

    public Postcard build(String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("route path is empty");
        }
        return new Postcard(path);
    }

    private void loadRoutes(ClassLoader loader) {
        try {
            // getResources returns the index from every jar and module. When two lines give the
            // same path, the later class overwrites the earlier one in the map.
            Enumeration<URL> indexes = loader.getResources(ROUTE_INDEX);
            while (indexes.hasMoreElements()) {
                URL url = indexes.nextElement();
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        line = line.trim();
                        if (line.isEmpty() || line.startsWith("#")) {
                            continue;
                        }
                        // Loaded without being initialized, so its static setup waits until the
                        // class is first used.
                        Class<?> target = Class.forName(line, false, loader);
                        Route route = target.getAnnotation(Route.class);
                        if (route == null) {
                            // This exception is caught below and wrapped again, so one unannotated
                            // line aborts the whole init.
                            throw new IllegalStateException(line + " has no @Route");
                        }
                        routes.put(route.path(), target);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the route index", e);
        }
    }

    /**
     * Synchronized so two callers of the same service path cannot each create an instance.
     */
    synchronized Object navigation(Context context, Postcard postcard, int requestCode) {
        Class<?> target = routes.get(postcard.getPath());
        if (target == null) {
            android.util.Log.w("ARouter", "no route for " + postcard.getPath());
            return null;
        }
        if (Activity.class.isAssignableFrom(target)) {
            // A null context falls back to the application. That is not an Activity, so the branch
            // below adds FLAG_ACTIVITY_NEW_TASK, which Android requires outside an Activity.
            Context from = context != null ? context : appContext;
            Intent intent = new Intent(from, target);
            if (from instanceof Activity) {
                // Postcard.navigation() passes -1, so only an explicit non-negative code and an
                // Activity context give a result callback.
                if (requestCode >= 0) {
                    ((Activity) from).startActivityForResult(intent, requestCode);
                } else {
                    from.startActivity(intent);
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                from.startActivity(intent);
            }
            return null;
        }
        Object service = services.get(postcard.getPath());
        if (service == null) {
            try {
                // The class needs a no-argument constructor. Instances are cached by path, so two
                // paths naming the same class each get their own instance.
                service = target.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create the service of " + postcard.getPath(), e);
            }
            services.put(postcard.getPath(), service);
        }
        return service;
    }
}
