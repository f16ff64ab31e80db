package app.ui.binding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.valraren.tda.landetec.base.fragments.bindview.FragmentViewBindingDelegate

/**
 * Builds the delegate for this fragment. onViewDestroyed is optional, and the last delegate argument
 * is always null.
 */
inline fun <T : ViewBinding> Fragment.viewBinding(
    noinline viewBinder: (View) -> T, noinline onViewDestroyed: ((T) -> Unit)? = null
): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, viewBinder, onViewDestroyed, null)

/**
 * The same with the factory alone, so it can be passed as a trailing lambda.
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBinder: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, viewBinder, null, null)

/**
 * The same for callers that pass the fragment as the first argument.
 */
@JvmName("viewBindingFor")
fun <T : ViewBinding> viewBinding(
    fragment: Fragment,
    viewBinder: (View) -> T,
    onViewDestroyed: ((T) -> Unit)? = null
): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate(fragment, viewBinder, onViewDestroyed, null)
