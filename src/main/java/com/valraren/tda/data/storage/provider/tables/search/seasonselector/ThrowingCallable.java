package com.valraren.tda.data.storage.provider.tables.search.seasonselector;

import java.util.concurrent.Callable;

// Placeholder callable: both calling and finalizing throw a NullPointerException.
class ThrowingCallable implements Callable<Object> {
  @Override
  public final Object call() throws Exception {
    throw null;
  }

  /**
   * Java ignores an exception thrown from finalize during garbage collection. Only a direct call
   * sees it.
   */
  @Override
  public final void finalize() {
    throw null;
  }
}
