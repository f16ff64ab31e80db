/*
 * Callable whose call and finalize both throw a NullPointerException through throw null, so it
 * never produces a value.
 */
package com.valraren.tda.data.storage.provider.tables.location;

import java.util.concurrent.Callable;

class NullLocationCallable implements Callable {
    NullLocationCallable() {
    }

    @Override
    public final Object call() throws Exception {
        throw null;
    }

    @Override
    public final void finalize() {
        throw null;
    }
}
