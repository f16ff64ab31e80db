/*
 * Packages one of two DAO default-method calls as a Function1 whose single argument is cast to a
 * coroutine Continuation. classId chooses the call, and receiver and argument supply its target
 * and data. The chosen call's result is returned unchanged.
 */
package com.valraren.database.tables.accommodation.form;

import com.valraren.database.tables.contentcard.ContentCardDao;
import com.valraren.database.tables.contentcard.ContentCardDao_Impl;

import java.util.List;
import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class FormTransactionFunction
  implements Function1
{
  /**
   * Only 0 is special; every other value takes the content card branch, so receiver and argument
   * must match that branch's types.
   */
  public final int classId;
  public final Object receiver;
  public final Object argument;
  
  public FormTransactionFunction(Object receiver, Object argument, int classId)
  {
    this.classId = classId;
    this.receiver = receiver;
    this.argument = argument;
  }
  
  // classId 0 inserts the default accommodation form, any other value replaces the content cards
  @Override
  public Object invoke(Object continuationObject)
  {
    switch (this.classId)
    {
    case 0: 
    {
      // Casts throw ClassCastException if receiver or argument do not match the types that classId
      // selects.
      AccommodationFormDao_Impl formDao = (AccommodationFormDao_Impl)this.receiver;
      AccommodationFormEntity entity = (AccommodationFormEntity)this.argument;
      Continuation continuation = (Continuation)continuationObject;
      // Fails fast with NullPointerException on a null receiver before delegating.
      Objects.requireNonNull(formDao);
      return AccommodationFormDao.DefaultImpls.insertDefaultCurrentFormIfEmpty(formDao, entity, continuation);
    }
    default: 
    {
      ContentCardDao_Impl contentCardDao = (ContentCardDao_Impl)this.receiver;
      List cards = (List)this.argument;
      Continuation continuation = (Continuation)continuationObject;
      Objects.requireNonNull(contentCardDao);
      return ContentCardDao.DefaultImpls.clearAndAddNewContentCards(contentCardDao, cards, continuation);
    }
    }
  }
}
