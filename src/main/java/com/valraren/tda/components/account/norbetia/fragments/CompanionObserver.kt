/*
 * One observer class serves three streams, chosen by the type given at construction: 0 reads each
 * value as a UiState and routes it to loading, error and success callbacks, 1 reads it as a string
 * resource id and shows it in a snackbar, and any other number reads it as a ManageNorbeTiaUiModel
 * and binds it into the manage screen. Values are cast with plain as, so giving a stream the wrong
 * type number throws ClassCastException on its first value.
 */
package com.valraren.tda.components.account.norbetia.fragments

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.components.account.norbetia.viewmodels.ManageNorbeTiaUiModel
import app.dialogs.config.SnackBarConfig
import com.valraren.tda.core.utils.ServiceLocator

/**
 * type stays fixed for the observer's lifetime, so each observed stream needs its own instance
 * created with the matching number.
 */
class CompanionObserver(private val fragment: ManageNorbeTiaFragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            // Screen state
            0 -> {
                val state = value as UiState
                val onLoading = ToggleLoadingFunction(fragment)
                val onError = ShowErrorFunction(fragment)
                val onSuccess = OnDismissFunction(fragment)
                // whenState picks the callback for the current state; the success case goes to
                // OnDismissFunction rather than to any data binding.
                state.whenState(onError = onError, onLoading = onLoading, onDisplayData = onSuccess)
            }
            // String resource of a snackbar message
            1 -> {
                val messageRes = value as Int
                // The snackbar is configured through showSnackbar first, and only then is show()
                // called on the same controller.
                val snackbarHelper = fragment.dialogController
                val activity = fragment.requireActivity()
                val strings = fragment.stringProvider
                snackbarHelper.showSnackbar(
                    SnackBarConfig.Factory.create(
                        activity = activity,
                        messageText = strings.getString(messageRes),
                        marketResolver = ServiceLocator.market
                    )
                )
                snackbarHelper.show()
            }
            else -> {
                // Binds fullName into priceText, the dob pair into footerText, and toolbarTitle
                // into the toolbar behavior.
                val model = value as ManageNorbeTiaUiModel
                Sydalio.setText(fragment.binding.priceText, model.fullName)
                val companionDob = fragment.binding.footerText
                // dob is a pair of display text and a color resource id, so the id must be
                // resolved through a Context before it can be applied.
                val (dobText, dobColor) = model.dob
                Sydalio.setText(companionDob, dobText)
                // The toolbar title below is set only when a behavior of exactly class
                // ToolbarBehavior3 is registered; a subclass fails the class equality and the
                // title is skipped without error.
                companionDob.setTextColor(
                    ContextCompat.getColor(
                        companionDob.context,
                        dobColor
                    )
                )
                (fragment.behaviors.behaviors.firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3)?.setTitleWithStyle(
                    title = model.toolbarTitle,
                    contentDescriptionRes = R.string.manage_travel_companion_screen_title
                )
            }
        }
    }
}
