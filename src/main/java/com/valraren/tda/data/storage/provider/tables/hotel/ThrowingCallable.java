/*
 * A Callable whose call and finalize each throw a NullPointerException through throw null.
 */
package com.valraren.tda.data.storage.provider.tables.hotel;

import java.util.concurrent.Callable;

class ThrowingCallable<V> implements Callable<V> {
   @Override
   public V call() throws Exception {
      throw null;
   }

   @Override
   public void finalize() {
      throw null;
   }
}
