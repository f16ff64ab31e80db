/*
 * One Observer class serves three streams of a ShortlistFragment, chosen by invocationKey. Key 0
 * handles UiState updates, key 1 shows a snackbar saying the holiday is no longer available, and
 * any other key shows a share error message. Each branch runs against the fragment's own members
 * through with.
 */
package com.valraren.tda.components.shortlist.fragments

import androidx.lifecycle.Observer
import app.dialogs.config.SnackBarConfig
import com.valraren.tda.R
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.setVisibleOrInvisible

internal class ShortlistFragmentObserver(
    private val fragment: ShortlistFragment,
    private val invocationKey: Int
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (invocationKey) {
            0 -> with(fragment) {
                // A null state does nothing. Error states go to the fragment's onError, and
                // loading states toggle the progress view. Any other UiState subtype matches no
                // branch and is ignored.
                val uiState = it as UiState?
                when {
                    uiState == null -> Unit
                    uiState is UiState.ErrorUiState -> uiState.whenState(
                        this@with::onError
                    )

                    uiState is UiState.LoadingUiState -> {
                        // The progress view may be absent from the binding, in which case the safe
                        // call skips it.
                        binding.progress?.setVisibleOrInvisible(uiState.loadingState.isLoading)
                    }
                }
            }

            1 -> with(fragment) {
                val holidayId = it as Long?

                val manager = dialogController
                // The snackbar is queued on the dialog controller first, then show() displays it.
                manager.showSnackbar(
                    SnackBarConfig.Factory.create(
                        activity = requireActivity(),
                        messageText = stringProvider.getString(R.string.shortlist_snackbar_holiday_no_longer_available),
                        marketResolver = ServiceLocator.instance.market
                    )
                )
                manager.show()
            }

            else -> with(fragment) {
                // Any invocationKey other than 0 or 1 lands here. The message is shown whatever
                // value arrives.
                val shareFailed = it as Boolean?
                showMessage(
                    messageText = stringProvider.getString(R.string.shortlist_share_error),
                    duration = 0,
                )
            }
        }
    }

}
