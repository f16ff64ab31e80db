/*
 * When the review flow ends, hands the stored action to the view model's pendingAction event
 * instead of calling it directly.
 */
package com.valraren.tda.components.review.viewmodel

class ReviewFinishedCallback(
    private val viewModel: ReviewViewModel,
    private val onComplete: () -> Unit,
) : ReviewManager.ReviewFinishedListener {

    override fun onFinished() {
        viewModel.pendingAction.value = onComplete
    }
}
