package com.valraren.tda.components.review.viewmodel

import appcontext.ContextProvider
import com.google.android.play.core.review.c_2

class ReviewManager(
    val activityProvider: ContextProvider,
    val playReviewManager: c_2,
) {

    /**
     * Declared as a fun interface so a lambda can serve as the listener.
     */
    fun interface ReviewFinishedListener {
        fun onFinished()
    }
}
