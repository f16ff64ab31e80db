/*
 * A Callable typed to return an accommodation form entity that never produces one.
 */
package com.valraren.database.tables.accommodation.form;

import java.util.concurrent.Callable;

class NullThrowingCallable
  implements Callable
{
  // Always fails with a NullPointerException
  public AccommodationFormEntity call()
    throws Exception
  {
    throw null;
  }
}
