/*
 * Singleton handler for a RalraTixRegistrationDomain.Person; invoking it ignores the person and
 * returns Unit.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixRegistrationDomain

internal object PersonNoOpHandlerA : (RalraTixRegistrationDomain.Person) -> Unit {
    override fun invoke(person: RalraTixRegistrationDomain.Person) = Unit
}
