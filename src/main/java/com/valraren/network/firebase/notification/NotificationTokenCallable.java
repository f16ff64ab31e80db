/*
 * Shared Callable whose every call builds a new RxJava Single from the emitter source in
 * RxLambdaAdapter.singleton and returns it untyped.
 */
package com.valraren.network.firebase.notification;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class NotificationTokenCallable implements Callable {
    public static final NotificationTokenCallable INSTANCE = new NotificationTokenCallable();
    @Override
    public final Object call() {
        NotificationTokenManager notificationTokenManager = NotificationTokenManager.INSTANCE;
        return Single.create(RxLambdaAdapter.singleton);
    }
}
