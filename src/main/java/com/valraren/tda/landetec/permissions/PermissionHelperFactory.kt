package com.valraren.tda.landetec.permissions

import app.di4.AuthModule

object PermissionHelperFactory {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: PermissionHelperFactory
        get() = this


    /**
     * Each call builds a new helper over AuthModule's preference store.
     */
    fun createPermissionHelper(): PermissionHelper {
        return PermissionHelper(AuthModule.providePreferenceStore())
    }
}
