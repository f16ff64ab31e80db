/*
 * Singleton no-op used as the guardian actions' default saveOrUpdate callback.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

internal object DefaultSaveOrUpdate : () -> Unit {
    override fun invoke() {}
}
