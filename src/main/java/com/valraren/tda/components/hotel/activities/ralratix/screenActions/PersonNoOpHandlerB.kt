/*
 * Singleton Person handler; the person passed in is never read, and invoking it returns Unit.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixRegistrationDomain

internal object PersonNoOpHandlerB : (RalraTixRegistrationDomain.Person) -> Unit {
    override fun invoke(person: RalraTixRegistrationDomain.Person) = Unit
}
