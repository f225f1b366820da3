package com.zennomex.baselibrary.widget.banner;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A main-thread handler for carousel tasks that holds the posted runnables only weakly: the
 * owner keeps its runnable in a field, so a dropped owner lets the runnable (and the owner) be
 * collected instead of being kept alive by a pending message.
 */
public class WeakHandler {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Runnable, WeakRunnable> runnables = new WeakHashMap<>();

    public boolean post(Runnable r) {
        return handler.post(wrap(r));
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrap(r), delayMillis);
    }

    public void removeCallbacks(Runnable r) {
        WeakRunnable weak = runnables.remove(r);
        if (weak != null) {
            handler.removeCallbacks(weak);
        }
    }

    public void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
        if (token == null) {
            runnables.clear();
        }
    }

    private WeakRunnable wrap(Runnable r) {
        WeakRunnable weak = runnables.get(r);
        if (weak == null) {
            weak = new WeakRunnable(r);
            runnables.put(r, weak);
        }
        return weak;
    }

    private static class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> delegate;

        WeakRunnable(Runnable delegate) {
            this.delegate = new WeakReference<>(delegate);
        }

        @Override
        public void run() {
            Runnable r = delegate.get();
            if (r != null) {
                r.run();
            }
        }
    }
}
