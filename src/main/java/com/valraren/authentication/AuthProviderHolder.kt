package com.valraren.authentication

object AuthProviderHolder {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: AuthProviderHolder
        get() = this

    internal lateinit var authProvider: AuthProvider

    /**
     * Throws IllegalAccessException instead of UninitializedPropertyAccessException while
     * authProvider is unassigned.
     */
    fun getAuthProvider(): AuthProvider {
        if (!::authProvider.isInitialized) {
            throw IllegalAccessException("Before accessing AuthProvider we need to invoke init() function to initialise Gigya SDK.")
        }
        return authProvider
    }

}
