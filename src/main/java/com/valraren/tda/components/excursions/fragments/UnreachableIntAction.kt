/*
 * An (Int) -> Unit whose every call throws NullPointerException, whatever the index.
 */
package com.valraren.tda.components.excursions.fragments

class UnreachableIntAction protected constructor() : (Int) -> Unit {

    override operator fun invoke(index: Int) {
        throw NullPointerException()
    }
}
