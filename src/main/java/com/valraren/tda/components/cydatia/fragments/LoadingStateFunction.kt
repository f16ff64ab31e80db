/*
 * Passes the loading flag unchanged to the fragment as its content visibility.
 */
package com.valraren.tda.components.cydatia.fragments

class LoadingStateFunction(private val receiver: CydaTiaFragment) : Function1<Boolean, Unit> {

    override fun invoke(loading: Boolean) {
        this.receiver.setContentVisible(loading)
    }
}
