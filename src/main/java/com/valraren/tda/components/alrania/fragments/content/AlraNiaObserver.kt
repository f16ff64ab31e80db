/*
 * Pushes each DestinationsUiModel emitted to a DestinationTabsFragment into its views: the title
 * goes to the header text and the header state, then the carousel and tabs behaviors, if the
 * fragment has them, get the images and tab models. The behaviors are looked up again on every
 * emission.
 */
package com.valraren.tda.components.alrania.fragments.content

import androidx.lifecycle.Observer
import com.sydalio.android.Sydalio
import com.valraren.tda.landetec.base.fragments.behaviors.CarouselHeaderBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.TabsBehavior
import app.destinations.model.DestinationsUiModel

class AlraNiaObserver(val fragment: DestinationTabsFragment) :
    Observer<DestinationsUiModel> {
    override fun onChanged(value: DestinationsUiModel) {
        Sydalio.setText2(
            fragment.binding.content.header,
            value.title
        )
        fragment.applyHeaderState(value.title, true)

        // Behaviors are matched by their exact runtime class
        val carousel = fragment.behaviors.items.firstOrNull {
            // A subclass of CarouselHeaderBehavior would not match, so the safe cast gives null
            // and the carousel step is skipped.
            it::class == CarouselHeaderBehavior::class
        } as? CarouselHeaderBehavior
        carousel?.showCarousel(value.carouselImages, fragment)
        val tabsBehavior = fragment.behaviors.items.firstOrNull {
            it::class == TabsBehavior::class
        } as? TabsBehavior
        if (tabsBehavior != null) {
            // The models are stored first, and then the stored list is passed back in to bind the
            // tabs.
            tabsBehavior.tabModels = value.tabs

            tabsBehavior.bindTabs(tabsBehavior.tabModels, fragment)
        }
    }
}
