/*
 * Each method executes throw null, which Java turns into a NullPointerException for callers and
 * during finalization.
 */
package com.valraren.tda.data.storage.provider.tables.checklist;

import java.util.concurrent.Callable;

// Stub callable: both methods always throw.
class ThrowingCallableC implements Callable {
    @Override
    public final Object call() throws Exception {
        throw null;
    }

    @Override
    public final void finalize() {
        throw null;
    }
}
