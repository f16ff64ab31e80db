/*
 * Singleton Person handler that does nothing with its argument; every invocation just returns
 * Unit.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixRegistrationDomain

internal object PersonNoOpHandlerD : (RalraTixRegistrationDomain.Person) -> Unit {
    override fun invoke(person: RalraTixRegistrationDomain.Person) = Unit
}
