package com.valraren.tda.components.auth.fragments

import auth.adapter.AuthFormAdapter

/**
 * Lets callers fetch the register form adapter when needed rather than at construction.
 */
internal class FragmentAdapterProvider(private val fragment: RegisterFragment) : Function0<AuthFormAdapter> {

    /**
     * Provides the form adapter of the register fragment.
     */
    override fun invoke(): AuthFormAdapter {
        return fragment.adapterLazy.value
    }
}
