/*
 * Binds a header row with a title, an optional subtitle, a clickable icon and, when the model
 * marks the shortlist as active, a checkbox that shows shortlist membership. onBind casts the
 * model and calls refreshPosition. It then fills the views, sends icon clicks to
 * onContainerSecondary and checkbox taps to onModelPrimary. bindPosition gives the two texts
 * indexed content descriptions.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.debounceFavoriteAnimation
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewmodels.HeaderTitleWithActionsUiModel
import app.ui.binding3.CheckableItemBinding

/**
 * Accommodation header component holder item.
 */
class AccommodationViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    private val binding: CheckableItemBinding = CheckableItemBinding.bind(itemView)

    override fun onBind(model: Any, listener: Listener) {
        // The cast throws ClassCastException for any model of another type.
        val uiModel = model as HeaderTitleWithActionsUiModel
        refreshPosition()
        with(binding) {
            firstText.text = uiModel.title
            secondText.setStringOrHide(uiModel.subtitle)

            iconView.show()
            iconView.setDebouncedClickListener(R.integer.delay_1000_millis) {
                listener.onContainerSecondary(iconView)
            }
            checkBox.apply {
                // When the shortlist is inactive, nothing on the checkbox is touched. Inside this
                // branch the argument passed to setErrorVisibility is always true.
                if (uiModel.isShortlistActive) {
                    setErrorVisibility(uiModel.isShortlistActive)
                    // An id of -1L counts as absent, so an id of 42 checks the box and -1 leaves
                    // it unchecked.
                    isChecked = uiModel.shortlistId != -1L

                    debounceFavoriteAnimation {
                        listener.onModelPrimary(uiModel)
                    }
                }
            }
        }
    }

    override fun bindPosition(position: Int) {
        with(binding) {
            firstText.setContentDescriptionIndexed(
                stringId = R.string.holiday_details_accommodation_name,
                position = position,
            )
            secondText.setContentDescriptionIndexed(
                stringId = R.string.holiday_details_location,
                position = position,
            )
        }
    }
}
