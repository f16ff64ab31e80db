package com.valraren.tda.components.excursions.fragments

/**
 * The protected constructor keeps outside callers from creating instances.
 */
class IntIndexFunction protected constructor() : Function1<Int, Any?> {

    // Never resolves the index; every call fails.
    override fun invoke(index: Int): Any? {
        throw NullPointerException()
    }
}
