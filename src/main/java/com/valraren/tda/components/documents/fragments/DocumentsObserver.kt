/*
 * One observer class serves four LiveData streams, and kind selects how each incoming value is
 * cast and handled. Kind 0 routes a UiState's errors to ErrorHandler and its loading flag to
 * LoadingHandler. Kind 1 toggles the error overlay, and kind 2 replaces the listed documents.
 * Every other kind expects a Boolean and, when it is true, shows a train-ticket download
 * confirmation.
 */
package com.valraren.tda.components.documents.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.show
import dialog.DialogModel2

internal class DocumentsObserver(
    private val fragment: DocumentsFragment,
    private val kind: Int,
) : Observer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any) {
        // Casts are unchecked against kind, so pairing a stream with the wrong kind throws
        // ClassCastException at the first emission.
        when (kind) {
            0 -> (value as UiState).whenState(
                onError = ErrorHandler(fragment),
                onLoading = LoadingHandler(fragment),
            )

            1 -> {
                with(fragment.binding) {
                    setErrorVisibility(overlay, value as Boolean)
                }
            }

            2 -> {
                val uiModels = value as List<Nothing>
                // Any empty state left by an earlier error is hidden before the list is shown, so
                // new items are not covered by it.
                fragment.behaviors.behaviors
                    .firstOrNull { it::class == EmptyStateBehavior::class }
                    ?.let { it as EmptyStateBehavior }
                    ?.hideEmptyState()
                fragment.binding.baseRecyclerList.show()
                fragment.adapterLazy.value.submitList(uiModels)
            }

            else -> {
                // A false value does nothing, so no dialog is shown and no existing one is
                // dismissed.
                if (value as Boolean) {
                    val dialogBuilder = fragment.dialogBuilder
                    // The positive button starts RetryDownloadAction, which fetches the booking
                    // again; the negative button only dismisses the dialog.
                    dialogBuilder.buildDialog(
                        DialogModel2.fromStrings(
                            title = fragment.stringProvider.getString(R.string.document_trainTickets_download_label),
                            message = fragment.stringProvider.getString(R.string.document_trainTickets_download_confirmation),
                            positiveButton = fragment.stringProvider.getString(android.R.string.ok),
                            negativeButton = fragment.stringProvider.getString(R.string.document_trainTickets_download_reject),
                            onPositiveClick = RetryDownloadAction(fragment),
                            onNegativeClick = DialogDismisser(dialogBuilder),
                        ),
                    )
                    dialogBuilder.show()
                }
            }
        }
    }
}
