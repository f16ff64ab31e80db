/*
 * A raw Callable whose call and finalize both execute throw null, which raises a
 * NullPointerException each time.
 */
package com.valraren.tda.data.storage.provider.tables.messageonline;

import java.util.concurrent.Callable;

class PlaceholderCallable implements Callable {

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        throw null;
    }

    @Override
    public final void finalize() {
        throw null;
    }
}
