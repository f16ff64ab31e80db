/*
 * Serves as the registration actions' default onResponsibilitiesHyperLinkClick, doing nothing when
 * invoked.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

/** Internal default lambda. */
internal object DefaultOnResponsibilitiesHyperLinkClick : () -> Unit {
    override fun invoke() {}
}
