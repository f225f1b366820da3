/*
 * Holds one app-wide serialized PublishSubject that carries every event. Subscribers pick events
 * by class, and the register methods add a thread switch and a logging error handler. postSticky
 * also records the event per class in stickyEvents, which toObservableSticky prepends until it is
 * removed.
 */
package com.zennomex.baselibrary.rxbus;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus on RxJava 2. post delivers to current subscribers; postSticky also keeps the last event
 * of its class, which registerSticky replays to each new subscriber before the live events.
 */
public final class RxBus {
    private static final String TAG = "RxBus";

    /**
     * toSerialized lets post and postSticky be called from several threads; a PublishSubject only
     * delivers to subscribers present when onNext runs.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    /**
     * One entry per exact class: a later postSticky of the same class replaces the earlier event.
     */
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    private RxBus() {
    }

    private static final class Holder {
        private static final RxBus INSTANCE = new RxBus();
    }

    public static RxBus get() {
        return Holder.INSTANCE;
    }

    public void post(Object event) {
        // Null is dropped, because RxJava 2 subjects reject a null onNext.
        if (event != null) {
            bus.onNext(event);
        }
    }

    public void postSticky(Object event) {
        if (event == null) {
            return;
        }
        // Keyed by the runtime class, so a subclass event is stored under the subclass and is not
        // replayed to sticky subscribers of its parent type.
        stickyEvents.put(event.getClass(), event);
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType filters with an instanceof check, so subscribing to a superclass also receives
        // subclass events.
        return bus.ofType(eventType);
    }

    public <T> Observable<T> toObservableSticky(Class<T> eventType) {
        Observable<T> observable = bus.ofType(eventType);
        // The sticky event is read when this method runs; startWith captures it, so it is still
        // replayed to later subscribers of the returned Observable even if removed afterwards.
        Object event = stickyEvents.get(eventType);
        if (event != null) {
            return observable.startWith(eventType.cast(event));
        }
        return observable;
    }

    public <T> Disposable register(Class<T> eventType, Scheduler scheduler, Consumer<T> onNext) {
        // If onNext throws, RxJava disposes the subscription and calls onError, which only logs;
        // that subscriber receives no further events.
        return toObservable(eventType).observeOn(scheduler).subscribe(onNext, RxBus::onError);
    }

    public <T> Disposable register(Class<T> eventType, Scheduler scheduler, Consumer<T> onNext, Consumer<Throwable> onError) {
        return toObservable(eventType).observeOn(scheduler).subscribe(onNext, onError);
    }

    /**
     * Without observeOn, onNext runs on the thread that called post.
     */
    public <T> Disposable register(Class<T> eventType, Consumer<T> onNext) {
        return toObservable(eventType).subscribe(onNext, RxBus::onError);
    }

    public <T> Disposable registerSticky(Class<T> eventType, Scheduler scheduler, Consumer<T> onNext) {
        return toObservableSticky(eventType).observeOn(scheduler).subscribe(onNext, RxBus::onError);
    }

    public <T> Disposable registerSticky(Class<T> eventType, Scheduler scheduler, Consumer<T> onNext, Consumer<Throwable> onError) {
        return toObservableSticky(eventType).observeOn(scheduler).subscribe(onNext, onError);
    }

    public <T> Disposable registerSticky(Class<T> eventType, Consumer<T> onNext) {
        return toObservableSticky(eventType).subscribe(onNext, RxBus::onError);
    }

    public <T> T getStickyEvent(Class<T> eventType) {
        // Casting null returns null, so a class with no sticky event gives null.
        return eventType.cast(stickyEvents.get(eventType));
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        return eventType.cast(stickyEvents.remove(eventType));
    }

    public void removeAllStickyEvents() {
        stickyEvents.clear();
    }

    public void unregister(Disposable disposable) {
        // A null or already disposed handle is ignored.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * True while at least one subscription to the bus is still live.
     */
    public boolean hasObservers() {
        return bus.hasObservers();
    }

    private static void onError(Throwable throwable) {
        Log.e(TAG, "event handler failed", throwable);
    }
}
