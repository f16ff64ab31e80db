/*
 * Returns the fragment's adapter on each call, reading the property at call time rather than
 * capturing it.
 */
package com.valraren.tda.components.cydatia.fragments

import app.cydatia.ui.CydaTiaAdapter

class AdapterProvider(val fragment: CydaTiaFragment) : () -> CydaTiaAdapter {

    override fun invoke(): CydaTiaAdapter {
        return fragment.adapter
    }
}
