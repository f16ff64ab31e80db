/*
 * Bridges Reactive Streams types and java.util.concurrent.Flow types by delegation, and exposes
 * only its nested classes because the constructor refuses to create an instance. g_2 passes every
 * signal from a Reactive Streams source to the Flow.Subscriber in its field a, and c_2 does the
 * same in the opposite direction. Each one wraps the incoming subscription, with d used in one
 * direction and h_2 in the other, so that request and cancel calls from the receiving side reach
 * the original subscription.
 */
package org.reactivestreams;

import java.util.concurrent.Flow;

/**
 * Adapters between the Reactive Streams types and the {@link Flow} types.
 */
public final class a_2 {
    public a_2() {
        // The class is final and this always throws, so no instance can exist and only the nested
        // types are usable.
        throw new IllegalStateException("No instances!");
    }

    public static final class e_2<T> implements Publisher<T> {
        @Override
        public final void subscribe(Subscriber<? super T> s) {
            throw null;
        }
    }

    public static final class f_2<T, U> implements org.reactivestreams.b_2<T, U> {
        @Override
        public final void onComplete() {
            throw null;
        }

        @Override
        public final void onError(Throwable t) {
            throw null;
        }

        @Override
        public final void onNext(T t) {
            throw null;
        }

        @Override
        public final void onSubscribe(Subscription s) {
            throw null;
        }

        @Override
        public final void subscribe(Subscriber<? super U> s) {
            throw null;
        }
    }

    public static final class g_2<T> implements Subscriber<T> {
        /**
         * Receives every forwarded signal; it must be assigned before the first signal arrives,
         * since no method checks it for null.
         */
        public Flow.Subscriber<? super T> a;

        @Override
        public final void onComplete() {
            a.onComplete();
        }

        @Override
        public final void onError(Throwable t) {
            a.onError(t);
        }

        @Override
        public final void onNext(T t) {
            a.onNext(t);
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            // A null subscription stays null and is not wrapped; otherwise d adapts it, so a
            // Flow-side request(5) reaches the original subscription as request(5).
            a.onSubscribe(subscription == null ? null : new d(subscription));
        }
    }

    public static final class b_2<T, U> implements Flow.Processor<T, U> {
        @Override
        public final void onComplete() {
            throw null;
        }

        @Override
        public final void onError(Throwable t) {
            throw null;
        }

        @Override
        public final void onNext(T t) {
            throw null;
        }

        @Override
        public final void onSubscribe(Flow.Subscription subscription) {
            throw null;
        }

        @Override
        public final void subscribe(Flow.Subscriber<? super U> subscriber) {
            throw null;
        }
    }

    public static final class c_2<T> implements Flow.Subscriber<T> {
        /**
         * Receives each Flow signal relayed by this class; it must be set before any signal, as in
         * g_2.
         */
        public Subscriber<? super T> a;

        @Override
        public final void onComplete() {
            a.onComplete();
        }

        @Override
        public final void onError(Throwable t) {
            a.onError(t);
        }

        @Override
        public final void onNext(T t) {
            a.onNext(t);
        }

        @Override
        public final void onSubscribe(Flow.Subscription subscription) {
            // Same rule in reverse: null passes through as null, and h_2 wraps a real Flow
            // subscription so the Reactive Streams side can request and cancel.
            a.onSubscribe(subscription == null ? null : new h_2(subscription));
        }
    }

    /**
     * Presents a Reactive Streams subscription as a Flow.Subscription; counts and cancellation
     * pass straight through, so any check on the count is left to the wrapped subscription.
     */
    public static final class d implements Flow.Subscription {
        public final Subscription a;

        public d(Subscription subscription) {
            this.a = subscription;
        }

        @Override
        public final void cancel() {
            a.cancel();
        }

        @Override
        public final void request(long count) {
            a.request(count);
        }
    }

    /**
     * Mirror of d: presents a Flow.Subscription through the Reactive Streams interface, forwarding
     * request and cancel unchanged.
     */
    public static final class h_2 implements Subscription {
        public final Flow.Subscription a;

        public h_2(Flow.Subscription subscription) {
            this.a = subscription;
        }

        @Override
        public final void cancel() {
            a.cancel();
        }

        @Override
        public final void request(long count) {
            a.request(count);
        }
    }

    public static final class a_3<T> implements Flow.Publisher<T> {

        @Override
        public final void subscribe(Flow.Subscriber<? super T> subscriber) {
            throw null;
        }
    }
}
