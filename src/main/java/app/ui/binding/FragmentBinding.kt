package app.ui.binding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.valraren.tda.landetec.base.fragments.bindview.FragmentViewBindingDelegate

/**
 * Builds the delegate for this fragment. onDestroyView is optional, and the last delegate argument
 * is always null.
 */
inline fun <T : ViewBinding> Fragment.viewBinding(
    noinline viewBindingFactory: (View) -> T, noinline onDestroyView: ((T) -> Unit)? = null
): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, viewBindingFactory, onDestroyView, null)
