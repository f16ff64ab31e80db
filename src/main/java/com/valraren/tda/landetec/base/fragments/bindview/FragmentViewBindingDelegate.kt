package com.valraren.tda.landetec.base.fragments.bindview

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on first read and keeps the binding for the life of that view. When
 * the view is destroyed [onDestroyView] gets the binding (to release adapters and the like) and
 * the binding is dropped; [onStop] runs when the view stops.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val viewBindingFactory: (View) -> T,
    val onDestroyView: ((T) -> Unit)? = null,
    val onStop: (() -> Unit)? = null,
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(FragmentViewBindingDelegateObserver(this@FragmentViewBindingDelegate))
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        val viewLifecycle = fragment.viewLifecycleOwner.lifecycle
        check(viewLifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            "The view binding of ${fragment.javaClass.simpleName} was read after its view was destroyed"
        }
        return viewBindingFactory(fragment.requireView()).also { binding = it }
    }

    /** Called when the fragment's view stops. */
    fun viewStopped() {
        onStop?.invoke()
    }

    /** Called when the fragment's view is destroyed: hands the binding to onDestroyView and drops it. */
    fun viewDestroyed() {
        binding?.let { onDestroyView?.invoke(it) }
        binding = null
    }
}

/**
 * Follows the fragment view's lifecycle for a [FragmentViewBindingDelegate].
 */
class FragmentViewBindingDelegateObserver(
    private val host: FragmentViewBindingDelegate<*>,
) : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) = host.viewStopped()

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        host.viewDestroyed()
    }
}
