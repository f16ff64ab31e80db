// Stand-in for the Gigya Android SDK's session service, which no registry serves: it holds the
// current session of the stand-in Gigya (in memory).
package com.gigya.android.sdk.session

interface ISessionService {
    fun setSession(session: SessionInfo?)

    fun getSession(): SessionInfo?

    fun isValid(): Boolean

    fun clear()
}

internal class SessionService : ISessionService {
    @Volatile
    private var session: SessionInfo? = null

    override fun setSession(session: SessionInfo?) {
        session?.startedAt = System.currentTimeMillis()
        this.session = session
    }

    override fun getSession(): SessionInfo? = session?.takeIf { it.isValid() }

    override fun isValid(): Boolean = getSession() != null

    override fun clear() {
        session = null
    }
}
