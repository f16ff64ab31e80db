/*
 * Routes one of three view-model streams into the fragment's views, chosen by the kind passed at
 * construction. Kind 0 treats the value as a UiState and hands error, loading and data handling to
 * separate callbacks built around the fragment. Kind 1 reveals the CTA group and submits the card
 * list to the adapter. Any other kind is treated as a NorbeTiaResult event that shows a snackbar
 * with the result's message. Values are cast unchecked, so each kind must match the LiveData it
 * observes or the cast throws.
 */
package com.valraren.tda.components.account.norbetia.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.account.norbetia.uimodels.NorbeTiaCardUiModel
import com.valraren.tda.core.utils.ServiceLocator
import app.pelvoza.NorbeTiaAction
import app.pelvoza.NorbeTiaResult
import app.dialogs.config.SnackBarConfig

internal class FragmentObserver(
    private val fragment: NorbeTiaFragment,
    private val kind: Int,
) : Observer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> (value as UiState)
                .whenState(
                    onError = ErrorStateReference(fragment),
                    onLoading = ToggleLoadingDelegate(fragment),
                    onDisplayData = RefreshBehaviorAction(fragment),
                )

            1 -> {
                fragment.ctaGroup.show()
                fragment.adapter.submitList(value as List<NorbeTiaCardUiModel>)
            }

            else -> {
                val norbeTiaResult = value as NorbeTiaResult

                // Only an Added result scrolls, to the last index of the list the adapter
                // currently shows.
                if (norbeTiaResult.norbeTiaAction == NorbeTiaAction.Added) {
                    fragment.recyclerView.smoothScrollToPosition(
                        fragment.adapter.currentList.lastIndex
                    )
                }

                val dialogController = fragment.dialogController
                dialogController.showSnackbar(
                    SnackBarConfig.Factory.create(
                        activity = fragment.requireActivity(),
                        messageText = fragment.stringProvider.getString(norbeTiaResult.resId),
                        marketResolver = ServiceLocator.market
                    )
                )
                dialogController.show()
            }
        }
    }
}
