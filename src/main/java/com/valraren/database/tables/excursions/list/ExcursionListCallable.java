/*
 * Implements the raw Callable interface, so call returns an untyped Object.
 */
package com.valraren.database.tables.excursions.list;

import java.util.concurrent.Callable;

class ExcursionListCallable implements Callable {
    @Override
    public final Object call() throws Exception {
        throw null;
    }
}
