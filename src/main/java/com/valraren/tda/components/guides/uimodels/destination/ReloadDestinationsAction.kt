package com.valraren.tda.components.guides.uimodels.destination

/**
 * Retry action for the no-connection error state; it loads the destinations again through the owner.
 */
internal class ReloadDestinationsAction(private val owner: DestinationGuideViewModel) : Function0<Unit> {
    override fun invoke() {
        owner.loadDestinations()
    }
}
