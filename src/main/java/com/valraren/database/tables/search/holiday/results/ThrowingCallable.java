/*
 * Callable whose call and finalize both end by throwing a NullPointerException, as throw null
 * does.
 */
package com.valraren.database.tables.search.holiday.results;

import java.util.concurrent.Callable;

class ThrowingCallable  implements Callable {
    @Override
    public final Object call() throws Exception {
        throw null;
    }

    @Override
    public final void finalize() {
        throw null;
    }
}
