/*
 * Contract for saving, reading as a Single of Optional, and clearing one holiday session id.
 */
package com.valraren.tda.components.jalbelia.repository

import com.valraren.tda.components.utils.Optional
import io.reactivex.Single

interface HolidaySessionRepository {
    fun saveSessionId(sessionId: String?)
    fun getSessionId(): Single<Optional<String>>
    fun clearSessionId()
}
