package com.valraren.tda.components.review.viewmodel

import appcontext.ContextProvider

class ReviewManager(
    val activityProvider: ContextProvider,
    val playReviewManager: com.google.android.play.core.review.ReviewManager,
) {

    /**
     * Asks Play for a review flow and launches it on the current activity. The listener runs once
     * the flow is over, and also when no flow could be shown (request failed or no activity).
     */
    fun triggerInAppReview(reviewFinishedListener: ReviewFinishedListener) {
        playReviewManager.requestReviewFlow().addOnCompleteListener { request ->
            val activity = activityProvider.getActivity()
            if (request.isSuccessful && activity != null) {
                playReviewManager.launchReviewFlow(activity, request.result)
                    .addOnCompleteListener { reviewFinishedListener.onFinished() }
            } else {
                reviewFinishedListener.onFinished()
            }
        }
    }

    /**
     * Declared as a fun interface so a lambda can serve as the listener.
     */
    fun interface ReviewFinishedListener {
        fun onFinished()
    }
}
