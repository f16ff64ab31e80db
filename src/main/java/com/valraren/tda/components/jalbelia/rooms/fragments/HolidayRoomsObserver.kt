/*
 * Observes one of two fragment LiveData streams, chosen by observerType. Type 0 takes a room
 * detail model and fills the dialog; any other value takes a UiState and forwards loading, errors
 * and dismissal to the fragment. For type 0 it makes the model the adapter's only item, hides the
 * empty state, sets the collapsing toolbar title and shows the room image as a one-image carousel.
 * Behaviours are matched by exact class, so a subclass of the wanted behaviour is not found and
 * its step is skipped.
 */
package com.valraren.tda.components.jalbelia.rooms.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.fragments.behaviors.CarouselHeaderBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior2
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.components.jalbelia.rooms.uimodels.JalbeLiaRoomDetailUiModel

class HolidayRoomsObserver(
    private val fragment: JalbeLiaRoomDetailDialogFragment,
    private val observerType: Int
) : Observer<Any?> {

    override fun onChanged(item: Any?) {
        when (observerType) {
            0 -> {
                // Type 0 must only receive JalbeLiaRoomDetailUiModel; a null or any other value
                // makes this cast throw.
                val uiModel = item as JalbeLiaRoomDetailUiModel
                fragment.adapter.submitList(listOf(uiModel))
                // A room loaded by the error's retry takes the place of the error.
                (fragment.behaviors.items.firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)?.hideEmptyState()

                when (val toolbar = fragment.behaviors.items.firstOrNull { it::class == ToolbarBehavior2::class }) {
                    is ToolbarBehavior2 -> {
                        toolbar.setCollapsingTitle(uiModel.title)
                    }
                }
                val carouselImage = CarouselImageViewModel(imageUrl = uiModel.imageUrl)
                when (val carousel = fragment.behaviors.items.firstOrNull { it::class == CarouselHeaderBehavior::class }) {
                    is CarouselHeaderBehavior -> {
                        carousel.showCarousel(listOf(carouselImage), fragment)
                    }
                }
            }

            else -> {
                // The loading overlay and the error, with its retry, are driven here; branch 0
                // shows the data, so onDisplayData does nothing.
                (item as UiState).whenState(
                    onDisplayData = { },
                    onLoading = { display: Boolean ->
                        fragment.onLoading(display)
                    },
                    onError = ErrorReference(fragment),
                    onDismiss = { fragment.dismiss() }
                )
            }
        }
    }
}
