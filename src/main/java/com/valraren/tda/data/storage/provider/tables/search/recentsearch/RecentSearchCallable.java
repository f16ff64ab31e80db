/*
 * Raw, unparameterized `Callable` in the recent-search package; both overrides are final, so
 * subclasses cannot replace this throwing behaviour.
 */
package com.valraren.tda.data.storage.provider.tables.search.recentsearch;

import java.util.concurrent.Callable;

// Both methods always fail with a NullPointerException.
@SuppressWarnings("unchecked")
class RecentSearchCallable implements Callable {
    @Override
    public final Object call() throws Exception {
        throw null;
    }

    @Override
    public final void finalize() {
        throw null;
    }
}
