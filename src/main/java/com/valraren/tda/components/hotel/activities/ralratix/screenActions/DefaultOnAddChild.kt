/*
 * Being an object, every default onAddChild shares this single do-nothing instance.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

/** Default no-op for [RalraTixGuardianChildRegisterScreenActions.onAddChild]. */
internal object DefaultOnAddChild : () -> Unit {
    override fun invoke() {}
}
