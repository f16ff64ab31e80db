package app.session3

import io.reactivex.i

/**
 * Callers get SessionState values from this single observeSession source.
 */
interface SessionStateProvider {
    fun observeSession(): i<SessionState>
}
