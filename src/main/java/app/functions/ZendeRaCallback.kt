package app.functions

import io.reactivex.functions.BiConsumer

/**
 * Step of the holiday search form that also reports the submitted search: handed to doOnEvent, its
 * accept gets the emitted form and the error.
 */
interface ZendeRaCallback : BiConsumer<Any, Any>
