package com.valraren.tda.landetec.permissions

import app.di4.AuthModule

object PermissionHelperFactory {

    /**
     * Each call builds a new helper over AuthModule's preference store.
     */
    fun createPermissionHelper(): PermissionHelper {
        return PermissionHelper(AuthModule.providePreferenceStore())
    }
}
