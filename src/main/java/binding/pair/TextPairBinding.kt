/*
 * Wraps a root view and two text views as a ViewBinding, with getRoot returning the given root.
 */
package binding.pair

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

class TextPairBinding(
    val rootView: View,
    val firstText: TextView,
    val secondText: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    class Builder
}
