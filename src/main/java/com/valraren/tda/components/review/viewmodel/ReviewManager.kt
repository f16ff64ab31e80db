package com.valraren.tda.components.review.viewmodel

import appcontext.ContextProvider

class ReviewManager(
    val activityProvider: ContextProvider,
    val playReviewManager: com.google.android.play.core.review.ReviewManager,
) {

    /**
     * Declared as a fun interface so a lambda can serve as the listener.
     */
    fun interface ReviewFinishedListener {
        fun onFinished()
    }
}
