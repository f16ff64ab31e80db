/*
 * Returns the wrapped fragment itself, typed as Any, on every call.
 */
package com.valraren.tda.components.auth.fragments

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : Function0<Any> {
    override fun invoke(): Any = this.fragment
}
