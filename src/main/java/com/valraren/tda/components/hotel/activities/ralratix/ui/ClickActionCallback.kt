/*
 * Wraps actions.bottomHyperTextClick in a no-argument function object that can be remembered and
 * passed to clickable.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixGuardianChildRegisterScreenActions

internal class ClickActionCallback(
    val actions: RalraTixGuardianChildRegisterScreenActions
) : () -> Unit {
    override fun invoke() {
        actions.bottomHyperTextClick()
    }

}
