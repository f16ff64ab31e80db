/*
 * A shared action that does nothing, for review requests with no follow-up.
 */
package com.valraren.tda.components.review.viewmodel

internal object EmptyReviewAction: () -> Unit {
    override fun invoke(): Unit = Unit
}
