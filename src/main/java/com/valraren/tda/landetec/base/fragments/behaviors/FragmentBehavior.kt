package com.valraren.tda.landetec.base.fragments.behaviors

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding

/**
 * It is the abstract of what a behavior must to extend each behavior depending the needs of what it is going
 * to do.
 *
 * Typically, each [FragmentBehavior] extends to a specific [ViewBinding] that is going to access/manipulate
 */
abstract class FragmentBehavior<T : ViewBinding> {

    /**
     * Null until a subclass binds it in onViewCreated and again after onDestroyView, so every
     * access must allow for null.
     */
    var binding: T? = null

    abstract fun onViewCreated(view: View, savedInstanceState: Bundle?)

    /**
     * Overrides must call super so the binding is released along with the view.
     */
    @CallSuper
    open fun onDestroyView() {
        binding = null
    }

    open fun onSaveInstanceState(outState: Bundle) = Unit
}
