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

/**
 * The same with the factory alone, so it can be passed as a trailing lambda.
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, viewBindingFactory, null, null)

/**
 * The same for callers that pass the fragment as the first argument.
 */
@JvmName("viewBindingFor")
fun <T : ViewBinding> viewBinding(
    fragment: Fragment,
    viewBindingFactory: (View) -> T,
    onDestroyView: ((T) -> Unit)? = null
): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate(fragment, viewBindingFactory, onDestroyView, null)
