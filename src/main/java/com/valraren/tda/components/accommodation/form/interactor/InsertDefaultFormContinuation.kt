/*
 * Callable wrapper that asks the interactor to insert a default current form when none exists.
 */
package com.valraren.tda.components.accommodation.form.interactor

class InsertDefaultFormContinuation(private val interactor: AccommodationFormInteractorImpl)  {
    suspend operator fun invoke() = interactor.insertDefaultCurrentFormIfEmpty()
}
