/*
 * Singleton (Person) -> Unit that discards its argument; each call has no effect beyond returning
 * Unit.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixRegistrationDomain

internal object PersonNoOpHandlerC : (RalraTixRegistrationDomain.Person) -> Unit {
    override fun invoke(person: RalraTixRegistrationDomain.Person) = Unit
}
