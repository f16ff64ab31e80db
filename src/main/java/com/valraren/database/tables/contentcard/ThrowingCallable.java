/*
 * Callable typed to return a content card entity, but every call throws instead of returning.
 */
package com.valraren.database.tables.contentcard;

import java.util.concurrent.Callable;

class ThrowingCallable implements Callable<ContentCardEntity> {
    ThrowingCallable() {
    }

    @Override
    public ContentCardEntity call() throws Exception {
        throw null;
    }
}
