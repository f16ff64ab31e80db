/*
 * Raw Callable that also overrides finalize, which the garbage collector may run before reclaiming
 * an instance.
 */
package com.valraren.database.tables.excursions.list;

import java.util.concurrent.Callable;

class ExcursionListFinalizingCallable implements Callable {
    @Override
    public final Object call() throws Exception {
        throw null;
    }

    @Override
    public final void finalize() {
        throw null;
    }
}
