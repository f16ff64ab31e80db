/*
 * Wraps a NativeReviewStore so that get and set read and write its
 * nativeReviewPromptPositiveAnswer date directly, with null allowed.
 */
package com.valraren.tda.components.review.viewmodel

import app.di4.NativeReviewStore
import java.util.Date

internal class PositiveAnswerDateProperty(
    private val receiver: NativeReviewStore,
) {

    fun get(): Date? = receiver.nativeReviewPromptPositiveAnswer

    fun set(value: Date?) {
        receiver.nativeReviewPromptPositiveAnswer = value
    }
}
