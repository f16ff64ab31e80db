package app.di4

import java.util.Date

/**
 * Stored dates the in-app review prompt is decided from: app sessions, earlier prompts and the
 * last positive answer.
 */
interface NativeReviewRepository {
    fun getSessionDates(): List<Date>
    fun storePromptPositiveAnswerTime(time: Date?)
    fun getPromptDates(): List<Date>
}
