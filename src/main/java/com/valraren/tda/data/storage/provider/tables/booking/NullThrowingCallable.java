/*
 * A callable whose call method and finalizer both execute throw null, which in Java throws a
 * NullPointerException, so neither ever completes normally.
 */
package com.valraren.tda.data.storage.provider.tables.booking;

import java.util.concurrent.Callable;

class NullThrowingCallable implements Callable {
  @Override
  public final void finalize() {
    throw null;
  }

  @Override
  public final Object call() throws Exception {
    throw null;
  }
}
