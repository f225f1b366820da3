package com.zennomex.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;
import backend.Store;

import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.Hippius;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the job tests share: the backend stand-in the app is pointed at, a signed-in user, and waiting
 * for the app's network calls (RxJava io threads, results posted to the main looper).
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the backend stand-in (once) and points Constants.BASE_URL at it. */
    public static Backend backend() {
        Backend backend = Backend.start();
        Constants.BASE_URL = backend.url();
        return backend;
    }

    /** Adds an account and signs the app in with a token for it. */
    public static Store.User signIn(String phone, String name) {
        Backend backend = backend();
        Store.User user = backend.store.addUser(phone, null, name);
        Hippius.setAccessToken(backend.store.issueToken(user));
        return user;
    }

    /** Runs the main looper until the condition holds, for up to twenty seconds (a slow or busy machine). */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until the stand-in has had no new request for a while, so every answer to
     * the calls made so far has landed (the app shows whichever answer lands last).
     */
    public static void settle() {
        settle(50);
    }

    /** As settle(), with the clock moving stepMillis a step (a short step keeps delayed work waiting). */
    public static void settle(long stepMillis) {
        Backend backend = backend();
        int last = -2;
        int quiet = 0;
        long end = System.currentTimeMillis() + 20_000;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
            int now = backend.receivedWhenIdle();
            quiet = now >= 0 && now == last ? quiet + 1 : 0;
            last = now;
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
