/*
 * Turns an ErrorState into visible feedback. A data error shows a "no documents" empty state
 * without a button. A network failure shows a generic error state whose retry button runs
 * DocumentsLoadAction. A code error shows a message from that string resource. Any other state is
 * ignored. The empty-state behavior is found by exact class, so if it is missing, nothing is shown
 * for the first two cases.
 */
package com.valraren.tda.components.documents.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.base.state.error.ErrorState

internal class ErrorHandler(
    private val receiver: DocumentsFragment,
) : Function1<ErrorState, Unit> {
    override fun invoke(
        errorState: ErrorState,
    ) {
        when (errorState) {
            is ErrorState.DataError ->
                with(receiver) {
                    val emptyStateBehavior = behaviors.behaviors
                        .firstOrNull { it::class == EmptyStateBehavior::class }
                        ?.let { it as EmptyStateBehavior }
                    // No button is offered here, so the user cannot retry from this state.
                    emptyStateBehavior?.showEmptyState(
                        imageRes = R.drawable.ic_no_documents,
                        titleRes = R.string.documents_no_documents,
                        bodyRes = R.string.documents_no_documents_message,
                    )
                }

            is ErrorState.NetworkFailure ->
                with(receiver) {
                    val emptyStateBehavior = behaviors.behaviors
                        .firstOrNull { it::class == EmptyStateBehavior::class }
                        ?.let { it as EmptyStateBehavior }
                    emptyStateBehavior?.showEmptyState(
                        imageRes = R.drawable.ic_something_went_wrong,
                        titleRes = R.string.core_error_unknown_title,
                        bodyRes = R.string.core_error_unknown_body,
                        buttonRes = R.string.core_error_retry,
                        buttonListener = DocumentsLoadAction(this),
                    )
                }

            is ErrorState.CodeError ->
                receiver.showMessage(
                    receiver.stringProvider.getString(errorState.code),
                    duration = 0,
                )

            else -> Unit
        }
    }
}
