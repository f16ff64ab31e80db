/*
 * Supplies a new DefaultSchedulerProvider on each call; BaseAuthFragment reads it through a lazy.
 */
package com.valraren.tda.components.auth.fragments

import app.scheduler.DefaultSchedulerProvider

internal object HelperProvider : Function0<DefaultSchedulerProvider> {

    override operator fun invoke(): DefaultSchedulerProvider = DefaultSchedulerProvider()
}
