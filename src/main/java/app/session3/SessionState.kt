package app.session3

/**
 * Five singleton states, so they compare by identity.
 */
sealed class SessionState {
    object Idle : SessionState()
    object Loading : SessionState()
    object Ready : SessionState()
    object Expired : SessionState()
    object Failed : SessionState()
}
