// Stand-in for GlobalGray (com.u2tzjtne.globalgray.GlobalGray), which no registry serves. While
// enabled, every activity's window is drawn in grey scale (a saturation-0 colour filter on a
// hardware layer of its decor view): activities already started and those started later.
package com.u2tzjtne.globalgray;

import android.app.Activity;
import android.app.Application;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class GlobalGray {

    private static boolean enabled;
    /** The application whose activity callbacks are registered (a test may make a new one). */
    private static Application registered;
    private static final List<WeakReference<Activity>> ACTIVITIES = new ArrayList<>();

    private GlobalGray() {
    }

    /** Registers for activity lifecycle so that later activities get the same look. */
    public static void init(Application application) {
        if (application == null || application == registered) {
            return;
        }
        registered = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITIES.add(new WeakReference<>(activity));
            }

            @Override
            public void onActivityStarted(Activity activity) {
                apply(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
                    Activity a = ACTIVITIES.get(i).get();
                    if (a == null || a == activity) {
                        ACTIVITIES.remove(i);
                    }
                }
            }
        });
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Turns grey scale on or off for the running activities and those started later.
     */
    public static void enable(boolean enable) {
        enabled = enable;
        hookRunningApplication();
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity a = ACTIVITIES.get(i).get();
            if (a == null) {
                ACTIVITIES.remove(i);
            } else {
                apply(a);
            }
        }
    }

    /**
     * Finds the running application (registering with it if new) and its live activities through the
     * framework's ActivityThread (by reflection; nothing happens where that is not allowed).
     */
    private static void hookRunningApplication() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Application app = (Application) threadClass.getMethod("currentApplication").invoke(null);
            init(app);
            java.lang.reflect.Field field = threadClass.getDeclaredField("mActivities");
            field.setAccessible(true);
            Object records = field.get(thread);
            if (records instanceof java.util.Map) {
                for (Object record : ((java.util.Map<?, ?>) records).values()) {
                    java.lang.reflect.Field af = record.getClass().getDeclaredField("activity");
                    af.setAccessible(true);
                    Object activity = af.get(record);
                    if (activity instanceof Activity) {
                        remember((Activity) activity);
                    }
                }
            }
        } catch (Throwable ignored) {
            // not reachable here: only activities passed to apply() follow the setting
        }
    }

    /** Applies the current setting to one activity (and remembers it). */
    public static void apply(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        init(activity.getApplication());
        remember(activity);
        View decor = activity.getWindow().getDecorView();
        if (enabled) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0f);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            decor.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            decor.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    private static void remember(Activity activity) {
        for (WeakReference<Activity> ref : ACTIVITIES) {
            if (ref.get() == activity) {
                return;
            }
        }
        ACTIVITIES.add(new WeakReference<>(activity));
    }
}
