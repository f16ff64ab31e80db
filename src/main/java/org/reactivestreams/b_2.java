package org.reactivestreams;

/**
 * Combines a {@link Subscriber} and a {@link Publisher}.
 */
public interface b_2<T, R> extends Subscriber<T>, Publisher<R> {}
