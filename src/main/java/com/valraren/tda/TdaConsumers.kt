package com.valraren.tda

import app.viewpager.ViewPagerIdling
import com.valraren.utils.LoggerProvider
import io.reactivex.functions.Consumer

/**
 * Shared Rx consumers used where a stream has no screen-specific handling.
 */
object TdaConsumers {

    /**
     * Logs the error instead of letting it reach the global Rx error handler, which would crash.
     */
    @JvmField
    val consumeOnError: Consumer<Throwable> = Consumer { throwable ->
        LoggerProvider.getLogger().logError("TdaConsumers", throwable)
    }

    /**
     * Logs a failed update of the launcher shortcuts; the app carries on without them.
     */
    @JvmField
    val shortcutsFailureLogger: Consumer<Throwable> = Consumer { throwable ->
        LoggerProvider.getLogger().logError("TdaApplication", throwable)
    }

    /**
     * Logs a failed initialisation run; the next locale change runs it again.
     */
    @JvmField
    val initFailureLogger: Consumer<Throwable> = Consumer { throwable ->
        LoggerProvider.getLogger().logError("TdaApplication", throwable)
    }

    /**
     * Releases the pending work that a form submit registered with ViewPagerIdling, once the
     * submitted fields are reset.
     */
    @JvmField
    val fieldsSubmitConsumer: Consumer<Any?> = Consumer { ViewPagerIdling.stopIdeling() }

    /**
     * Releases the pending work of a form search with ViewPagerIdling, once the search link is in.
     */
    @JvmField
    val searchConsumer: Consumer<Any?> = Consumer { ViewPagerIdling.stopIdeling() }
}
